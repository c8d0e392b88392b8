// Stands in for androidx.compose.ui.text.android.h (Jetpack Compose UI, served, but an internal or compiled form that plain Kotlin cannot name): its
// API 29 paint helper under the shrunk name: a(paint, text, start, end, rect) writes the bounds of
// text[start, end) as drawn by paint into rect.
package androidx.compose.ui.text.android

import android.graphics.Paint
import android.graphics.Rect

object h {
    @JvmStatic
    fun a(paint: Paint, text: CharSequence, start: Int, end: Int, rect: Rect) {
        paint.getTextBounds(text, start, end, rect)
    }
}
