// Stands in for shrunk internals of androidx.compose.ui.graphics (Jetpack Compose UI, served, but an internal or compiled form that plain Kotlin cannot name): d is the Android image bitmap (a the platform bitmap), b the Android canvas wrapper (a the platform
// canvas), e and k the bitmap helpers, u the Color value (a the packed colour) and t0 the solid-colour brush.
package androidx.compose.ui.graphics

import android.graphics.Bitmap
import androidx.compose.ui.graphics.colorspace.Rgb

class d(@JvmField val a: Bitmap)

class b {
    @JvmField
    var a: android.graphics.Canvas? = null
}

class u(@JvmField val a: Long) {
    companion object {
        /** [color] (ARGB in its low 32 bits) with its alpha set to [alpha]. */
        @JvmStatic
        fun b(color: Long, alpha: Float): Long {
            val a = (alpha.coerceIn(0f, 1f) * 255f + 0.5f).toLong()
            return (color and 0xFFFFFFL) or (a shl 24)
        }
    }
}

/** Solid colour [a]; the second argument is the shrunk constructor's unused marker. */
class t0(@JvmField val a: Long, marker: Any?)

object e {
    /** The platform bitmap of [bitmap]. */
    @JvmStatic
    fun a(bitmap: d): Bitmap = bitmap.a

    /** Compose's bitmap config: 0 ARGB_8888, 1 ALPHA_8, 2 RGB_565, 3 RGBA_F16, 4 HARDWARE; others ARGB_8888. */
    @JvmStatic
    fun b(config: Int): Bitmap.Config = when (config) {
        1 -> Bitmap.Config.ALPHA_8
        2 -> Bitmap.Config.RGB_565
        3 -> Bitmap.Config.RGBA_F16
        4 -> Bitmap.Config.HARDWARE
        else -> Bitmap.Config.ARGB_8888
    }
}

object k {
    /** A bitmap of the Compose [config]; the colour space is sRGB, the only one known here. */
    @JvmStatic
    fun c(width: Int, height: Int, config: Int, hasAlpha: Boolean, colorSpace: Rgb): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, e.b(config))
        bitmap.setHasAlpha(hasAlpha)
        return bitmap
    }
}
