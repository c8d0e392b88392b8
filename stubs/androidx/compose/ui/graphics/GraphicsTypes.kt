// Stands in for shrunk types of androidx.compose.ui.graphics (Jetpack Compose UI, served, but an internal or compiled form that plain Kotlin cannot name): q is the drawing canvas (e moves its origin by dx, dy), o a brush (a paint source), r0 a shadow (colour,
// offset, blur radius).
package androidx.compose.ui.graphics

interface q {
    fun e(dx: Float, dy: Float)
}

abstract class o

class r0(@JvmField val a: Long, @JvmField val b: Long, @JvmField val c: Float)
