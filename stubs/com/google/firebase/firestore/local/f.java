// Stands in for com.google.firebase.firestore.local.f: Cloud Firestore's local documents view under its shrunk name (Firestore is not served); g(documents) recomputes their overlays, nothing here.
package com.google.firebase.firestore.local;

import androidx.annotation.Nullable;

public class f {
    public f(@Nullable Object documentCache, @Nullable Object mutationQueue, @Nullable Object overlayCache, @Nullable Object indexManager) {
    }

    public void g(@Nullable Object documents) {
    }

    /** The documents changed by the given keys (none here). */
    public java.util.Map<Object, Object> b(@Nullable Object keys) {
        return java.util.Collections.emptyMap();
    }
}
