// Stands in for shrunk types of androidx.compose.animation.core (Jetpack Compose animation, served, but an internal or compiled form that plain Kotlin cannot name): j is an animation vector (the values an animation moves); q0 a duration-based vectorized spec
// (f() its delay and g() its duration, both in ms); m0 a vectorized spec whose c gives the end velocity for
// the play time d gives; b a running animation whose c() is its duration in nanoseconds.
package androidx.compose.animation.core

abstract class j

interface q0 {
    fun f(): Int

    fun g(): Int
}

interface m0 {
    fun d(initialValue: j, targetValue: j, initialVelocity: j): Long

    fun c(playTimeNanos: Long, initialValue: j, targetValue: j, initialVelocity: j): j
}

interface b {
    fun c(): Long
}
