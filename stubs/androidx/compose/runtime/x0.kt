// Stands in for androidx.compose.runtime.x0 (Jetpack Compose runtime, not on this build's class path):
// SkippableUpdater under its shrunk name: updates the node being composed through the composer a.
package androidx.compose.runtime

class x0<T>(@JvmField val a: Composer)
