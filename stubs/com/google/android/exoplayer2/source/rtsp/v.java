// Stands in for com.google.android.exoplayer2.source.rtsp.v: an RTSP RTP-Info entry of ExoPlayer under its shrunk name (the RTSP module is not served for 2.19.1); a(sessionUri, header) reads the entries of an RTP-Info header (their url parts here).
package com.google.android.exoplayer2.source.rtsp;

import android.net.Uri;
import androidx.annotation.Nullable;
import com.google.common.collect.ImmutableList;

public final class v {
    public final String a;

    public v(String url) {
        this.a = url;
    }

    public static ImmutableList<v> a(@Nullable Uri sessionUri, String rtpInfo) {
        ImmutableList.Builder<v> entries = ImmutableList.builder();
        for (String entry : rtpInfo.split(",")) {
            for (String attribute : entry.split(";")) {
                String part = attribute.trim();
                if (part.startsWith("url=")) entries.add(new v(part.substring(4)));
            }
        }
        return entries.build();
    }
}
