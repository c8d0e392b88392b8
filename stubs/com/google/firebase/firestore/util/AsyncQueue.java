// Stands in for com.google.firebase.firestore.util.AsyncQueue: Cloud Firestore's serial work queue (no Firestore here): its timer ids and the shrunk delayed-task type a.
package com.google.firebase.firestore.util;

public class AsyncQueue {
    public enum TimerId {
        ALL,
        LISTEN_STREAM_IDLE,
        LISTEN_STREAM_CONNECTION_BACKOFF,
        WRITE_STREAM_IDLE,
        WRITE_STREAM_CONNECTION_BACKOFF,
        HEALTH_CHECK_TIMEOUT,
        ONLINE_STATE_TIMEOUT,
        GARBAGE_COLLECTION,
        RETRY_TRANSACTION,
        CONNECTIVITY_ATTEMPT_TIMER,
        INDEX_BACKFILL
    }

    public static class a {
    }
}
