// Stands in for com.google.android.exoplayer2.f0: an ExoPlayer internal under its shrunk name; f0.e is a callback
// interface of it that the app's merged dispatcher declares. Its callers call none of its methods, so the
// stand-in declares none.
package com.google.android.exoplayer2;

public final class f0 {
    private f0() {
    }

    public interface e {
    }
}
