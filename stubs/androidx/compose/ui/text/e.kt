// Stands in for androidx.compose.ui.text.e (Jetpack Compose UI, served, but an internal or compiled form that plain Kotlin cannot name): a laid-out
// paragraph under its shrunk name, with its height; b paints it on the canvas with the brush (none: its own
// colour), alpha, shadow, decoration and draw style given.
package androidx.compose.ui.text

import androidx.compose.ui.graphics.o
import androidx.compose.ui.graphics.q
import androidx.compose.ui.graphics.r0
import androidx.compose.ui.text.style.h

interface e {
    val height: Float

    fun b(canvas: q, brush: o?, alpha: Float, shadow: r0?, decoration: h?, drawStyle: Any?)
}
