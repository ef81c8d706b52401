/*
 * Stand-in for the host's display names: an entity's name is its object's name; an instance shows its
 * V_Name attribute and its reference's name, "V_Name (reference)", or the reference's alone.
 */
package com.dassault_systemes.vplm.FLNavUtils;

import com.dassault_systemes.vplm.FLNav.interfaces.ISAENavAccess;
import com.dassault_systemes.vplm.modeler.entity.PLMxEntityDef;
import com.dassault_systemes.vplm.modeler.entity.PLMxRefInstanceEntity;

import matrix.db.Context;
import matrix.db.Store;

public class FLDisplayNameFactory {
    private final Context context;

    public FLDisplayNameFactory(Context context) {
        this.context = context;
    }

    public String getDisplayName(ISAENavAccess access, PLMxEntityDef entity) {
        if (entity instanceof PLMxRefInstanceEntity) {
            String reference = name(access.getM1ID(((PLMxRefInstanceEntity) entity).getRefPLMIdentifier()));
            String instance = entity.getAttributes().get("V_Name");
            return instance == null ? reference : instance + " (" + reference + ")";
        }
        return name(access.getM1ID(entity.getPLMIdentifier()));
    }

    private String name(String m1Id) {
        Store.Item object = m1Id == null ? null : context.getStore().items.get(m1Id);
        return object == null ? null : object.name;
    }
}
