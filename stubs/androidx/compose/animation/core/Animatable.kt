// Stands in for androidx.compose.animation.core's Animatable, TwoWayConverter, AnimationVector1D and
// VectorConvertersKt (Jetpack Compose animation, not on this build's class path): a value that can be animated;
// here it only holds its value. VectorConvertersKt.a is the Float converter.
package androidx.compose.animation.core

interface TwoWayConverter<T, V>

class AnimationVector1D(var value: Float = 0f)

class Animatable<T, V>(initialValue: T, val typeConverter: TwoWayConverter<T, V>?, val visibilityThreshold: T? = null) {
    var value: T = initialValue
}

object VectorConvertersKt {
    @JvmField
    val a: TwoWayConverter<Float, AnimationVector1D> = object : TwoWayConverter<Float, AnimationVector1D> {}
}
