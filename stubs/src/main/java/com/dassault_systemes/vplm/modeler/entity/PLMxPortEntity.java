/* Stand-in for the host data modeler's entity kind: a port. */
package com.dassault_systemes.vplm.modeler.entity;

import java.util.Map;

public class PLMxPortEntity extends PLMxEntityDef {
    public PLMxPortEntity(String plmId, String plmType, Map<String, String> attributes) {
        super(plmId, plmType, attributes);
    }
}
