// Stands in for com.google.firebase.firestore.local.QueryPurpose: Cloud Firestore's reason a query target is listened to.
package com.google.firebase.firestore.local;

public enum QueryPurpose {
    LISTEN,
    EXISTENCE_FILTER_MISMATCH,
    EXISTENCE_FILTER_MISMATCH_BLOOM,
    LIMBO_RESOLUTION
}
