// Stands in for com.google.android.exoplayer2.source.rtsp.p: ExoPlayer's RTSP OPTIONS response under its shrunk name (the RTSP module is not served for 2.19.1): its status and the supported method codes.
package com.google.android.exoplayer2.source.rtsp;

import java.util.List;

public final class p {
    public final int a;
    public final List<Integer> b;

    public p(int status, List<Integer> supportedMethods) {
        this.a = status;
        this.b = supportedMethods;
    }
}
