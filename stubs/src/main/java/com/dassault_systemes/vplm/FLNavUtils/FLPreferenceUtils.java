/* Stand-in for the host's user preferences, read from the Store. */
package com.dassault_systemes.vplm.FLNavUtils;

import matrix.db.Context;

public final class FLPreferenceUtils {
    private FLPreferenceUtils() {
    }

    public static boolean getPreferenceAsBoolean(Context context, String name) {
        return Boolean.parseBoolean(context.getStore().preferences.get(name));
    }
}
