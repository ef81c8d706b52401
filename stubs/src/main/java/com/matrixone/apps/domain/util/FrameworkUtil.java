/* Stand-in for the host's framework utilities: only split. */
package com.matrixone.apps.domain.util;

import java.util.regex.Pattern;

import matrix.util.StringList;

public final class FrameworkUtil {
    private FrameworkUtil() {
    }

    /** Splits on the literal separator; an empty text gives an empty list. */
    public static StringList split(String text, String separator) {
        StringList parts = new StringList();
        if (text != null && !text.isEmpty()) {
            for (String part : text.split(Pattern.quote(separator), -1)) {
                parts.add(part);
            }
        }
        return parts;
    }
}
