/* Stand-in for the host navigation library's session, tied to its access and to the connection. */
package com.dassault_systemes.vplm.FLNav.implementation;

import com.dassault_systemes.vplm.FLNav.interfaces.ISAESession;

import matrix.db.Context;

public class SAESession implements ISAESession {
    final SAENavAccess access;

    private final Context context;

    private final boolean newTyping;

    SAESession(SAENavAccess access, Context context, boolean newTyping) {
        this.access = access;
        this.context = context;
        this.newTyping = newTyping;
    }

    /** Starts a transaction on the connection; the in-memory store reads the same either way. */
    public void open(boolean update) {
        context.startTransaction();
    }

    public void close() {
        context.endTransaction();
    }

    public boolean isNewTyping() {
        return newTyping;
    }
}
