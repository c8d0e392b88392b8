// Stands in for androidx.compose.runtime.d: the Compose runtime's Composer under its shrunk name (Jetpack Compose,
// not on this build's class path); it behaves as [Composer], and `d.a.a` is the same "nothing remembered" marker.
package androidx.compose.runtime

interface d : Composer {
    object a {
        @JvmField
        val a: Any = Composer.a.a
    }
}
