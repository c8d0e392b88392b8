// Stands in for androidx.compose.ui.platform's LocalContext, AndroidComposeView and the composition-local holders
// (Jetpack Compose UI, not on this build's class path). No composition exists here, so nothing provides a
// context: reading LocalContext.current fails.
package androidx.compose.ui.platform

import android.content.Context
import android.widget.FrameLayout

object LocalContext {
    val current: Context
        get() = throw IllegalStateException("no Compose composition on this build")
}

open class AndroidComposeView(context: Context) : FrameLayout(context)

object AndroidCompositionLocals_androidKt {
    @JvmField
    val b: Any = Any()
}

object CompositionLocalsKt {
    @JvmField
    val e: Any = Any()
}

object InspectableValueKt {
    @JvmField
    val a: Any = Any()
}
