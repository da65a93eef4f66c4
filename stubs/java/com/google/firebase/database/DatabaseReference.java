// Stand-in for Firebase Realtime Database's DatabaseReference: a path into the in-memory tree of
// FirebaseDatabase. setValue stores a value (an object as a map of its public fields), push makes
// a child with a new key that sorts after the earlier ones, and a single-value listener gets the
// value at this path at once.
package com.google.firebase.database;

import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

/**
 * Edits the in-memory tree under the database lock; push keys count up per process instead of
 * Firebase's timestamp-based keys, and objects store public fields only, where Firebase also reads
 * getters.
 */
public class DatabaseReference {

    private static long pushCount;

    private final FirebaseDatabase database;
    private final String[] path;

    DatabaseReference(FirebaseDatabase database, String[] path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String name) {
        String[] childPath = Arrays.copyOf(path, path.length + 1);
        childPath[path.length] = name;
        return new DatabaseReference(database, childPath);
    }

    public DatabaseReference push() {
        synchronized (database) {
            return child(String.format("-push%012d", ++pushCount));
        }
    }

    @SuppressWarnings("unchecked")
    public void setValue(Object value) {
        synchronized (database) {
            TreeMap<String, Object> node = database.top;
            for (int i = 0; i < path.length - 1; i++) {
                Object next = node.get(path[i]);
                if (!(next instanceof TreeMap)) {
                    next = new TreeMap<String, Object>();
                    node.put(path[i], next);
                }
                node = (TreeMap<String, Object>) next;
            }
            Object stored = toStored(value);
            if (stored == null) {
                node.remove(path[path.length - 1]);
            } else {
                node.put(path[path.length - 1], stored);
            }
        }
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Object value = database.top;
        synchronized (database) {
            for (int i = 0; i < path.length && value != null; i++) {
                value = value instanceof Map ? ((Map<?, ?>) value).get(path[i]) : null;
            }
        }
        // Runs the listener at once on the calling thread, whereas Firebase calls it later on the
        // main thread.
        listener.onDataChange(new DataSnapshot(value));
    }

    private static Object toStored(Object value) {
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value;
        }
        TreeMap<String, Object> map = new TreeMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                map.put(String.valueOf(e.getKey()), toStored(e.getValue()));
            }
            return map;
        }
        try {
            for (java.lang.reflect.Field f : value.getClass().getFields()) {
                if (!java.lang.reflect.Modifier.isStatic(f.getModifiers())) {
                    map.put(f.getName(), toStored(f.get(value)));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException(e);
        }
        return map;
    }
}
