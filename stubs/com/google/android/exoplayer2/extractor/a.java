// Stands in for com.google.android.exoplayer2.extractor.a: ExoPlayer's BinarySearchSeeker under its shrunk name;
// a.d is its SeekTimestampConverter, e(timeUs) = timeUsToTargetTime. The served class keeps that interface
// protected, so code outside its subclasses implements this stand-in instead.
package com.google.android.exoplayer2.extractor;

public final class a {
    private a() {
    }

    public interface d {
        long e(long timeUs);
    }
}
