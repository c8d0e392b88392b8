// Stands in for androidx.compose.ui.text.input.TextFieldValue (Jetpack Compose UI, not on this build's class
// path): the text of an editable field.
package androidx.compose.ui.text.input

class TextFieldValue(val text: String = "")
