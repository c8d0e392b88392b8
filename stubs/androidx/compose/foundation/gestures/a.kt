// Stands in for androidx.compose.foundation.gestures.a (Jetpack Compose foundation, served, but an internal or compiled form that plain Kotlin cannot name): the default fling behaviour under its shrunk name, which slows a fling down with the decay spec a.
package androidx.compose.foundation.gestures

class a(@JvmField val a: androidx.compose.animation.core.o<Float>)
