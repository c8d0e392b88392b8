// Stands in for androidx.compose.runtime.ComposerImpl (Jetpack Compose runtime, not on this build's class path):
// a composer with no composition behind it, so no composition local is provided (J answers null).
package androidx.compose.runtime

open class ComposerImpl : Composer {
    override fun J(key: Any?): Any? = null
}
