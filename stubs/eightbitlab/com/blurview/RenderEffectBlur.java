// Stands in for eightbitlab.com.blurview.RenderEffectBlur (BlurView library, not served by Maven Central):
// the API 31+ blur algorithm; here a software blur.
package eightbitlab.com.blurview;

import android.graphics.Bitmap;

public class RenderEffectBlur implements BlurAlgorithm {
    public RenderEffectBlur() {
    }

    @Override
    public Bitmap blur(Bitmap bitmap, float radius) {
        return StackBlur.blur(bitmap, radius);
    }

    @Override
    public void destroy() {
    }
}
