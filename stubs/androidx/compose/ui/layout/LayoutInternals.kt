// Stands in for shrunk internals of androidx.compose.ui.layout (Jetpack Compose UI, served, but an internal or compiled form that plain Kotlin cannot name): s is the layout modifier built from a measure block, s0 the scale factor (a = unspecified) and b the
// beyond-bounds layout, whose b_2 lists the layout directions.
package androidx.compose.ui.layout

/** Layout modifier running [measure]; [inspectorInfo] is the inspector's data. */
class s(val measure: Function3<*, *, *, *>, val inspectorInfo: Any?) : androidx.compose.ui.d

object s0 {
    /** The unspecified scale factor (both halves NaN). */
    @JvmField
    val a: Long = (java.lang.Float.floatToRawIntBits(Float.NaN).toLong() shl 32) or
        (java.lang.Float.floatToRawIntBits(Float.NaN).toLong() and 0xFFFFFFFFL)
}

interface b {
    /** Lays out items beyond the visible bounds in [direction] until [block] returns non-null, and returns that. */
    fun a(direction: Int, block: (Any?) -> Any?): Any?

    object b_2 {
        const val b = 1 // before
        const val c = 2 // after
        const val d = 3 // left
        const val e = 4 // right
        const val f = 5 // above
        const val g = 6 // below
    }
}
