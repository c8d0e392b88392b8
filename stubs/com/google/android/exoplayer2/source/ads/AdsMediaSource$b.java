// Stands in for com.google.android.exoplayer2.source.ads.AdsMediaSource$b: the ads media source's component listener under its shrunk name (the served exoplayer-core keeps it private); only cast to.
package com.google.android.exoplayer2.source.ads;

public final class AdsMediaSource$b {
}
