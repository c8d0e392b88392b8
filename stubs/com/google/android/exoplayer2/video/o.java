// Stands in for com.google.android.exoplayer2.video.o: ExoPlayer's video renderer event listener under its shrunk name; which public callback each shrunk one is cannot be told from the calls, so the stand-in keeps the shrunk names (E: a decoder counters event, a: a decoder name event). Its nested a is the event dispatcher: the handler (a) and the listener (b) it reports to.
package com.google.android.exoplayer2.video;

import android.os.Handler;
import com.google.android.exoplayer2.decoder.DecoderCounters;

public interface o {
    default void E(DecoderCounters counters) {
    }

    default void a(String decoderName) {
    }

    final class a {
        public final Handler a;
        public final o b;

        public a(Handler handler, o listener) {
            this.a = handler;
            this.b = listener;
        }
    }
}
