/* Stand-in for the host data modeler's entity kind: a connection, with its semantic relations. */
package com.dassault_systemes.vplm.modeler.entity;

import java.util.Map;

public class PLMxConnectionEntity extends PLMxEntityDef {
    private final PLMxSemanticRelation[] relations;

    public PLMxConnectionEntity(String plmId, String plmType, Map<String, String> attributes, PLMxSemanticRelation[] relations) {
        super(plmId, plmType, attributes);
        this.relations = relations;
    }

    public PLMxSemanticRelation[] getRelations() {
        return relations;
    }
}
