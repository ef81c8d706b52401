/* Stand-in for the host data modeler's entity kind: a reference. */
package com.dassault_systemes.vplm.modeler.entity;

import java.util.Map;

public class PLMxReferenceEntity extends PLMxEntityDef {
    public PLMxReferenceEntity(String plmId, String plmType, Map<String, String> attributes) {
        super(plmId, plmType, attributes);
    }
}
