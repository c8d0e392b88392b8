// Stands in for com.google.android.exoplayer2.source.e0: an ExoPlayer media-source internal under its shrunk name; no public class of the served library does this job, and the stand-in does nothing beyond holding what callers touch.
package com.google.android.exoplayer2.source;

public class e0 {
    /** Whether the period is released (no more loading is asked for then). */
    public boolean L;

    /** The period's callback: k(period) asks the player to continue loading it. */
    public a q;

    public interface a {
        void k(e0 period);
    }
}
