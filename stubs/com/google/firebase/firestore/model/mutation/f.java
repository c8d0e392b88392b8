// Stands in for com.google.firebase.firestore.model.mutation.f: Cloud Firestore's mutation under its shrunk name (Firestore is not served); a is the key of the document it changes.
package com.google.firebase.firestore.model.mutation;

import androidx.annotation.Nullable;

public class f {
    @Nullable
    public Object a;
}
