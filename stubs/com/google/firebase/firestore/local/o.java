// Stands in for com.google.firebase.firestore.local.o: Cloud Firestore's LRU garbage collector under its shrunk name (Firestore is not served). a is its reference delegate, b its params (a: the cache-size threshold, -1 disables), c() the empty results, d the delay between runs and the sequence-number buffer type; a is its scheduler (b: the local store, c: started, a: the queue).
package com.google.firebase.firestore.local;

import androidx.annotation.Nullable;
import com.google.firebase.firestore.util.AsyncQueue;
import java.util.Collections;
import java.util.PriorityQueue;

public class o {
    public static final long d = 300000L;

    @Nullable
    public Object a;
    public final Params b = new Params();

    public static Object c() {
        return Collections.emptyMap();
    }

    public static final class Params {
        public long a = -1L;
    }

    /** Keeps the n highest sequence numbers seen; a is the heap (its head the bound). */
    public static final class d {
        public final PriorityQueue<Long> a;

        public d(int n) {
            this.a = new PriorityQueue<>(Math.max(1, n), Collections.reverseOrder());
        }
    }

    public final class a {
        public final o this$0 = o.this;
        public final AsyncQueue a;
        public final j b;
        public boolean c;

        public a(AsyncQueue queue, j localStore) {
            this.a = queue;
            this.b = localStore;
        }
    }
}
