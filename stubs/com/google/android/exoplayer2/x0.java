// Stands in for com.google.android.exoplayer2.x0: ExoPlayer's playback info under its shrunk name (package-private in the served library): the playback state (e), whether the source is loading (g) and the playback parameters (n).
package com.google.android.exoplayer2;

public final class x0 {
    public final int e;
    public final boolean g;
    public final PlaybackParameters n;

    public x0(int playbackState, boolean isLoading, PlaybackParameters playbackParameters) {
        this.e = playbackState;
        this.g = isLoading;
        this.n = playbackParameters;
    }
}
