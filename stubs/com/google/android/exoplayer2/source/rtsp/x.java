// Stands in for com.google.android.exoplayer2.source.rtsp.x: ExoPlayer's SDP session-description parser under its shrunk name (the RTSP module is not served for 2.19.1); a(body) gives the description (here the body as it came).
package com.google.android.exoplayer2.source.rtsp;

public final class x {
    private x() {
    }

    public static Object a(String sdp) {
        return sdp;
    }
}
