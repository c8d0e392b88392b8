// Stands in for com.google.firebase.firestore.util.AsyncQueue: Cloud Firestore's serial work queue (no Firestore here): its timer ids, the shrunk delayed-task type a and its scheduling call a(timer, delay, task).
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

    /** Checks that it runs on the queue's thread; nothing to check here. */
    public void d() {
    }

    /** Schedules task after delayMs; there is no Firestore queue here, so nothing runs and the task is given back. */
    public a a(TimerId timerId, long delayMs, Runnable task) {
        return new a(this, task);
    }

    /** A delayed task: this$0 is its queue, b its scheduled future (null once done), a its work. */
    public static class a {
        public final AsyncQueue this$0;
        public final Runnable a;
        @androidx.annotation.Nullable
        public java.util.concurrent.ScheduledFuture<?> b;

        public a(AsyncQueue queue, Runnable task) {
            this.this$0 = queue;
            this.a = task;
        }

        /** Marks the task done. */
        public void b() {
            if (b != null) {
                b.cancel(false);
                b = null;
            }
        }
    }
}
