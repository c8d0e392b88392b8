// Stands in for androidx.compose.animation.n (Jetpack Compose animation, served, but an internal or compiled form that plain Kotlin cannot name): a
// animates a packed colour as state. Nothing animates here: the state holds the target colour at once.
package androidx.compose.animation

import androidx.compose.runtime.j1
import androidx.compose.runtime.j1Of

object n {
    @JvmStatic
    fun a(targetValue: Long, animationSpec: Any?, composer: androidx.compose.runtime.Composer, changed: Int): j1<androidx.compose.ui.graphics.u> =
        j1Of(androidx.compose.ui.graphics.u(targetValue))
}
