// Stands in for com.google.firebase.firestore.remote.a: Cloud Firestore's abstract stream under its shrunk name (Firestore is not served). i is its state, m its listener (e(): the stream opened), f its queue, h its idle timer id, a the pending idle task, q the idle delay, d() whether it started, a(state, status) closes it; c is its stream observer (this$0: the stream, a: the runner of its callbacks).
package com.google.firebase.firestore.remote;

import androidx.annotation.Nullable;
import com.google.firebase.firestore.util.AsyncQueue;

public class a {
    public static final long q = 60000L;

    public Stream.State i = Stream.State.Initial;
    public final Listener m = new Listener();
    public final AsyncQueue f = new AsyncQueue();
    public AsyncQueue.TimerId h = AsyncQueue.TimerId.LISTEN_STREAM_IDLE;
    @Nullable
    public AsyncQueue.a a;

    /** Whether the stream has been started (never, here). */
    public boolean d() {
        return false;
    }

    /** Closes the stream into the given state with the server's status. */
    public void a(Stream.State finalState, @Nullable Object status) {
        i = finalState;
    }

    public static class Listener {
        public void e() {
        }
    }

    public class c implements q {
        public final a this$0 = a.this;
        /** Runs the observer's callbacks for the stream. */
        public final Runner a = new Runner();
    }

    /** Runs a stream callback; there is no Firestore stream here, so nothing runs. */
    public static class Runner {
        public void a(Runnable task) {
        }
    }
}
