// Stands in for com.google.android.exoplayer2.source.rtsp.r: ExoPlayer's RTSP request under its shrunk name (the RTSP module is not served for 2.19.1): a the URI, b the method code, c the headers, d the body.
package com.google.android.exoplayer2.source.rtsp;

import android.net.Uri;
import androidx.annotation.Nullable;

public final class r {
    @Nullable public final Uri a;
    public final int b;
    public final k c;
    public final String d;

    public r(@Nullable Uri uri, int method, k headers, String body) {
        this.a = uri;
        this.b = method;
        this.c = headers;
        this.d = body;
    }
}
