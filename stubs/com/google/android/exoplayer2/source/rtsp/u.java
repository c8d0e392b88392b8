// Stands in for com.google.android.exoplayer2.source.rtsp.u: ExoPlayer's RTSP SETUP response under its shrunk name (the RTSP module is not served for 2.19.1): a its session header, its status and transport.
package com.google.android.exoplayer2.source.rtsp;

public final class u {
    public final o.Session a;
    public final int b;
    public final String c;

    public u(int status, o.Session sessionHeader, String transport) {
        this.b = status;
        this.a = sessionHeader;
        this.c = transport;
    }
}
