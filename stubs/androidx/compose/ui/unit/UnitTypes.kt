// Stands in for shrunk types of androidx.compose.ui.unit (Jetpack Compose UI, served, but an internal or compiled form that plain Kotlin cannot name):
// l is an integer size packed in a long (c = zero); b is the screen density: density, v0() the font scale,
// w0 turns dp into px and R px into dp.
package androidx.compose.ui.unit

class l(@JvmField val a: Long) {
    companion object {
        @JvmField
        val c: Long = 0L
    }
}

interface b {
    val density: Float

    fun v0(): Float

    fun w0(dp: Float): Float = dp * density

    fun R(px: Float): Float = px / density
}
