// Stands in for com.google.android.exoplayer2.ui.i: ExoPlayer UI's styled player control view under its shrunk name; no public class of the served library does this job, and the stand-in does nothing beyond holding what callers touch. It keeps the player (O), its settings popup (N0) and the settings adapters (M0, R0; L0 the main settings list with its sub-texts e); the nested classes are its settings adapters and view holders (j: one track row, with its Tracks.Group a, track index b and name c). The control view is a view, so it has the resources of its context.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;

public class i extends FrameLayout {
    public Player O;
    public PopupWindow N0;
    public Object M0;
    public Object R0;
    public g L0;

    public i(Context context) {
        super(context);
    }

    /** Shows the given settings adapter in the popup; nothing is shown in the stand-in. */
    public void e(Object adapter) {
    }

    /** Hides the controls after their timeout; nothing to hide in the stand-in. */
    public static void a(i view) {
    }

    public static class a {
        public i this$0$;
    }

    public static class f {
        public i this$0;

        public int B() {
            return -1;
        }
    }

    public static class i_2 {
        public i this$0$;
    }

    /** The main settings list: the sub-text shown under each entry (1: the audio track). */
    public static class g {
        public String[] e = new String[2];
    }

    public static class j {
        public Tracks.Group a;
        public int b;
        public String c;
    }

    public static class k {
        public i this$0;

        /** Shows the chosen track's name as the settings entry's sub-text; nothing in the stand-in. */
        public void A(String trackName) {
        }
    }

    /** Refreshes the controls' progress; nothing to refresh in the stand-in. */
    public void o() {
    }
}
