// Stands in for com.google.android.exoplayer2.source.rtsp.q: ExoPlayer's RTSP PLAY response under its shrunk name (the RTSP module is not served for 2.19.1): its status, session timing and RTP-Info entries.
package com.google.android.exoplayer2.source.rtsp;

import java.util.List;

public final class q {
    public final int a;
    public final t b;
    public final List<v> c;

    public q(int status, t timing, List<v> rtpInfo) {
        this.a = status;
        this.b = timing;
        this.c = rtpInfo;
    }
}
