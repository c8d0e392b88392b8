// Stands in for com.google.firebase.firestore.local.i: Cloud Firestore's local-write step under its shrunk name (Firestore is not served): run in a transaction, it writes the mutations as a batch; here nothing is stored and the result is an empty batch.
package com.google.firebase.firestore.local;

import androidx.annotation.Nullable;

public final class i implements com.google.firebase.firestore.util.n<Object> {
    public i(@Nullable Object localStore, @Nullable Object keys, @Nullable Object mutations, @Nullable Object time) {
    }

    @Override
    public Object get() {
        return new e(-1, null);
    }
}
