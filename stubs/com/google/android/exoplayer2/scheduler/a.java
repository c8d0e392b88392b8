// Stands in for com.google.android.exoplayer2.scheduler.a: an ExoPlayer scheduler internal under its shrunk name;
// a.b is a listener interface of it that the app's merged dispatcher declares. Its callers call none of its
// methods, so the stand-in declares none.
package com.google.android.exoplayer2.scheduler;

public final class a {
    private a() {
    }

    public interface b {
    }
}
