// Stands in for com.google.firebase.firestore.local.t0: Cloud Firestore's LRU reference delegate under its shrunk name (Firestore is not served); a is its store.
package com.google.firebase.firestore.local;

public class t0 {
    public SQLitePersistence a = new SQLitePersistence();
}
