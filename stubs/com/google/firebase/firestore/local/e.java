// Stands in for com.google.firebase.firestore.local.e: Cloud Firestore's local write result under its shrunk name (Firestore is not served): a the batch id, b the changed documents.
package com.google.firebase.firestore.local;

import androidx.annotation.Nullable;

public class e {
    public final int a;
    @Nullable
    public final Object b;

    public e(int batchId, @Nullable Object changes) {
        this.a = batchId;
        this.b = changes;
    }
}
