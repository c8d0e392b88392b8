// Stands in for com.google.android.exoplayer2.source.rtsp.l: ExoPlayer's RTSP media period under its shrunk name
// (the RTSP module is not served for 2.19.1); a(period) runs its deferred preparation step, which has nothing to
// prepare here.
package com.google.android.exoplayer2.source.rtsp;

public class l {
    public static void a(l period) {
    }
}
