// Stands in for androidx.compose.ui.text.AnnotatedString (Jetpack Compose UI, not on this build's class path):
// a text with styled ranges; a_5 is its plain text (no styles are kept here).
package androidx.compose.ui.text

class AnnotatedString(@JvmField val a_5: String)
