/* Stand-in for the host navigation library's session. */
package com.dassault_systemes.vplm.FLNav.interfaces;

public interface ISAESession {
    /** Opens a transaction, for update or for reading. */
    void open(boolean update);

    /** Closes the transaction that open started. */
    void close();

    /** True when nodes are typed by their VPLM type rather than by their V_discipline. */
    boolean isNewTyping();
}
