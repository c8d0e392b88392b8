// Stands in for android.support.v4.media.b: in the shipped app the shrinker outlined a dialog-window helper into
// this class of the media-compat package: l(background, top) insets the second layer (the navigation-bar
// coloured one) of a two-layer window background by [top] pixels, so it only shows below the screen height.
package android.support.v4.media;

import android.graphics.drawable.LayerDrawable;

public final class b {
    private b() {
    }

    public static void l(LayerDrawable background, int top) {
        background.setLayerInsetTop(1, top);
    }
}
