// Stands in for com.google.firebase.firestore.remote.Stream: Cloud Firestore's watch/write stream (no Firestore here): only its states.
package com.google.firebase.firestore.remote;

public interface Stream {
    enum State {
        Initial,
        Starting,
        Open,
        Healthy,
        Error,
        Backoff
    }
}
