// Stands in for androidx.compose.ui.text.font.m (Jetpack Compose UI, served, but an internal or compiled form that plain Kotlin cannot name): FontStyle
// under its shrunk name: c is italic (0 is normal).
package androidx.compose.ui.text.font

object m {
    const val c = 1
}
