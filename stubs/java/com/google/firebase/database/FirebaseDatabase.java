// Stand-in for Firebase Realtime Database: one in-memory database per process, a tree of sorted
// maps; nothing reaches a server.
package com.google.firebase.database;

import java.util.TreeMap;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    /** Holds the database's root value under the key "root". */
    final TreeMap<String, Object> top = new TreeMap<>();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new String[]{"root"});
    }
}
