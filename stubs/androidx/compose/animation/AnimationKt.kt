// Stands in for androidx.compose.animation.n (Jetpack Compose animation, not on this build's class path): a
// animates a packed colour as state. Nothing animates here: the state holds the target colour at once.
package androidx.compose.animation

import androidx.compose.runtime.j1
import androidx.compose.runtime.j1Of

object n {
    @JvmStatic
    fun a(targetValue: Long, animationSpec: Any?, composer: androidx.compose.runtime.d, changed: Int): j1<androidx.compose.ui.graphics.u> =
        j1Of(androidx.compose.ui.graphics.u(targetValue))
}
