// Stands in for com.google.android.exoplayer2.source.rtsp.i: ExoPlayer's RTSP client under its shrunk name (the RTSP module is not served for 2.19.1). It holds what the merged message handler reads and sets: d (debug logging), f (pending requests by CSeq), n (its state: -1 uninitialized, 0 init, 1 ready, 2 playing), a_5 (the session-info listener), h (the session URI), j_2 (the user info), g (the message sender), k (the session id), p (credentials sent), m (the authentication info), q (the pending seek position), c (the user agent), i_3 (the message channel); e(ms) starts playback, b() sets up the next track, a(client, error) reports an error. There is no RTSP connection here, so the calls do nothing.
package com.google.android.exoplayer2.source.rtsp;

import android.net.Uri;
import android.util.SparseArray;
import androidx.annotation.Nullable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class i {
    public boolean d;
    public final SparseArray<r> f = new SparseArray<>();
    public int n = -1;
    @Nullable public Object a_5;
    @Nullable public Uri h;
    @Nullable public Object j_2;
    public final Sender g = new Sender();
    @Nullable public String k;
    public boolean p;
    @Nullable public Object m;
    public long q = -9223372036854775807L;
    @Nullable public String c;
    public final MessageChannel i_3 = new MessageChannel();

    public void e(long positionMs) {
    }

    public void b() {
    }

    public static void a(i client, Throwable error) {
    }

    /** The message listener: told about DESCRIBE (a), OPTIONS (b) and PLAY (c) responses. */
    public static class b {
        public final i this$0;

        public b(i client) {
            this.this$0 = client;
        }

        public void a(j describeResponse) {
        }

        public void b(p optionsResponse) {
        }

        public void c(q playResponse) {
        }
    }

    /** Sends requests: a is the next CSeq, a(method, session, headers, uri) builds a request, c(request) sends it, b() retries the last one. */
    public class Sender {
        public final i this$0 = i.this;
        public int a;

        public r a(int method, @Nullable String sessionId, Map<String, String> headers, @Nullable Uri uri) {
            return new r(uri, method, new com.google.android.exoplayer2.source.rtsp.k(com.google.android.exoplayer2.source.rtsp.k.a()), "");
        }

        public void c(r request) {
        }

        public void b() {
        }
    }

    /** The message channel: b(lines) sends a message, c the interleaved data listeners by channel. */
    public static final class MessageChannel {
        public final Map<Integer, Object> c = new HashMap<>();

        public void b(List<String> message) {
        }
    }
}
