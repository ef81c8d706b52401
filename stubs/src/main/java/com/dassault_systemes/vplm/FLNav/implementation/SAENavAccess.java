/*
 * Stand-in for the host navigation library's access, reading the Context's Store. An item's entity kind
 * comes from its M1 type: a relationship is an instance of the object it points to; an object is a port
 * when its type ends with "Port", a connection when it ends with "Connection" (its relationships are its
 * semantic relations), a representation when it holds "Rep", else a reference. Instances are the
 * relationships whose type ends with "Instance". Attributes are given under their PLM names: an M1
 * attribute "<M1 type>.<name>" is the PLM attribute "<name>".
 */
package com.dassault_systemes.vplm.FLNav.implementation;

import com.dassault_systemes.vplm.FLNav.interfaces.ISAENavAccess;
import com.dassault_systemes.vplm.FLNav.interfaces.ISAESession;
import com.dassault_systemes.vplm.data.service.PLMIDAnalyser;
import com.dassault_systemes.vplm.modeler.entity.PLMxConnectionEntity;
import com.dassault_systemes.vplm.modeler.entity.PLMxEntityDef;
import com.dassault_systemes.vplm.modeler.entity.PLMxEntityPath;
import com.dassault_systemes.vplm.modeler.entity.PLMxPortEntity;
import com.dassault_systemes.vplm.modeler.entity.PLMxRefInstanceEntity;
import com.dassault_systemes.vplm.modeler.entity.PLMxReferenceEntity;
import com.dassault_systemes.vplm.modeler.entity.PLMxRepresentationEntity;
import com.dassault_systemes.vplm.modeler.entity.PLMxSemanticRelation;
import com.dassault_systemes.vplm.modeler.exception.PLMxModelerException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import matrix.db.Context;
import matrix.db.Store;

public class SAENavAccess implements ISAENavAccess {
    private final Store store;

    private final SAESession session;

    public SAENavAccess(Context context) {
        this.store = context.getStore();
        this.session = new SAESession(this, context, store.newTyping);
    }

    public ISAESession getSession() {
        return session;
    }

    public String getPLMID(String m1Id) {
        Store.Item item = m1Id == null ? null : store.items.get(m1Id);
        return item == null ? null : item.plmId;
    }

    public String getM1ID(String plmId) {
        return m1Id(plmId, false);
    }

    public String getM1RelID(String instPlmId) {
        return m1Id(instPlmId, true);
    }

    private String m1Id(String plmId, boolean relationship) {
        Store.Item item = store.find(plmId);
        return item != null && item.isRelationship() == relationship && item.plmId.equals(plmId) ? item.id : null;
    }

    public PLMxEntityDef getEntity(String id) throws PLMxModelerException {
        Store.Item item = store.find(id);
        if (item == null) {
            throw new PLMxModelerException(getClass().getSimpleName(), "Unknown id '" + id + "'.");
        }
        Map<String, String> attributes = new LinkedHashMap<>();
        item.attributes.forEach((name, value) -> attributes.put(name.substring(name.lastIndexOf('.') + 1), value));
        String plmType = PLMIDAnalyser.getTypeName(item.plmId);
        if (item.isRelationship()) {
            return new PLMxRefInstanceEntity(item.plmId, plmType, attributes, getPLMID(item.to));
        } else if (item.type.endsWith("Port")) {
            return new PLMxPortEntity(item.plmId, plmType, attributes);
        } else if (item.type.endsWith("Connection")) {
            List<PLMxSemanticRelation> relations = new ArrayList<>();
            for (Store.Item relationship : store.relationships(item.id, true)) {
                relations.add(new PLMxSemanticRelation(new PLMxEntityPath(getPLMID(relationship.to))));
            }
            return new PLMxConnectionEntity(item.plmId, plmType, attributes, relations.toArray(new PLMxSemanticRelation[0]));
        } else if (item.type.contains("Rep")) {
            return new PLMxRepresentationEntity(item.plmId, plmType, attributes);
        }
        return new PLMxReferenceEntity(item.plmId, plmType, attributes);
    }

