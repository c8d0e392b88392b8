// Stands in for androidx.compose.ui.text's TextLayoutResult, TextLayoutInput, MultiParagraph and TextStyle
// (Jetpack Compose UI, not on this build's class path): the result of laying out a text, what it was laid out
// from, its paragraphs and the style it is drawn in. No text is laid out or drawn here.
package androidx.compose.ui.text

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize

class TextLayoutResult(
    val layoutInput: TextLayoutInput,
    val multiParagraph: MultiParagraph,
    val size: IntSize
)

class TextLayoutInput(val style: TextStyle, val overflow: TextOverflow)

class MultiParagraph(val width: Float, val height: Float, val didExceedMaxLines: Boolean) {
    fun paint(canvas: Canvas, brush: Brush, alpha: Float, shadow: Shadow?, decoration: TextDecoration?) {}

    fun paint(canvas: Canvas, color: Color, shadow: Shadow?, decoration: TextDecoration?) {}
}

class TextStyle(
    val color: Color,
    val brush: Brush? = null,
    val alpha: Float = 1f,
    val shadow: Shadow? = null,
    val textDecoration: TextDecoration? = null
)
