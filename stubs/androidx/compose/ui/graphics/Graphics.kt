// Stands in for androidx.compose.ui.graphics's Canvas, ClipOp and Color (Jetpack Compose UI, not on this build's
// class path). Color keeps the packed ARGB value in its low 32 bits; b is the shrunk "same colour with alpha".
package androidx.compose.ui.graphics

import androidx.compose.ui.geometry.Rect

interface Canvas {
    fun save()
    fun restore()
    fun clipRect(rect: Rect, clipOp: ClipOp)
}

enum class ClipOp {
    Difference,
    Intersect
}

class Color(val value: Long) {
    val alpha: Float get() = ((value shr 24) and 0xFF).toFloat() / 255f

    fun copy(alpha: Float = this.alpha): Color = Color(b(value, alpha))

    companion object {
        @JvmStatic
        fun b(color: Long, alpha: Float): Long {
            val a = (alpha.coerceIn(0f, 1f) * 255f + 0.5f).toLong()
            return (color and 0xFFFFFFL) or (a shl 24)
        }
    }
}
