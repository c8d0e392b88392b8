// Stands in for androidx.compose.ui.text.style.h (Jetpack Compose UI, served, but an internal or compiled form that plain Kotlin cannot name):
// TextDecoration under its shrunk name: a mask of lines drawn with text (1 underline, 2 line-through).
package androidx.compose.ui.text.style

class h(@JvmField val a: Int)
