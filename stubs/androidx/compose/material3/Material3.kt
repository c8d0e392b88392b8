// Stands in for androidx.compose.material3's LocalContentColor and ColorSchemeKt (Jetpack Compose Material 3, not
// on this build's class path). Without a theme, content is black and the colour-scheme lookups answer black.
package androidx.compose.material3

import androidx.compose.ui.graphics.Color

object LocalContentColor {
    val current: Color
        get() = Color(0xFF000000L)
}

object ColorSchemeKt {
    @JvmField
    val a_5: Any = Any()

    @JvmStatic
    fun f(token: Any?, composer: Any?): Long = 0xFF000000L

    @JvmStatic
    fun c(background: Long, composer: Any?): Long = 0xFF000000L

    @JvmStatic
    fun e(scheme: p?, token: Any?): Long = 0xFF000000L
}
