// Stands in for androidx.emoji2.text.k: androidx.emoji2's font-request metadata loader under its shrunk name (package-private in the served emoji2, no public counterpart); a(callback) starts loading (nothing to load here), b is the loader with its lock d_3 and executor f.
package androidx.emoji2.text;

import java.util.concurrent.Executor;

public class k {
    public void a(Object loaderCallback) {
    }

    public static class b extends k {
        public final Object d_3 = new Object();
        public Executor f;
    }
}
