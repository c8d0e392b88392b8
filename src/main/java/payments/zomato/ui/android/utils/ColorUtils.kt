package payments.zomato.ui.android.utils

/** Colours the payments server sends as text, as the payment screens read them. */
object ColorUtils {

    /** The colour of [color] (see [ColorParser.parse]); black when it is missing or not a colour. */
    @JvmStatic
    fun parseColor(color: String?): Int = ColorParser.parse(color.orEmpty())
}
