// Stand-in for Firebase Realtime Database's DataSnapshot: one node of the in-memory tree; children
// come in key order, and getValue builds an object from a map of its public fields.
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Wraps one node of the in-memory tree; getValue sets only public non-static fields, without
 * converting types, unlike Firebase, which also uses setters and converts numbers.
 */
public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Object child : ((Map<?, ?>) value).values()) {
                children.add(new DataSnapshot(child));
            }
        }
        return children;
    }

    public <T> T getValue(Class<T> type) {
        if (value == null || type.isInstance(value)) {
            return type.cast(value);
        }
        if (!(value instanceof Map)) {
            throw new IllegalArgumentException("Can't convert " + value + " to " + type.getName());
        }
        try {
            T object = type.getDeclaredConstructor().newInstance();
            Map<?, ?> fields = (Map<?, ?>) value;
            for (Field f : type.getFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && fields.containsKey(f.getName())) {
                    f.set(object, fields.get(f.getName()));
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
