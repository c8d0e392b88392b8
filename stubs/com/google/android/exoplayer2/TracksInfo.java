// Stands in for com.google.android.exoplayer2.TracksInfo of ExoPlayer 2.16/2.17 (the served 2.19.1 calls it
// Tracks): the track information that listeners written against those versions receive. Carries nothing.
package com.google.android.exoplayer2;

public final class TracksInfo {
}
