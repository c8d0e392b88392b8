// Stands in for com.google.android.exoplayer2.source.rtsp.t: ExoPlayer's RTSP session timing under its shrunk name (the RTSP module is not served for 2.19.1): c is the default (live, from 0), a(range) reads an npt Range header ("npt=start-end", seconds).
package com.google.android.exoplayer2.source.rtsp;

import com.google.android.exoplayer2.ParserException;

public final class t {
    public static final t c = new t(0L, -9223372036854775807L);

    public final long a;
    public final long b;

    public t(long startTimeMs, long stopTimeMs) {
        this.a = startTimeMs;
        this.b = stopTimeMs;
    }

    public static t a(String range) throws ParserException {
        String value = range.trim();
        if (!value.startsWith("npt=")) throw ParserException.createForMalformedManifest(range, null);
        String[] parts = value.substring(4).split("-", -1);
        try {
            long start = parts[0].equals("now") ? 0L : (long) (Float.parseFloat(parts[0]) * 1000);
            long stop = parts.length > 1 && !parts[1].isEmpty() ? (long) (Float.parseFloat(parts[1]) * 1000) : -9223372036854775807L;
            return new t(start, stop);
        } catch (NumberFormatException e) {
            throw ParserException.createForMalformedManifest(range, e);
        }
    }
}
