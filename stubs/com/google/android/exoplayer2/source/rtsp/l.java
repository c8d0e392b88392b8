// Stands in for com.google.android.exoplayer2.source.rtsp.l: ExoPlayer's RTSP media period under its shrunk name
// (the RTSP module is not served for 2.19.1); a(period) runs its deferred preparation step, which has nothing to
// prepare here. d is its RTSP client, t whether data is interleaved, k() continues loading, a its session-info listener type and c a track's loader callback.
package com.google.android.exoplayer2.source.rtsp;

public class l {
    /** Its RTSP client. */
    public final i d = new i();
    /** Whether the data channel is interleaved on the RTSP connection. */
    public boolean t;

    public static void a(l period) {
    }

    /** Continues loading once a track's data channel is set up; nothing here. */
    public void k() {
    }

    /** The session-info listener: b(message, cause) reports a session failure. */
    public interface a {
        void b(String message, @androidx.annotation.Nullable Throwable cause);
    }

    /** A track's loader callback: c is the transport of its data channel, this$0 its period. */
    public class c {
        public final l this$0 = l.this;
        @androidx.annotation.Nullable
        public String c;
    }
}
