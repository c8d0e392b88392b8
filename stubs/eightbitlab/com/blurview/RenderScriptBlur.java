// Stands in for eightbitlab.com.blurview.RenderScriptBlur (BlurView library, not served by Maven Central):
// the pre-API-31 blur algorithm; here a software blur.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Bitmap;

public class RenderScriptBlur implements BlurAlgorithm {
    public RenderScriptBlur(Context context) {
    }

    @Override
    public Bitmap blur(Bitmap bitmap, float radius) {
        return StackBlur.blur(bitmap, radius);
    }

    @Override
    public void destroy() {
    }
}
