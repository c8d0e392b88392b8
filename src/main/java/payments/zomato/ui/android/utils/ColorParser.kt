package payments.zomato.ui.android.utils

import android.graphics.Color

/** Reads the colours the payments server sends as text ("#RRGGBB", "#AARRGGBB" or a colour name). */
object ColorParser {

    /** The colour of [color]; black when the text is not a colour. */
    @JvmStatic
    fun parse(color: String): Int = try {
        Color.parseColor(color.trim())
    } catch (e: IllegalArgumentException) {
        Color.BLACK
    } catch (e: StringIndexOutOfBoundsException) {
        Color.BLACK
    }
}
