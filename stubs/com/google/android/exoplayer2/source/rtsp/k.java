// Stands in for com.google.android.exoplayer2.source.rtsp.k: ExoPlayer's RTSP headers under its shrunk name (the RTSP module is not served for 2.19.1): a the header map, b(name) the first value of a header; a() starts a builder (b(lines) adds header lines), a(userAgent, sessionId, cSeq) a builder with the standard headers.
package com.google.android.exoplayer2.source.rtsp;

import androidx.annotation.Nullable;
import com.google.common.collect.ImmutableListMultimap;
import java.util.List;

public final class k {
    public final ImmutableListMultimap<String, String> a;

    public k(Builder builder) {
        this.a = builder.headers.build();
    }

    @Nullable
    public String b(String name) {
        for (String key : a.keySet()) {
            if (key.equalsIgnoreCase(name)) {
                List<String> values = a.get(key);
                return values.isEmpty() ? null : values.get(0);
            }
        }
        return null;
    }

    public static Builder a() {
        return new Builder();
    }

    public static Builder a(@Nullable String userAgent, @Nullable String sessionId, int cSeq) {
        Builder builder = new Builder();
        builder.add("CSeq", String.valueOf(cSeq));
        if (userAgent != null) builder.add("User-Agent", userAgent);
        if (sessionId != null) builder.add("Session", sessionId);
        return builder;
    }

    public static final class Builder {
        final ImmutableListMultimap.Builder<String, String> headers = ImmutableListMultimap.builder();

        void add(String name, String value) {
            headers.put(name.trim(), value.trim());
        }

        /** Adds "Name: value" lines. */
        public Builder b(List<String> lines) {
            for (String line : lines) {
                int colon = line.indexOf(':');
                if (colon > 0) add(line.substring(0, colon), line.substring(colon + 1));
            }
            return this;
        }
    }
}
