// Stands in for androidx.compose.ui.text.TextLayoutResult (Jetpack Compose UI, not on this build's class path):
// the result of laying out a text. No text is laid out here.
package androidx.compose.ui.text

class TextLayoutResult
