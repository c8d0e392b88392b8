// Stands in for com.google.android.exoplayer2.ui.l: the player-control layout manager of ExoPlayer's UI module under its shrunk name (package-private in the served 2.19.1): the three overlay views it fades together, its animation step and its layout-change hook.
package com.google.android.exoplayer2.ui;

import android.animation.ValueAnimator;
import android.view.View;

public class l {
    public View b;
    public View c;
    public View e;

    /** One step of the controls' show/hide animation; the stand-in only applies the value as alpha to the overlays. */
    public void b(float value) {
        if (b != null) b.setAlpha(value);
        if (c != null) c.setAlpha(value);
        if (e != null) e.setAlpha(value);
    }

    /** Layout-change hook of the controls; nothing to lay out in the stand-in. */
    public static void a(l manager, View view) {
    }

    /** The controls' hide animation. */
    public final ValueAnimator n = ValueAnimator.ofFloat(1f, 0f);
}
