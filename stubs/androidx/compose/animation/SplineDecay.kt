// Stands in for androidx.compose.animation.r (Jetpack Compose animation, served, but an internal or compiled form that plain Kotlin cannot name): the
// spline-based float decay of a fling under its shrunk name, for the screen density a.
package androidx.compose.animation

class r(@JvmField val a: androidx.compose.ui.unit.b)
