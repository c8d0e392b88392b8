// Stands in for com.google.android.exoplayer2.util.p: ExoPlayer's network type observer under its shrunk name: its lock (c), the current network type (d), and the listener (p.a) told of it.
package com.google.android.exoplayer2.util;

public final class p {
    public final Object c = new Object();
    public int d;

    public interface a {
        void a(int networkType);
    }
}
