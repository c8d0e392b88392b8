// Stands in for shrunk internals of androidx.compose.foundation.layout (Jetpack Compose foundation, served, but an internal or compiled form that plain Kotlin cannot name): c is window insets and w the insets limited to some sides; k0 is padding values and h0
// two paddings added together.
package androidx.compose.foundation.layout

interface c

/** [insets] on the [sides] only; marker is the shrunk constructor's unused argument. */
class w(@JvmField val insets: c, @JvmField val sides: Int, marker: Any?) : c

interface k0

class h0(@JvmField val first: k0, @JvmField val second: k0) : k0
