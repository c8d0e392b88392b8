// Stands in for com.google.firebase.firestore.core.j: Cloud Firestore's client under its shrunk name (Firestore is not served); f is its sync engine (null until started).
package com.google.firebase.firestore.core;

public class j {
    public SyncEngine f;
}
