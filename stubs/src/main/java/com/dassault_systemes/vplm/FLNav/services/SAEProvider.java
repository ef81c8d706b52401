/* Stand-in for the host navigation library's provider of the access. */
package com.dassault_systemes.vplm.FLNav.services;

import com.dassault_systemes.vplm.FLNav.implementation.SAENavAccess;
import com.dassault_systemes.vplm.FLNav.interfaces.ISAENavAccess;
import com.dassault_systemes.vplm.modeler.exception.PLMxModelerException;

import matrix.db.Context;

public final class SAEProvider {
    private SAEProvider() {
    }

    public static ISAENavAccess getAccess(Context context) throws PLMxModelerException {
        return new SAENavAccess(context);
    }
}
