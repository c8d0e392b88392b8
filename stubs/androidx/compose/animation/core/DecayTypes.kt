// Stands in for two shrunk types of androidx.compose.animation.core (Jetpack Compose animation, served, but an internal or compiled form that plain Kotlin cannot name): o is a decay animation spec (how a fling slows down), p the spec built from a float
// decay (a).
package androidx.compose.animation.core

interface o<T>

class p<T>(@JvmField val a: Any?) : o<T>