    public List<PLMxEntityDef> getObjects(String plmType, String owner) throws PLMxModelerException {
        List<PLMxEntityDef> found = new ArrayList<>();
        for (Store.Item item : store.items.values()) {
            if (!item.isRelationship() && plmType.equals(PLMIDAnalyser.getTypeName(item.plmId)) && (owner == null || owner.equals(item.owner))) {
                found.add(getEntity(item.id));
            }
        }
        return found;
    }

    /** Each object has one occurrence here, so allOccurrences changes nothing. */
    public PLMxEntityDef[][] getImplementedObjects(PLMxEntityDef[] sources, boolean allOccurrences) throws PLMxModelerException {
        return implementPaths(sources, 0);
    }

    public PLMxEntityDef[][] getImplementingObjects(PLMxEntityDef[] targets, boolean allOccurrences) throws PLMxModelerException {
        return implementPaths(targets, 1);
    }

    /** Paths [entity, other end] for the implement links whose end 'end' (0 implementing, 1 implemented) is the entity. */
    private PLMxEntityDef[][] implementPaths(PLMxEntityDef[] entities, int end) throws PLMxModelerException {
        List<PLMxEntityDef[]> paths = new ArrayList<>();
        for (PLMxEntityDef entity : entities) {
            for (String[] link : store.implementLinks) {
                Store.Item item = store.find(link[end]);
                if (item != null && item.plmId.equals(entity.getPLMIdentifier())) {
                    paths.add(new PLMxEntityDef[] { entity, getEntity(link[1 - end]) });
                }
            }
        }
        return paths.toArray(new PLMxEntityDef[0][]);
    }

    public List<PLMxRepresentationEntity> getAssociatedSheets(PLMxEntityDef reference) throws PLMxModelerException {
        return representations(reference, "Sheet");
    }

    public List<PLMxRepresentationEntity> getAssociatedSnapshots(PLMxEntityDef reference) throws PLMxModelerException {
        return representations(reference, "Snapshot");
    }

    private List<PLMxRepresentationEntity> representations(PLMxEntityDef reference, String discipline) throws PLMxModelerException {
        List<PLMxRepresentationEntity> found = new ArrayList<>();
        for (PLMxEntityDef related : related(reference)) {
            if (related instanceof PLMxRepresentationEntity && discipline.equals(related.getAttributes().get("V_discipline"))) {
                found.add((PLMxRepresentationEntity) related);
            }
        }
        return found;
    }

    /** The port that a relationship from the instance points to, or null. */
    public PLMxPortEntity getAssociatedPort(PLMxRefInstanceEntity instance) throws PLMxModelerException {
        for (PLMxEntityDef related : related(instance)) {
            if (related instanceof PLMxPortEntity) {
                return (PLMxPortEntity) related;
            }
        }
        return null;
    }

    /** The entities that the relationships from the entity point to. */
    private List<PLMxEntityDef> related(PLMxEntityDef entity) throws PLMxModelerException {
        List<PLMxEntityDef> found = new ArrayList<>();
        for (Store.Item relationship : store.relationships(store.find(entity.getPLMIdentifier()).id, true)) {
            found.add(getEntity(relationship.to));
        }
        return found;
    }

    /** The instances under the reference with this PLMID, for the structure entities' expand. */
    List<PLMxRefInstanceEntity> getInstances(String plmId) throws PLMxModelerException {
        List<PLMxRefInstanceEntity> found = new ArrayList<>();
        for (Store.Item relationship : store.relationships(store.find(plmId).id, true)) {
            if (relationship.type.endsWith("Instance")) {
                found.add((PLMxRefInstanceEntity) getEntity(relationship.id));
            }
        }
        return found;
    }
}
