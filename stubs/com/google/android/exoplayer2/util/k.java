// Stands in for com.google.android.exoplayer2.util.k: ExoPlayer's ListenerSet under the shrunk name of the build that named it (the served 2.19.1 keeps its holder class private): a is the event (its listener's nullness left open, as in the build that named it), c a listener holder with its listener (a), pending flags (b), an iteration-finished mark (c) and a released mark (d).
package com.google.android.exoplayer2.util;

public final class k {
    public interface a<T> {
        void invoke(@javax.annotation.Nonnull(when = javax.annotation.meta.When.UNKNOWN) T listener);
    }

    public static final class Flags {
        public void a(int flag) {
        }
    }

    public static final class c<T> {
        public T a;
        public final Flags b = new Flags();
        public boolean c;
        public boolean d;

        public c(T listener) {
            this.a = listener;
        }
    }

    private k() {
    }
}
