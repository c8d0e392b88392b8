// Stands in for com.google.android.exoplayer2.source.rtsp.RtspMediaSource: ExoPlayer's RTSP media source (its module is not served for 2.19.1): only its playback exception.
package com.google.android.exoplayer2.source.rtsp;

import java.io.IOException;

public final class RtspMediaSource {
    public static class RtspPlaybackException extends IOException {
        public RtspPlaybackException(String message) {
            super(message);
        }

        public RtspPlaybackException(Throwable cause) {
            super(cause);
        }
    }
}
