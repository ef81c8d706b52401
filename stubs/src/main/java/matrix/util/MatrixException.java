/* Stand-in for the host's database exception (the host itself cannot be had here). */
package matrix.util;

public class MatrixException extends Exception {
    public MatrixException(String message) {
        super(message);
    }
}
