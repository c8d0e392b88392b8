// Stands in for com.google.firebase.firestore.model.e: Cloud Firestore's internal path base class (BasePath) under its shrunk name; Firestore is not served. A path is a list of segments: o() gives their count, k(i) the segment at i.
package com.google.firebase.firestore.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class e {
    public final List<String> a;

    public e(List<String> segments) {
        this.a = Collections.unmodifiableList(new ArrayList<>(segments));
    }

    public int o() {
        return a.size();
    }

    public String k(int index) {
        return a.get(index);
    }

    @Override
    public String toString() {
        return String.join("/", a);
    }
}
