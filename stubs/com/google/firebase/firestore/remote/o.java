// Stands in for com.google.firebase.firestore.remote.o: Cloud Firestore's gRPC call provider under its shrunk name (no Firestore here). a(channel) takes a new channel, d is its connectivity-attempt timer (a() cancels it), b the queue its work runs on (b(runnable) enqueues), a the pending channel task; nothing connects here.
package com.google.firebase.firestore.remote;

import androidx.annotation.Nullable;

public class o {
    public Timer d;
    public final Queue b = new Queue();
    /** The pending channel task. */
    @Nullable
    public com.google.android.gms.tasks.Task<?> a;

    public void a(@Nullable Object channel) {
    }

    public static class Timer {
        public void a() {
        }
    }

    public static class Queue {
        public void b(Runnable task) {
            task.run();
        }
    }
}
