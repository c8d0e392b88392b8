// Stands in for com.google.android.exoplayer2.drm.b: ExoPlayer's DRM session event listener under its shrunk name; which public callback each shrunk one is cannot be told from the calls, so the stand-in keeps the shrunk names (p, u and G: session events with a window index and media period id; B: a DRM session manager error). Its nested a is the event dispatcher: the window index (a), the media period id (b), and e(), which reports an error to its listeners.
package com.google.android.exoplayer2.drm;

import com.google.android.exoplayer2.source.MediaSource;
import java.util.concurrent.CopyOnWriteArrayList;

public interface b {
    default void p(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
    }

    default void u(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
    }

    default void G(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
    }

    default void B(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, Exception error) {
    }

    final class a {
        public final int a;
        public final MediaSource.MediaPeriodId b;
        private final CopyOnWriteArrayList<b> listeners;

        public a(CopyOnWriteArrayList<b> listeners, int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
            this.listeners = listeners;
            this.a = windowIndex;
            this.b = mediaPeriodId;
        }

        /** Reports a DRM session manager error to every listener. */
        public void e(Exception error) {
            for (b listener : listeners) {
                listener.B(a, this.b, error);
            }
        }
    }
}
