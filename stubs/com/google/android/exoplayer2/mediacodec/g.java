// Stands in for com.google.android.exoplayer2.mediacodec.g: ExoPlayer's asynchronous MediaCodec callback under its shrunk name (the served exoplayer-core keeps these members private): a is its lock, k the pending flush count, l whether it is shut down, m a stored error, b() clears its queued buffers.
package com.google.android.exoplayer2.mediacodec;

import androidx.annotation.Nullable;

public class g {
    public final Object a = new Object();
    public long k;
    public boolean l;
    @Nullable
    public IllegalStateException m;

    public void b() {
    }
}
