// Stands in for androidx.compose.runtime.Composer (Jetpack Compose runtime, not on this build's class path):
// the composition state that composable code reads its locals from (J, the shrunk consume) and whose `a.a`
// is the "nothing remembered yet" marker.
package androidx.compose.runtime

interface Composer {
    fun J(key: Any?): Any?

    object a {
        @JvmField
        val a: Any = Any()
    }
}
