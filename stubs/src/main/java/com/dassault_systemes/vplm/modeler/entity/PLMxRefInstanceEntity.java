/* Stand-in for the host data modeler's entity kind: an instance, which knows the PLMID of its reference. */
package com.dassault_systemes.vplm.modeler.entity;

import java.util.Map;

public class PLMxRefInstanceEntity extends PLMxEntityDef {
    private final String refPlmId;

    public PLMxRefInstanceEntity(String plmId, String plmType, Map<String, String> attributes, String refPlmId) {
        super(plmId, plmType, attributes);
        this.refPlmId = refPlmId;
    }

    public String getRefPLMIdentifier() {
        return refPlmId;
    }
}
