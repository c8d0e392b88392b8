package payments.zomato.ui.android.utils

/** Colours of the payment screens. */
object PaymentColorUtils {

    /** The colour of the server's colour text [color] (see [ColorParser.parse]). */
    @JvmStatic
    fun parseColor(color: String): Int = ColorParser.parse(color)
}
