// Stands in for two shrunk types of androidx.compose.foundation (Jetpack Compose foundation, not on this build's
// class path): w is an overscroll effect, v the overscroll configuration (glow colour and padding).
package androidx.compose.foundation

interface w

class v(@JvmField val a: Long, @JvmField val b: Any?)
