// Stands in for androidx.compose.runtime.Composer (Jetpack Compose runtime, not on this build's class path):
// the composition state that composable code reads its locals from (J, the shrunk consume) and whose `a.a`
// is the "nothing remembered yet" marker. With no composition behind it, groups (A opens, I closes) are not
// tracked, nothing is remembered (B answers the marker, v drops the value) and every key counts as changed (l);
// e ends a node.
package androidx.compose.runtime

interface Composer {
    fun J(key: Any?): Any?

    fun A(key: Int) {
    }

    fun I() {
    }

    fun l(value: Any?): Boolean = true

    fun B(): Any? = a.a

    fun v(value: Any?) {
    }

    /** Ends the node being composed; with no node tree here there is nothing to end. */
    fun e() {
    }

    object a {
        @JvmField
        val a: Any = Any()
    }
}
