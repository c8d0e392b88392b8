// Stands in for com.google.android.exoplayer2.mediacodec.MediaCodecUtil$f: ExoPlayer's decoder score provider under its shrunk name (the served exoplayer-core keeps MediaCodecUtil's ScoreProvider private); m(value) scores one value.
package com.google.android.exoplayer2.mediacodec;

public interface MediaCodecUtil$f<T> {
    int m(@androidx.annotation.Nullable T value);
}
