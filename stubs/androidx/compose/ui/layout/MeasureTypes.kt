// Stands in for shrunk types of androidx.compose.ui.layout (Jetpack Compose UI, served, but an internal or compiled form that plain Kotlin cannot name):
// k is the scope intrinsic measurements run in (its layout direction); l wraps such a scope with a direction;
// d is a measurable asked for one intrinsic size (min or max, width or height); c0 is a measure policy, whose d
// measures the children under the packed constraints and returns the result's size (e0).
package androidx.compose.ui.layout

import androidx.compose.ui.unit.LayoutDirection

interface k {
    val layoutDirection: LayoutDirection
}

class l(@JvmField val a: k, override val layoutDirection: LayoutDirection) : k

class d(@JvmField val a: j, @JvmField val b: MinMax, @JvmField val c: WidthHeight) {
    /** Stand-in for Compose UI's IntrinsicMinMax, internal to the served library and so not nameable here. */
    enum class MinMax { Min, Max }

    /** Stand-in for Compose UI's IntrinsicWidthHeight, internal to the served library likewise. */
    enum class WidthHeight { Width, Height }
}

interface e0 {
    val width: Int
    val height: Int
}

interface c0 {
    fun d(scope: l, measurables: List<d>, constraints: Long): e0
}
