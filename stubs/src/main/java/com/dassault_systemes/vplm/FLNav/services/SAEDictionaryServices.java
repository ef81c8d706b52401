/* Stand-in for the host dictionary: the authorized values of an attribute come from the Store. */
package com.dassault_systemes.vplm.FLNav.services;

import com.dassault_systemes.iPLMDictionaryPublicItf.IPLMDictionaryPublicAttributeItf;

import java.util.List;

import matrix.db.Context;

public final class SAEDictionaryServices {
    private SAEDictionaryServices() {
    }

    public static IPLMDictionaryPublicAttributeItf getAttribute(Context context, String plmType, String attribute) {
        return valuesContext -> valuesContext.getStore().authorizedValues.getOrDefault(attribute, List.of());
    }
}
