// Stands in for com.google.android.exoplayer2.video.p: ExoPlayer's video size under its shrunk name; a is its width in pixels.
package com.google.android.exoplayer2.video;

public final class p {
    public final int a;

    public p(int width) {
        this.a = width;
    }
}
