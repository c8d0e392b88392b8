// Stands in for com.google.firebase.firestore.core.OnlineState: Cloud Firestore's view of whether its backend is reachable.
package com.google.firebase.firestore.core;

public enum OnlineState {
    UNKNOWN,
    ONLINE,
    OFFLINE
}
