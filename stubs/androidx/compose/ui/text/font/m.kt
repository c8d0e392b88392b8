// Stands in for androidx.compose.ui.text.font.m (Jetpack Compose UI, not on this build's class path): FontStyle
// under its shrunk name: c is italic (0 is normal).
package androidx.compose.ui.text.font

object m {
    const val c = 1
}
