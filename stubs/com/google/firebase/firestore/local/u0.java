// Stands in for com.google.firebase.firestore.local.u0: Cloud Firestore's mutation queue under its shrunk name (Firestore is not served): j() its batches (none here), start() loads it, i(token) stores the last stream token.
package com.google.firebase.firestore.local;

import com.google.firebase.firestore.model.mutation.g;
import com.google.protobuf.ByteString;
import java.util.Collections;
import java.util.List;

public class u0 {
    public List<g> j() {
        return Collections.emptyList();
    }

    public void start() {
    }

    public void i(ByteString streamToken) {
    }
}
