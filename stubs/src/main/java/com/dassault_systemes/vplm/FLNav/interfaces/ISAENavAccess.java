/* Stand-in for the host navigation library's access to the object database. */
package com.dassault_systemes.vplm.FLNav.interfaces;

import com.dassault_systemes.vplm.modeler.entity.PLMxEntityDef;
import com.dassault_systemes.vplm.modeler.entity.PLMxPortEntity;
import com.dassault_systemes.vplm.modeler.entity.PLMxRefInstanceEntity;
import com.dassault_systemes.vplm.modeler.entity.PLMxRepresentationEntity;
import com.dassault_systemes.vplm.modeler.exception.PLMxModelerException;

import java.util.List;

public interface ISAENavAccess {
    ISAESession getSession();

    String getPLMID(String m1Id);

    String getM1ID(String plmId);

    String getM1RelID(String instPlmId);

    /** The entity of a PLMID, an object id or a relationship id. */
    PLMxEntityDef getEntity(String id) throws PLMxModelerException;

    /** The references of a PLM type, only the owner's when owner is not null. */
    List<? extends PLMxEntityDef> getObjects(String plmType, String owner) throws PLMxModelerException;

    /** Paths from each source to an object it implements. */
    PLMxEntityDef[][] getImplementedObjects(PLMxEntityDef[] sources, boolean allOccurrences) throws PLMxModelerException;

    /** Paths from each target to an object that implements it. */
    PLMxEntityDef[][] getImplementingObjects(PLMxEntityDef[] targets, boolean allOccurrences) throws PLMxModelerException;

    List<PLMxRepresentationEntity> getAssociatedSheets(PLMxEntityDef reference) throws PLMxModelerException;

    List<PLMxRepresentationEntity> getAssociatedSnapshots(PLMxEntityDef reference) throws PLMxModelerException;

    PLMxPortEntity getAssociatedPort(PLMxRefInstanceEntity instance) throws PLMxModelerException;
}
