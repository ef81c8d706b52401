/* Stand-in for the host's connection: connected to the in-memory Store loaded from a data file. */
package matrix.db;

public class Context {
    private final Store store;

    public Context(Store store) {
        this.store = store;
    }

    public Store getStore() {
        return store;
    }

    public String getUser() {
        return store.user;
    }
}
