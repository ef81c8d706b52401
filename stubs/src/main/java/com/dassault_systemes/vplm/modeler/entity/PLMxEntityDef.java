/* Stand-in for the host data modeler's entity: a PLMID, its PLM type and its attributes under their PLM names. */
package com.dassault_systemes.vplm.modeler.entity;

import java.util.Map;

public class PLMxEntityDef {
    private final String plmId;

    private final String plmType;

    private final Map<String, String> attributes;

    public PLMxEntityDef(String plmId, String plmType, Map<String, String> attributes) {
        this.plmId = plmId;
        this.plmType = plmType;
        this.attributes = attributes;
    }

    public String getPLMIdentifier() {
        return plmId;
    }

    public String getPLMType() {
        return plmType;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }
}
