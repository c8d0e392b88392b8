// Stands in for androidx.compose.foundation's Android overscroll effect and its configuration holders (Jetpack
// Compose foundation, not on this build's class path); no overscroll is drawn here.
package androidx.compose.foundation

import android.content.Context

open class AndroidEdgeEffectOverscrollEffect(context: Context, overscrollConfig: Any?)

object AndroidOverscrollKt {
    @JvmField
    val a: Any = Any()
}

object OverscrollConfigurationKt {
    @JvmField
    val a: Any = Any()
}
