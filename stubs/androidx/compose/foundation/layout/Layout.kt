// Stands in for the parts of androidx.compose.foundation.layout (Jetpack Compose foundation, not on this build's
// class path) that the program names: Column, the size and padding modifiers, and the row/column enums.
// Nothing is laid out here: the modifiers return their receiver and Column runs its content once.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

interface ColumnScope

inline fun Column(modifier: Modifier = Modifier, content: ColumnScope.() -> Unit) {
    object : ColumnScope {}.content()
}

fun Modifier.fillMaxSize(fraction: Float = 1f): Modifier = this

fun Modifier.padding(start: Dp = Dp(0f), top: Dp = Dp(0f), end: Dp = Dp(0f), bottom: Dp = Dp(0f)): Modifier = this

enum class LayoutOrientation {
    Horizontal,
    Vertical
}

enum class SizeMode {
    Wrap,
    Expand
}
