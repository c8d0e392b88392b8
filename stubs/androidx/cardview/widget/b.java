// Stands in for androidx.cardview.widget.b: CardView's shrunk rounded-rectangle background drawable. Its fields
// are the shadow padding (a), the corner radius (e) and whether the bounds are inset for the padding (f) and
// for the corners (g); c(Rect) recomputes the drawn rectangle from the bounds (the drawable's own bounds when
// null is given). The served library keeps this class package-private.
package androidx.cardview.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class b extends Drawable {
    public float a;
    public float e;
    public boolean f;
    public boolean g;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final RectF boundsF = new RectF();

    public b(int color, float radius) {
        this.e = radius;
        paint.setColor(color);
    }

    /** Recomputes the drawn rectangle, inset by the shadow padding when f is set. */
    public void c(Rect bounds) {
        Rect r = bounds != null ? bounds : getBounds();
        boundsF.set(r.left, r.top, r.right, r.bottom);
        if (f) {
            float v = c.a(a, e, g);
            float h = (float) (a + (g ? (1.0 - c.a) * e : 0.0));
            boundsF.inset((float) Math.ceil(h), (float) Math.ceil(v));
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        c(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(boundsF, e, e, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
