// Stands in for androidx.compose.runtime.ComposerImpl (Jetpack Compose runtime, not on this build's class path):
// a composer with no composition behind it, so no composition local is provided (J answers null).
package androidx.compose.runtime

open class ComposerImpl : Composer {
    override fun J(key: Any?): Any? = null

    /** Ends the node being updated; with no node tree here there is nothing to end. */
    fun o() {
    }

    /** Records a changed-flag of the group; with no composition it answers that the value changed. */
    fun S(value: Boolean): Boolean = true
}
