// Stands in for Compose Material 3's colour-scheme lookups that plain Kotlin cannot call on the served library:
// the internal ColorSchemeKt.fromToken/LocalColorScheme and the composable contentColorFor (a composable takes its
// Composer only through the Compose compiler). a_5 is the colour-scheme local, f a token's colour in the current
// scheme, c the content colour for a background and e a token's colour in the given scheme. Without a theme every
// colour is black. Colours are packed ARGB longs, as the callers hold them.
package androidx.compose.material3

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

object ColorSchemeLookup {
    @JvmField
    val a_5: ProvidableCompositionLocal<p> = staticCompositionLocalOf { p() }

    @JvmStatic
    fun f(token: Any?, composer: Any?): Long = 0xFF000000L

    @JvmStatic
    fun c(background: Long, composer: Any?): Long = 0xFF000000L

    @JvmStatic
    fun e(scheme: p?, token: Any?): Long = 0xFF000000L
}
