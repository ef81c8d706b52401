/*
 * Stand-in for the host navigation library's expand of a structure, shared by the four structure kinds:
 * from a reference through its instances, children of the entity's own kind, flow and system-type
 * references only with FlowAndSystemType, representations only with Representation.
 */
package com.dassault_systemes.vplm.FLNav.implementation;

import com.dassault_systemes.vplm.FLNav.interfaces.ISAENavEntity;
import com.dassault_systemes.vplm.FLNav.interfaces.ISAESession;
import com.dassault_systemes.vplm.FLNav.services.SAETypeDefinition;
import com.dassault_systemes.vplm.FLNav.services.SAETypeServices;
import com.dassault_systemes.vplm.data.PLMxJExpandSet;
import com.dassault_systemes.vplm.modeler.entity.PLMxEntityDef;
import com.dassault_systemes.vplm.modeler.entity.PLMxRefInstanceEntity;
import com.dassault_systemes.vplm.modeler.entity.PLMxReferenceEntity;
import com.dassault_systemes.vplm.modeler.entity.PLMxRepresentationEntity;
import com.dassault_systemes.vplm.modeler.exception.PLMxModelerException;

import java.util.EnumSet;

abstract class SAENavEntity implements ISAENavEntity {
    private final SAENavAccess access;

    private final SAETypeDefinition type;

    SAENavEntity(ISAESession session, SAETypeDefinition type) {
        this.access = ((SAESession) session).access;
        this.type = type;
    }

    public PLMxJExpandSet expand(String plmId, int levels, EnumSet<ExpandOptions> options) throws PLMxModelerException {
        SAENavExpandNode root = new SAENavExpandNode(access.getEntity(plmId), null);
        addChildren(root, levels, options);
        return new PLMxJExpandSet(root);
    }

    private void addChildren(SAENavExpandNode node, int levels, EnumSet<ExpandOptions> options) throws PLMxModelerException {
        if (levels == 0) {
            return;
        }
        for (PLMxRefInstanceEntity instance : access.getInstances(node.getPLMID())) {
            PLMxEntityDef child = access.getEntity(instance.getRefPLMIdentifier());
            if (isShown(child, options)) {
                SAENavExpandNode childNode = new SAENavExpandNode(child, instance);
                node.children.add(childNode);
                addChildren(childNode, levels - 1, options);
            }
        }
    }

    private boolean isShown(PLMxEntityDef child, EnumSet<ExpandOptions> options) {
        String plmType = child.getPLMType();
        if (child instanceof PLMxRepresentationEntity) {
            return options.contains(ExpandOptions.Representation);
        }
        return child instanceof PLMxReferenceEntity && (SAETypeServices.getTypeDefinition(plmType) == type
                || options.contains(ExpandOptions.FlowAndSystemType) && (SAETypeServices.isFlow(plmType) || SAETypeServices.isSystemType(plmType)));
    }
}
