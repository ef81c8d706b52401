/* Stand-in for the host's connection: connected to the in-memory Store loaded from a data file. */
package matrix.db;

public class Context {
    private final Store store;

    private boolean transaction;

    public Context(Store store) {
        this.store = store;
    }

    public Store getStore() {
        return store;
    }

    public String getUser() {
        return store.user;
    }

    /** Starts a transaction on this connection, which holds one at a time. */
    public void startTransaction() {
        if (transaction) {
            throw new IllegalStateException("A transaction is already open on this connection.");
        }
        transaction = true;
    }

    public void endTransaction() {
        transaction = false;
    }
}
