/*
 * Stand-in for the host's object database: an in-memory store of business objects, relationships,
 * settings, string resources, preferences and authorized values, loaded from a data file that a user
 * writes (its format is in the README). Every stand-in service computes its answers from it.
 */
package matrix.db;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {
    /** A business object or, when from is set, a relationship. */
    public static final class Item {
        public final String id, plmId, type, name, revision, owner, state, description, from, to;
        public final Map<String, String> attributes;

        Item(String[] f, boolean relationship) {
            id = f[1];
            plmId = f[2];
            type = f[3];
            name = relationship ? null : f[4];
            revision = relationship ? null : f[5];
            owner = relationship ? null : f[6];
            state = relationship ? null : f[7];
            description = relationship ? null : f[8];
            from = relationship ? f[4] : null;
            to = relationship ? f[5] : null;
            attributes = new LinkedHashMap<>();
            for (String pair : f[relationship ? 6 : 9].split(";")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    attributes.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                }
            }
        }

        public boolean isRelationship() {
            return from != null;
        }

        /** The value of a select: a basic property, else the attribute of that name. */
        public String select(String select) {
            switch (select) {
            case "id": return id;
            case "type": return type;
            case "name": return name;
            case "majorrevision": return revision;
            case "owner": return owner;
            case "current": case "state": return state;
            case "description": return description;
            default: return attributes.get(select);
            }
        }
    }

    public final Map<String, Item> items = new LinkedHashMap<>();
    private final Map<String, Item> byPlmId = new HashMap<>();
    public final Map<String, String> settings = new HashMap<>();
    public final Map<String, String> resources = new HashMap<>();
    public final Map<String, String> preferences = new HashMap<>();
    public final Map<String, List<String>> authorizedValues = new HashMap<>();
    /** Pairs of ids: the implementing item, then the implemented one. */
    public final List<String[]> implementLinks = new ArrayList<>();
    public String user;
    public boolean newTyping;

    public static Store load(Path file) throws IOException {
        return parse(Files.readString(file));
    }

    /** Reads the data file's lines; a later line overrides an earlier one with the same key. */
    public static Store parse(String text) {
        Store store = new Store();
        for (String line : text.split("\\R")) {
            String[] f = line.trim().split("\\s*\\|\\s*", -1);
            try {
                switch (f[0]) {
                case "": break;
                case "user": store.user = f[1]; break;
                case "newtyping": store.newTyping = Boolean.parseBoolean(f[1]); break;
                case "preference": store.preferences.put(f[1], f[2]); break;
                case "setting": store.settings.put(f[1], f[2]); break;
                case "resource": store.resources.put(f[1], f[2]); break;
                case "values": store.authorizedValues.put(f[1], List.of(f[2].split("\\s*,\\s*"))); break;
                case "object": store.add(new Item(f, false)); break;
                case "rel": store.add(new Item(f, true)); break;
                case "implement": store.implementLinks.add(new String[] { f[1], f[2] }); break;
                default:
                    if (!f[0].startsWith("#")) {
                        throw new IllegalArgumentException("Unknown line: " + line);
                    }
                }
            } catch (ArrayIndexOutOfBoundsException e) {
                throw new IllegalArgumentException("Missing fields: " + line);
            }
        }
        return store;
    }

    private void add(Item item) {
        Item replaced = items.put(item.id, item);
        if (replaced != null) {
            byPlmId.remove(replaced.plmId, replaced);
        }
        byPlmId.putIfAbsent(item.plmId, item);
    }

    /** The item with this M1 id or PLMID, or null. */
    public Item find(String id) {
        Item item = items.get(id);
        return item != null || id == null ? item : byPlmId.get(id);
    }

    /** The relationships that start (fromEnd) or end at the item with this M1 id. */
    public List<Item> relationships(String id, boolean fromEnd) {
        List<Item> found = new ArrayList<>();
        for (Item item : items.values()) {
            if (item.isRelationship() && id.equals(fromEnd ? item.from : item.to)) {
                found.add(item);
            }
        }
        return found;
    }

    /** The major revisions of an object, in the data file's order: the objects of its type and name. */
    public List<Item> majorRevisions(Item object) {
        List<Item> found = new ArrayList<>();
        for (Item item : items.values()) {
            if (!item.isRelationship() && item.type.equals(object.type) && item.name.equals(object.name)) {
                found.add(item);
            }
        }
        return found;
    }
}
