// Stands in for androidx.compose.ui.unit.Dp (Jetpack Compose UI, not on this build's class path): a length in
// density-independent pixels.
package androidx.compose.ui.unit

@JvmInline
value class Dp(val value: Float)
