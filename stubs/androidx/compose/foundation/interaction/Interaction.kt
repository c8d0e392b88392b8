// Stands in for shrunk internals of androidx.compose.foundation.interaction (Jetpack Compose foundation, served, but an internal or compiled form that plain Kotlin cannot name): i is the mutable interaction source and d.a its "is focused" state. Nothing is ever
// focused here.
package androidx.compose.foundation.interaction

import androidx.compose.runtime.j1
import androidx.compose.runtime.j1Of

interface i

object d {
    @JvmStatic
    fun a(interactionSource: i, composer: androidx.compose.runtime.Composer, changed: Int): j1<Boolean> = j1Of(false)
}
