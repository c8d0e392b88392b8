// Stands in for com.google.android.exoplayer2.source.rtsp.c: ExoPlayer's RTSP data-channel task under its shrunk
// name (the RTSP module is not served for 2.19.1); c.a is a callback interface of it that the app's merged
// dispatcher declares. Its callers call none of its methods, so the stand-in declares none.
package com.google.android.exoplayer2.source.rtsp;

public class c {
    /** The task's callback (the merged dispatcher that made it). */
    @androidx.annotation.Nullable
    public Object c;

    public interface a {
    }
}
