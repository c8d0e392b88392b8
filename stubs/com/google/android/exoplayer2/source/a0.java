// Stands in for com.google.android.exoplayer2.source.a0: ExoPlayer's media-source event listener under its shrunk name; which public
// callback the shrunk s is cannot be told from the calls, so the stand-in keeps the shrunk name (s: a media-source event with a window
// index, media period id and load data v). Its nested a is the event dispatcher: the window index (a) and the media period id (b).
package com.google.android.exoplayer2.source;

public interface a0 {
    default void s(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, v mediaLoadData) {
    }

    final class a {
        public final int a;
        public final MediaSource.MediaPeriodId b;

        public a(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
            this.a = windowIndex;
            this.b = mediaPeriodId;
        }
    }
}
