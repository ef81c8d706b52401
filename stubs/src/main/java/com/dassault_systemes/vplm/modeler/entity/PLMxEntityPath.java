/* Stand-in for the host data modeler's entity path: the PLMID of its target. */
package com.dassault_systemes.vplm.modeler.entity;

public class PLMxEntityPath {
    private final String target;

    public PLMxEntityPath(String target) {
        this.target = target;
    }

    public String getTarget() {
        return target;
    }
}
