// Stands in for eightbitlab.com.blurview.BlurController (BlurView library, not served by Maven Central).
package eightbitlab.com.blurview;

import android.graphics.Canvas;

public interface BlurController {
    /** Draws the blurred background; false when nothing was drawn. */
    boolean draw(Canvas canvas);

    void destroy();
}
