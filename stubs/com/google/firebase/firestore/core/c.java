// Stands in for com.google.firebase.firestore.core.c: Cloud Firestore's AsyncEventListener under its shrunk name:
// it hands each snapshot or error to its listener b unless it was muted (c).
package com.google.firebase.firestore.core;

import com.google.firebase.firestore.FirebaseFirestoreException;

public class c {
    public final Listener b;
    public volatile boolean c;

    public c(Listener listener) {
        b = listener;
    }

    /** Cloud Firestore's EventListener: a(value, error) = onEvent. */
    public interface Listener {
        void a(Object value, FirebaseFirestoreException error);
    }
}
