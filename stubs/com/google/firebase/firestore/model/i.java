// Stands in for com.google.firebase.firestore.model.i: Cloud Firestore's document key under its shrunk name (Firestore is not served); c is the empty key set, d(key) a set with that key added.
package com.google.firebase.firestore.model;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class i {
    public static final i c = new i(Collections.emptySet());

    public final Set<Object> keys;

    private i(Set<Object> keys) {
        this.keys = keys;
    }

    public i d(Object key) {
        Set<Object> next = new LinkedHashSet<>(keys);
        next.add(key);
        return new i(Collections.unmodifiableSet(next));
    }
}
