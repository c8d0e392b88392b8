// Stands in for androidx.compose.animation.core's Animatable and VectorConvertersKt (Jetpack Compose animation,
// not on this build's class path): a value that can be animated; here it only holds its value.
package androidx.compose.animation.core

class Animatable<T, V>(initialValue: T, val typeConverter: Any?, val visibilityThreshold: T? = null) {
    var value: T = initialValue
}

object VectorConvertersKt {
    @JvmField
    val a: Any = Any()
}
