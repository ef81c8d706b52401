/* Stand-in for the host's PLMID reader. A PLMID here is "<PLM type>#<key>", so it carries its type. */
package com.dassault_systemes.vplm.data.service;

public final class PLMIDAnalyser {
    private PLMIDAnalyser() {
    }

    /** The PLM type a PLMID carries, or null. */
    public static String getTypeName(String plmId) {
        int hash = plmId == null ? -1 : plmId.indexOf('#');
        return hash < 0 ? null : plmId.substring(0, hash);
    }
}
