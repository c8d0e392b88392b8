// Stands in for com.google.android.exoplayer2.ui.i: ExoPlayer UI's styled player control view under its shrunk name; no public class of the served library does this job, and the stand-in does nothing beyond holding what callers touch. It keeps the player (O), its settings popup (N0) and the settings adapters (M0, R0); the nested classes are its settings adapters and view holders.
package com.google.android.exoplayer2.ui;

import android.widget.PopupWindow;
import com.google.android.exoplayer2.Player;

public class i {
    public Player O;
    public PopupWindow N0;
    public Object M0;
    public Object R0;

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

    public static class j {
        public Object b;
    }

    public static class k {
        public i this$0;
    }
}
