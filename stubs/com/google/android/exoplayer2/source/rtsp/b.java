// Stands in for com.google.android.exoplayer2.source.rtsp.b: ExoPlayer's RTP data channel under its shrunk name (the RTSP module is not served for 2.19.1): k() its interleaved-data listener (none here), getLocalPort() its port.
package com.google.android.exoplayer2.source.rtsp;

import androidx.annotation.Nullable;

public class b {
    @Nullable
    public Object k() {
        return null;
    }

    public int getLocalPort() {
        return -1;
    }
}
