// Stands in for androidx.compose.ui.layout's IntrinsicMinMax and IntrinsicWidthHeight (Jetpack Compose UI, not on
// this build's class path): which intrinsic size a measurement asks for.
package androidx.compose.ui.layout

enum class IntrinsicMinMax {
    Min,
    Max
}

enum class IntrinsicWidthHeight {
    Width,
    Height
}
