/* Stand-in for the host's business object, read from the Context's Store. */
package com.matrixone.apps.domain;

import com.matrixone.apps.domain.util.MapList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import matrix.db.Context;
import matrix.db.Person;
import matrix.db.Store;
import matrix.util.MatrixException;
import matrix.util.StringList;

public class DomainObject {
    private static final String CONNECTION = "[connection]";

    private final String id;

    private Store.Item object;

    public DomainObject(String id) {
        this.id = id;
    }

    public boolean openObject(Context context) throws MatrixException {
        Store.Item item = context.getStore().items.get(id);
        object = item == null || item.isRelationship() ? null : item;
        return object != null;
    }

    public void close(Context context) throws MatrixException {
        object = null;
    }

    public String getTypeName() {
        return object.type;
    }

    public String getName() {
        return object.name;
    }

    public String getDescription(Context context) throws MatrixException {
        return object.description;
    }

    public Person getOwner(Context context) throws MatrixException {
        return new Person(object.owner);
    }

    public String getInfo(Context context, String select) throws MatrixException {
        return object.select(select);
    }

    public Map getAttributeMap(Context context) throws MatrixException {
        return new HashMap<>(object.attributes);
    }

    /**
     * Rows for the objects related through relationships whose type matches relPattern, to objects whose
     * type matches typePattern (comma lists with '*'), up to level levels: getFrom follows relationships
     * that start at the object, getTo those that end there. A row holds each object select under its name,
     * each relationship select under its name with "[connection]", and "level". The where clauses and the
     * limit that the callers pass are empty.
     */
    public MapList getRelatedObjects(Context context, String relPattern, String typePattern, StringList objectSelects, StringList relSelects,
            boolean getTo, boolean getFrom, short level, String objectWhere, String relWhere, int limit) throws MatrixException {
        // This stub ignores objectWhere, relWhere and limit, unlike the host's DomainObject, which
        // filters rows by the two where clauses and stops at limit. A level of 0 here gives only
        // the first level, since depth 1 is never below it, whereas the host expands all levels
        // for 0.
        MapList rows = new MapList();
        collect(context.getStore(), id, 1, relPattern, typePattern, objectSelects, relSelects, getTo, getFrom, level, rows);
        return rows;
    }

    private static void collect(Store store, String fromId, int depth, String relPattern, String typePattern, StringList objectSelects,
            StringList relSelects, boolean getTo, boolean getFrom, int level, MapList rows) {
        List<Store.Item> rels = new ArrayList<>();
        if (getFrom) {
            rels.addAll(store.relationships(fromId, true));
        }
        if (getTo) {
            rels.addAll(store.relationships(fromId, false));
        }
        for (Store.Item rel : rels) {
            String otherId = fromId.equals(rel.from) ? rel.to : rel.from;
            Store.Item other = store.items.get(otherId);
            if (other == null || other.isRelationship() || !matches(relPattern, rel.type) || !matches(typePattern, other.type)) {
                continue;
            }
            Map<String, String> row = new HashMap<>();
            for (String select : objectSelects) {
                row.put(select, other.select(select));
            }
            for (String select : relSelects) {
                String base = select.endsWith(CONNECTION) ? select.substring(0, select.length() - CONNECTION.length()) : select;
                row.put(base + CONNECTION, rel.select(base));
            }
            row.put("level", String.valueOf(depth));
            rows.add(row);
            if (depth < level) {
                collect(store, otherId, depth + 1, relPattern, typePattern, objectSelects, relSelects, getTo, getFrom, level, rows);
            }
        }
    }

    private static boolean matches(String patterns, String value) {
        for (String pattern : patterns.split(",")) {
            String regex = ("\\Q" + pattern.trim() + "\\E").replace("*", "\\E.*\\Q");
            if (Pattern.matches(regex, value)) {
                return true;
            }
        }
        return false;
    }
}
