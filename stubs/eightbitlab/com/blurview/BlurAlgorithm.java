// Stands in for eightbitlab.com.blurview.BlurAlgorithm (BlurView library, not served by Maven Central).
package eightbitlab.com.blurview;

import android.graphics.Bitmap;

public interface BlurAlgorithm {
    /** Blurs [bitmap] with [radius]; may return the same (mutable) bitmap. */
    Bitmap blur(Bitmap bitmap, float radius);

    void destroy();
}
