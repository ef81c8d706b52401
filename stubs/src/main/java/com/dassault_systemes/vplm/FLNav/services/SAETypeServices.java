/*
 * Stand-in for the host navigation library's type services. A PLM type is "<package>/<M1 type>", the
 * package being the one of the structure kind whose package begins the M1 type; an M1 attribute is
 * "<M1 type>.<PLM attribute>".
 */
package com.dassault_systemes.vplm.FLNav.services;

import com.dassault_systemes.vplm.FLNav.interfaces.ISAESession;
import com.dassault_systemes.vplm.FLNavUtils.FLUtils;
import com.dassault_systemes.vplm.data.service.PLMIDAnalyser;
import com.dassault_systemes.vplm.modeler.entity.PLMxRepresentationEntity;

import matrix.db.Context;

public final class SAETypeServices {
    private SAETypeServices() {
    }

    /** The structure kind whose reference type the PLMID carries, or null. */
    public static SAETypeDefinition getTypeDefinitionFromPLMID(String plmId) {
        return getTypeDefinition(PLMIDAnalyser.getTypeName(plmId));
    }

    /** The structure kind whose reference has this PLM type, or null. */
    public static SAETypeDefinition getTypeDefinition(String plmType) {
        for (SAETypeDefinition definition : SAETypeDefinition.values()) {
            if (definition.ReferencePLMType().equals(plmType)) {
                return definition;
            }
        }
        return null;
    }

    public static String convertToPLMType(String m1Type) {
        for (SAETypeDefinition definition : SAETypeDefinition.values()) {
            if (m1Type.startsWith(definition.Package())) {
                return definition.Package() + "/" + m1Type;
            }
        }
        return m1Type;
    }

    public static String convertToM1Type(String plmType) {
        return getSimpleType(plmType);
    }

    /** The type without its package. */
    public static String getSimpleType(String vplmType) {
        return vplmType == null ? null : vplmType.substring(vplmType.lastIndexOf('/') + 1);
    }

    public static String getM1Attribute(String plmType, String attribute) {
        return getSimpleType(plmType) + "." + attribute;
    }

    /** The icon of an M1 type: the setting "Icon.<type>", else the default icon. */
    public static String getIcon(Context context, String type) {
        return FLUtils.getSettingProperty(context, "Icon." + type, "../common/images/iconSmallDefault.gif");
    }

    public static boolean isFlow(String plmType) {
        return plmType != null && plmType.startsWith(SAETypeDefinition.Flow.Package() + "/");
    }

    public static boolean isSystemType(String plmType) {
        return plmType != null && plmType.startsWith(SAETypeDefinition.SystemType.Package() + "/");
    }

    public static boolean isSnapshot(ISAESession session, PLMxRepresentationEntity representation) {
        return "Snapshot".equals(representation.getAttributes().get("V_discipline"));
    }

    public static boolean isPicture(ISAESession session, PLMxRepresentationEntity representation) {
        return "Picture".equals(representation.getAttributes().get("V_discipline"));
    }
}
