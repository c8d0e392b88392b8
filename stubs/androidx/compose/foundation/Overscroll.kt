// Stands in for androidx.compose.foundation's Android overscroll effect and its configuration holders (Jetpack
// Compose foundation, not on this build's class path); no overscroll is drawn here. AndroidOverscrollKt.a_5 is the
// effect used when no overscroll configuration is given: it draws nothing.
package androidx.compose.foundation

import android.content.Context

open class AndroidEdgeEffectOverscrollEffect(context: Context, overscrollConfig: Any?) : w

object AndroidOverscrollKt {
    @JvmField
    val a: Any = Any()

    @JvmField
    val a_5: w = object : w {}
}

object OverscrollConfigurationKt {
    @JvmField
    val a: Any = Any()
}
