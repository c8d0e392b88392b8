// Stands in for androidx.compose.foundation.gestures.a (Jetpack Compose foundation, not on this build's class
// path): the default fling behaviour under its shrunk name, which slows a fling down with the decay spec a.
package androidx.compose.foundation.gestures

class a(@JvmField val a: androidx.compose.animation.core.o<Float>)
