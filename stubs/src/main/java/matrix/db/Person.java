/* Stand-in for the host's person (an object's owner). */
package matrix.db;

import java.io.Serializable;

public class Person implements Serializable {
    private final String name;

    public Person(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
