// Stands in for androidx.compose.ui.semantics.l (Jetpack Compose UI, served, but an internal or compiled form that plain Kotlin cannot name): the
// modifier that adds semantics (accessibility) properties under its shrunk name: whether descendants merge into
// it, whether it clears theirs, the block setting the properties, and its inspector info.
package androidx.compose.ui.semantics

class l(
    @JvmField val a: Boolean,
    @JvmField val b: Boolean,
    @JvmField val c: (Any?) -> Unit,
    @JvmField val d: Any?
) : androidx.compose.ui.d
