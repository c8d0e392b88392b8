// Stands in for com.google.android.exoplayer2.source.ads.AdsMediaSource$b: the ads media source's component listener under its shrunk name (the served exoplayer-core keeps it, and the source's ads loader, private). a is its ads media source and b that source's ads loader, which hears when an ad's media period has prepared.
package com.google.android.exoplayer2.source.ads;

public final class AdsMediaSource$b {
    public final AdsMediaSource a;
    public final AdsLoader b;

    public AdsMediaSource$b(AdsMediaSource adsMediaSource, AdsLoader adsLoader) {
        this.a = adsMediaSource;
        this.b = adsLoader;
    }
}
