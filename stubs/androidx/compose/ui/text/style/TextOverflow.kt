// Stands in for androidx.compose.ui.text.style.TextOverflow (Jetpack Compose UI, not on this build's class path).
package androidx.compose.ui.text.style

enum class TextOverflow {
    Clip,
    Ellipsis,
    Visible
}
