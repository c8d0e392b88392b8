// Stands in for two shrunk types of androidx.compose.foundation (Jetpack Compose foundation, served, but an internal or compiled form that plain Kotlin cannot name): w is an overscroll effect, v the overscroll configuration (glow colour and padding).
package androidx.compose.foundation

interface w

class v(@JvmField val a: Long, @JvmField val b: Any?)
