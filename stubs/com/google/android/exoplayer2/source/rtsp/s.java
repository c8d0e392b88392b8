// Stands in for com.google.android.exoplayer2.source.rtsp.s: ExoPlayer's RTSP response under its shrunk name (the RTSP module is not served for 2.19.1): a the status, b the headers, c the body.
package com.google.android.exoplayer2.source.rtsp;

public final class s {
    public final int a;
    public final k b;
    public final String c;

    public s(int status, k headers, String body) {
        this.a = status;
        this.b = headers;
        this.c = body;
    }

    public s(int status, k headers) {
        this(status, headers, "");
    }
}
