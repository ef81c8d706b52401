/* Stand-in for the host navigation library's session, tied to its access. */
package com.dassault_systemes.vplm.FLNav.implementation;

import com.dassault_systemes.vplm.FLNav.interfaces.ISAESession;

public class SAESession implements ISAESession {
    final SAENavAccess access;

    private final boolean newTyping;

    /** Null until a transaction is opened, then whether it is for update. */
    private Boolean update;

    SAESession(SAENavAccess access, boolean newTyping) {
        this.access = access;
        this.newTyping = newTyping;
    }

    public void open(boolean update) {
        this.update = update;
    }

    public boolean isNewTyping() {
        return newTyping;
    }
}
