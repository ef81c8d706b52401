/* Stand-in for the host's list of strings (selects, split results). */
package matrix.util;

import java.util.ArrayList;

public class StringList extends ArrayList<String> {
    public StringList() {
    }

    public StringList(String first) {
        add(first);
    }

    public void addElement(String element) {
        add(element);
    }
}
