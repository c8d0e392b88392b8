// Stands in for com.google.android.exoplayer2.source.rtsp.j: ExoPlayer's RTSP DESCRIBE response under its shrunk name (the RTSP module is not served for 2.19.1): its status and session description.
package com.google.android.exoplayer2.source.rtsp;

import androidx.annotation.Nullable;

public final class j {
    public final int a;
    @Nullable public final Object b;

    public j(int status, @Nullable Object sessionDescription) {
        this.a = status;
        this.b = sessionDescription;
    }
}
