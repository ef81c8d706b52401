/* Stand-in for the host's list type: a plain java.util.List. */
package matrix.util;

import java.util.ArrayList;

public class List<E> extends ArrayList<E> {
}
