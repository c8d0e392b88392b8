// Stands in for com.google.firebase.firestore.local.k1: Cloud Firestore's target data under its shrunk name (Firestore is not served): the query, its target id, the listen sequence number and the purpose.
package com.google.firebase.firestore.local;

import androidx.annotation.Nullable;

public class k1 {
    @Nullable
    public final Object a;
    public final int b;
    public final long c;
    public final QueryPurpose d;

    public k1(@Nullable Object query, int targetId, long sequenceNumber, QueryPurpose purpose) {
        this.a = query;
        this.b = targetId;
        this.c = sequenceNumber;
        this.d = purpose;
    }
}
