/* Stand-in for the host data modeler's exception. */
package com.dassault_systemes.vplm.modeler.exception;

import matrix.util.MatrixException;

public class PLMxModelerException extends MatrixException {
    public PLMxModelerException(String source, String message) {
        super(source + ": " + message);
    }
}
