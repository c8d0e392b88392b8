// Stands in for com.google.android.exoplayer2.source.hls.m: ExoPlayer's HLS sample-stream wrapper under its shrunk
// name (the HLS module is not among the served ExoPlayer modules); B() = its release callback, nothing to release.
package com.google.android.exoplayer2.source.hls;

public class m {
    public void B() {
    }
}
