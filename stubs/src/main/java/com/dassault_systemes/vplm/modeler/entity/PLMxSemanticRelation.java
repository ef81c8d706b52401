/* Stand-in for the host data modeler's semantic relation of a connection: the path it points along. */
package com.dassault_systemes.vplm.modeler.entity;

public class PLMxSemanticRelation {
    private final PLMxEntityPath path;

    public PLMxSemanticRelation(PLMxEntityPath path) {
        this.path = path;
    }

    public PLMxEntityPath getEntityPath() {
        return path;
    }
}
