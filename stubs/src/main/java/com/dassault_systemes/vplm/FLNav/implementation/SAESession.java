/* Stand-in for the host navigation library's session, tied to its access. */
package com.dassault_systemes.vplm.FLNav.implementation;

import com.dassault_systemes.vplm.FLNav.interfaces.ISAESession;

public class SAESession implements ISAESession {
    final SAENavAccess access;

    private final boolean newTyping;

    SAESession(SAENavAccess access, boolean newTyping) {
        this.access = access;
        this.newTyping = newTyping;
    }

    /** The in-memory store has no transactions: nothing to open. */
    public void open(boolean update) {
    }

    public boolean isNewTyping() {
        return newTyping;
    }
}
