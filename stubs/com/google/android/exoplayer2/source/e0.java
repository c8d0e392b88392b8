// Stands in for com.google.android.exoplayer2.source.e0: an ExoPlayer media-source internal under its shrunk name; no public class of the served library does this job, and the stand-in does nothing beyond holding what callers touch.
package com.google.android.exoplayer2.source;

public class e0 {
    /** Whether the period is released (no more loading is asked for then). */
    public boolean L;

    /** The period's callback: k(period) asks the player to continue loading it. */
    public a q;

    /** The seek map in use (y), the parsed one's duration (z), whether it is live (A: unknown length and duration), the data type (B), the length (F: -1 unknown), the metadata track (r_2), whether it is prepared (v), the listener told about the source info (g). */
    @androidx.annotation.Nullable public com.google.android.exoplayer2.extractor.SeekMap y;
    public long z;
    public boolean A;
    public int B;
    public long F = -1L;
    @androidx.annotation.Nullable public Object r_2;
    public boolean v;
    @androidx.annotation.Nullable public Object g;

    /** Prepares the period once its tracks are known; nothing here. */
    public void y() {
    }

    public interface a {
        void k(e0 period);
    }
}
