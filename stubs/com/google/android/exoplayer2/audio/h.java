// Stands in for com.google.android.exoplayer2.audio.h: ExoPlayer's audio renderer event listener under its shrunk name; which public callback each shrunk one is cannot be told from the calls, so the stand-in keeps the shrunk names (A and q: decoder counters events, f: a decoder name event, m: an error). Its nested a is the event dispatcher: the handler (a) and the listener (b) it reports to.
package com.google.android.exoplayer2.audio;

import android.os.Handler;
import com.google.android.exoplayer2.decoder.DecoderCounters;

public interface h {
    default void A(DecoderCounters counters) {
    }

    default void q(DecoderCounters counters) {
    }

    default void f(String decoderName) {
    }

    default void m(Exception error) {
    }

    final class a {
        public final Handler a;
        public final h b;

        public a(Handler handler, h listener) {
            this.a = handler;
            this.b = listener;
        }
    }
}
