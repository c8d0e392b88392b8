// Stands in for com.google.android.exoplayer2.source.rtsp.o: ExoPlayer's RTSP message utilities under its shrunk name (the RTSP module is not served for 2.19.1): the request-line (a), status-line (b) and session-header (d) patterns, the line separator h, and the parsers: d(uri) drops the user info, b(uri) reads it, c(header) reads WWW-Authenticate, e(method) names a method code, a(name) gives a method's code, b(id, timeoutMs) makes a session header.
package com.google.android.exoplayer2.source.rtsp;

import android.net.Uri;
import androidx.annotation.Nullable;
import java.util.regex.Pattern;

public final class o {
    public static final Pattern a = Pattern.compile("([A-Z_]+) (.*) RTSP/1\\.0");
    public static final Pattern b = Pattern.compile("RTSP/1\\.0 (\\d+) (.+)");
    public static final Pattern d = Pattern.compile("([\\w$\\-_.+]+)(?:;\\s?timeout=(\\d+))?");
    public static final String h = "\r\n";

    private static final String[] METHODS = {
        "", "ANNOUNCE", "DESCRIBE", "GET_PARAMETER", "OPTIONS", "PAUSE", "PLAY", "PLAY_NOTIFY",
        "RECORD", "REDIRECT", "SETUP", "SET_PARAMETER", "TEARDOWN"
    };

    private o() {
    }

    public static Uri d(Uri uri) {
        if (uri.getUserInfo() == null) return uri;
        String authority = uri.getAuthority();
        int at = authority == null ? -1 : authority.indexOf('@');
        return at < 0 ? uri : uri.buildUpon().encodedAuthority(authority.substring(at + 1)).build();
    }

    @Nullable
    public static Object b(Uri uri) {
        return uri.getUserInfo();
    }

    public static Object c(String wwwAuthenticate) {
        return wwwAuthenticate;
    }

    public static String e(int method) {
        if (method <= 0 || method >= METHODS.length) throw new IllegalStateException();
        return METHODS[method];
    }

    public static int a(String methodName) {
        for (int code = 1; code < METHODS.length; code++) {
            if (METHODS[code].equals(methodName)) return code;
        }
        throw new IllegalArgumentException();
    }

    public static Session b(String sessionId, long timeoutMs) {
        return new Session(sessionId, timeoutMs);
    }

    /** A Session header: a the id, b the timeout. */
    public static final class Session {
        public final String a;
        public final long b;

        public Session(String sessionId, long timeoutMs) {
            this.a = sessionId;
            this.b = timeoutMs;
        }
    }
}
