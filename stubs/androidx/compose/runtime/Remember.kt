// Stands in for androidx.compose.runtime.remember (Jetpack Compose runtime, not on this build's class path):
// with no composition to keep values in, the value is computed on each call.
package androidx.compose.runtime

inline fun <T> remember(key1: Any?, calculation: () -> T): T = calculation()
