// Stands in for androidx.compose.ui.text.input.TextFieldValue (Jetpack Compose UI, not on this build's class
// path): the text of an editable field; under the shrunk names a_5 is its annotated text and b its selection
// (start in the high 32 bits, end in the low 32 bits; both at the end of the text unless given).
package androidx.compose.ui.text.input

import androidx.compose.ui.text.AnnotatedString

class TextFieldValue(val text: String = "", selection: Long = (text.length.toLong() shl 32) or text.length.toLong()) {
    @JvmField
    val a_5: AnnotatedString = AnnotatedString(text)

    @JvmField
    val b: Long = selection
}
