// Stands in for androidx.compose.runtime.x0 (Jetpack Compose runtime, served, but an internal or compiled form that plain Kotlin cannot name):
// SkippableUpdater under its shrunk name: updates the node being composed through the composer a.
package androidx.compose.runtime

class x0<T>(@JvmField val a: Composer)
