// Stands in for com.google.firebase.firestore.model.mutation.g: Cloud Firestore's mutation batch under its shrunk name (Firestore is not served): d its mutations, b() the keys they touch.
package com.google.firebase.firestore.model.mutation;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class g {
    public final List<f> d = new ArrayList<>();

    public Set<Object> b() {
        Set<Object> keys = new LinkedHashSet<>();
        for (f mutation : d) keys.add(mutation.a);
        return keys;
    }
}
