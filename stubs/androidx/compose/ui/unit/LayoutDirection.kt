// Stands in for androidx.compose.ui.unit.LayoutDirection (Jetpack Compose UI, not on this build's class path).
package androidx.compose.ui.unit

enum class LayoutDirection {
    Ltr,
    Rtl
}
