// Stands in for two shrunk internals of androidx.compose.animation.core (Jetpack Compose animation, served, but an internal or compiled form that plain Kotlin cannot name): h0 holds the animation constants (b, the unspecified time), and a.a animates a Dp value
// as state. Nothing animates here: the state holds the target value at once.
package androidx.compose.animation.core

import androidx.compose.runtime.j1
import androidx.compose.runtime.j1Of

object h0 {
    /** The "no time given" marker of animations. */
    @JvmField
    val b: Long = Long.MIN_VALUE
}

object a {
    /** The Dp [targetValue] as state, animated with [animationSpec] in Compose; here it is the target at once. */
    @JvmStatic
    fun a(targetValue: Float, animationSpec: Any?, composer: androidx.compose.runtime.Composer, changed: Int): j1<androidx.compose.ui.unit.d> =
        j1Of(androidx.compose.ui.unit.d(targetValue))
}
