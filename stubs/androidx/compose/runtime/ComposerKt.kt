// Stands in for androidx.compose.runtime.ComposerKt (Jetpack Compose runtime, not on this build's class path):
// the holder of the runtime's shared keys.
package androidx.compose.runtime

object ComposerKt {
    @JvmField
    val a_5: Any = Any()
}
