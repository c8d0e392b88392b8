// Stands in for eightbitlab.com.blurview.PreDrawBlurController (BlurView library, not served by Maven Central):
// before each frame it draws the root view, less the blur view, into a scaled-down bitmap, blurs it and has the
// blur view draw it, tinted with the overlay colour.
package eightbitlab.com.blurview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Registers a pre-draw listener on the root that, before every frame, renders the root into a
 * bitmap one sixth the blur view's size, offset by the two views' screen positions, then blurs it.
 * draw stretches that bitmap over the blur view and tints it, but returns false while the root is
 * being captured so the blur view leaves itself out of the capture.
 */
public final class PreDrawBlurController implements BlurController {
    private static final float SCALE = 6f;

    private final BlurView blurView;
    private final ViewGroup rootView;
    private final int overlayColor;
    private final BlurAlgorithm algorithm;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final int[] rootLocation = new int[2];
    private final int[] blurLocation = new int[2];
    private Drawable frameClearDrawable;
    private float blurRadius = 16f;
    private Bitmap internalBitmap;
    private boolean capturing;

    private final ViewTreeObserver.OnPreDrawListener drawListener = () -> {
        updateBlur();
        return true;
    };

    public PreDrawBlurController(BlurView blurView, ViewGroup rootView, int overlayColor, BlurAlgorithm algorithm) {
        this.blurView = blurView;
        this.rootView = rootView;
        this.overlayColor = overlayColor;
        this.algorithm = algorithm;
        blurView.setWillNotDraw(false);
        rootView.getViewTreeObserver().addOnPreDrawListener(drawListener);
    }

    public PreDrawBlurController setFrameClearDrawable(Drawable frameClearDrawable) {
        this.frameClearDrawable = frameClearDrawable;
        return this;
    }

    public PreDrawBlurController setBlurRadius(float radius) {
        this.blurRadius = radius;
        return this;
    }

    public float getBlurRadius() {
        return blurRadius;
    }

    private void updateBlur() {
        int width = blurView.getMeasuredWidth(), height = blurView.getMeasuredHeight();
        if (width == 0 || height == 0) return;
        int bw = Math.max(1, (int) Math.ceil(width / SCALE)), bh = Math.max(1, (int) Math.ceil(height / SCALE));
        if (internalBitmap == null || internalBitmap.getWidth() != bw || internalBitmap.getHeight() != bh) {
            internalBitmap = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888);
        }
        internalBitmap.eraseColor(0);
        Canvas canvas = new Canvas(internalBitmap);
        rootView.getLocationOnScreen(rootLocation);
        blurView.getLocationOnScreen(blurLocation);
        canvas.scale(bw / (float) width, bh / (float) height);
        canvas.translate(rootLocation[0] - blurLocation[0], rootLocation[1] - blurLocation[1]);
        if (frameClearDrawable != null) frameClearDrawable.draw(canvas);
        capturing = true;
        try {
            rootView.draw(canvas);
        } finally {
            capturing = false;
        }
        internalBitmap = algorithm.blur(internalBitmap, blurRadius / SCALE);
    }

    @Override
    public boolean draw(Canvas canvas) {
        // while the root is captured, the blur view leaves itself (and its children) out
        if (capturing) return false;
        if (internalBitmap != null) {
            canvas.save();
            canvas.scale(blurView.getWidth() / (float) internalBitmap.getWidth(),
                    blurView.getHeight() / (float) internalBitmap.getHeight());
            canvas.drawBitmap(internalBitmap, 0f, 0f, paint);
            canvas.restore();
        }
        if (overlayColor != 0) canvas.drawColor(overlayColor);
        return true;
    }

    @Override
    public void destroy() {
        rootView.getViewTreeObserver().removeOnPreDrawListener(drawListener);
        algorithm.destroy();
        internalBitmap = null;
    }
}
