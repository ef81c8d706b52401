/* Stand-in for the host data modeler's entity kind: a representation. */
package com.dassault_systemes.vplm.modeler.entity;

import java.util.Map;

public class PLMxRepresentationEntity extends PLMxEntityDef {
    public PLMxRepresentationEntity(String plmId, String plmType, Map<String, String> attributes) {
        super(plmId, plmType, attributes);
    }
}
