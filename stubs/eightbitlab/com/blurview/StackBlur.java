// Part of the stand-in for the BlurView library (eightbitlab.com.blurview, not served by Maven Central):
// a software box blur (three passes approximate a gaussian) shared by the RenderScript and RenderEffect stand-ins.
package eightbitlab.com.blurview;

import android.graphics.Bitmap;

/**
 * Blurs by three horizontal-then-vertical running-sum box passes of width 2r+1 over each ARGB
 * channel, clamping at the edges. A radius below 0.5 still gives r = 1, and an immutable bitmap is
 * blurred in a mutable copy.
 */
final class StackBlur {
    private StackBlur() {
    }

    static Bitmap blur(Bitmap bitmap, float radius) {
        int r = Math.max(1, Math.round(radius));
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        if (w == 0 || h == 0) return bitmap;
        Bitmap out = bitmap.isMutable() ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        int[] px = new int[w * h];
        int[] tmp = new int[w * h];
        out.getPixels(px, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 3; pass++) {
            boxPass(px, tmp, w, h, r, true);
            boxPass(tmp, px, w, h, r, false);
        }
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    /** One running-sum box pass along rows (horizontal) or columns, clamping at the edges. */
    private static void boxPass(int[] src, int[] dst, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w, len = horizontal ? w : h;
        int div = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            long a = 0, rr = 0, g = 0, b = 0;
            for (int i = -r; i <= r; i++) {
                int c = src[index(line, clamp(i, len), horizontal, w)];
                a += c >>> 24; rr += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff;
            }
            for (int i = 0; i < len; i++) {
                dst[index(line, i, horizontal, w)] =
                        (int) (a / div) << 24 | (int) (rr / div) << 16 | (int) (g / div) << 8 | (int) (b / div);
                int cOut = src[index(line, clamp(i - r, len), horizontal, w)];
                int cIn = src[index(line, clamp(i + r + 1, len), horizontal, w)];
                a += (cIn >>> 24) - (cOut >>> 24);
                rr += ((cIn >> 16) & 0xff) - ((cOut >> 16) & 0xff);
                g += ((cIn >> 8) & 0xff) - ((cOut >> 8) & 0xff);
                b += (cIn & 0xff) - (cOut & 0xff);
            }
        }
    }

    private static int clamp(int i, int len) {
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }

    private static int index(int line, int i, boolean horizontal, int w) {
        return horizontal ? line * w + i : i * w + line;
    }
}
