/*
 * Stand-in for the host's MQL command runner. It binds $1..$n to the given values, word by word, and runs
 * the one command the programs send: PRINT BUS id SELECT select DUMP separator.
 */
package com.matrixone.apps.domain.util;

import java.util.ArrayList;
import java.util.List;

import matrix.db.Context;
import matrix.db.Store;
import matrix.util.MatrixException;

public final class MqlUtil {
    private MqlUtil() {
    }

    public static String mqlCommand(Context context, String command, String[] values) throws MatrixException {
        String[] words = command.trim().split("\\s+");
        for (int i = 0; i < words.length; i++) {
            if (words[i].matches("\\$\\d+")) {
                words[i] = values[Integer.parseInt(words[i].substring(1)) - 1];
            }
        }
        if (words.length != 7 || !"PRINT".equalsIgnoreCase(words[0]) || !"BUS".equalsIgnoreCase(words[1])
                || !"SELECT".equalsIgnoreCase(words[3]) || !"DUMP".equalsIgnoreCase(words[5])) {
            throw new MatrixException("Unsupported MQL command: " + command);
        }
        Store store = context.getStore();
        Store.Item object = store.items.get(words[2]);
        if (object == null || object.isRelationship()) {
            throw new MatrixException("Business object '" + words[2] + "' does not exist.");
        }
        List<String> selected = new ArrayList<>();
        if ("majorids[].bestsofar.id".equals(words[4])) {
            for (Store.Item revision : store.majorRevisions(object)) {
                selected.add(revision.id);
            }
        } else {
            selected.add(object.select(words[4]));
        }
        return String.join(words[6], selected);
    }
}
