package unnamed

import androidx.compose.ui.graphics.o
import androidx.compose.ui.graphics.q
import androidx.compose.ui.graphics.r0
import androidx.compose.ui.text.e
import androidx.compose.ui.text.style.h

/**
 * Drawing steps shared by the text layouts.
 */
object SharedUtils {
    /**
     * Paints one laid-out paragraph on [canvas] with no draw style of its own. A null [brush]
     * paints in the paragraph's own colour.
     */
    @JvmStatic
    fun drawParagraph(paragraph: e, canvas: q, brush: o?, alpha: Float, shadow: r0?, decoration: h?) {
        paragraph.b(canvas, brush, alpha, shadow, decoration, null)
    }
}
