// Stands in for androidx.compose.ui.text.style.TextDecoration (Jetpack Compose UI, not on this build's class
// path): a mask of lines drawn with text (1 underline, 2 line-through).
package androidx.compose.ui.text.style

class TextDecoration(val mask: Int)
