// Stands in for com.linkedin.android.litr.b: the LiTr video library's shrunk helper that builds the target
// audio format of a transcoded track from the source track's format (LiTr 1.4.16, which is served, has no
// public counterpart). The format keeps the source's sample rate, channel count and bit rate; the mime is
// the one given, or the source's when none is given.
package com.linkedin.android.litr;

import android.media.MediaFormat;

public final class b {
    private b() {
    }

    public static MediaFormat b(MediaFormat source, String targetMime) {
        String mime = targetMime != null ? targetMime : source.getString(MediaFormat.KEY_MIME);
        MediaFormat target = MediaFormat.createAudioFormat(
                mime,
                source.getInteger(MediaFormat.KEY_SAMPLE_RATE),
                source.getInteger(MediaFormat.KEY_CHANNEL_COUNT));
        if (source.containsKey(MediaFormat.KEY_BIT_RATE)) {
            target.setInteger(MediaFormat.KEY_BIT_RATE, source.getInteger(MediaFormat.KEY_BIT_RATE));
        }
        return target;
    }
}
