// Stands in for com.google.firebase.firestore.model.n: Cloud Firestore's internal resource path (ResourcePath) under its shrunk name; Firestore is not served. n.b is the empty path.
package com.google.firebase.firestore.model;

import java.util.Collections;
import java.util.List;

public final class n extends e {
    public static final n b = new n(Collections.<String>emptyList());

    public n(List<String> segments) {
        super(segments);
    }
}
