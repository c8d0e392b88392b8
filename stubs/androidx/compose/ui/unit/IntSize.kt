// Stands in for androidx.compose.ui.unit.IntSize (Jetpack Compose UI, not on this build's class path):
// a size in whole pixels.
package androidx.compose.ui.unit

data class IntSize(val width: Int, val height: Int)
