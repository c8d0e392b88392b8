package com.library.zomato.ordering.utils

import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import kotlin.math.abs

/**
 * Price and image helpers of the menu's item rows and customisation options.
 */
object ZUtil {
    /**
     * The price of an option. With [showAsDelta] it reads as a change to the item's price, signed
     * ("+₹20", "-₹15"); otherwise as a plain price ("₹20"). The currency goes after the amount,
     * with a space, when [isCurrencySuffix].
     */
    @JvmStatic
    fun getDisplayPrice(currency: String?, price: Double, isCurrencySuffix: Boolean, showAsDelta: Boolean): String {
        if (!showAsDelta) {
            return MenuCartUIHelper.getFormattedPrice(price, currency, isCurrencySuffix, true)
        }
        val sign = if (price < 0) "-" else "+"
        return sign + MenuCartUIHelper.getFormattedPrice(abs(price), currency, isCurrencySuffix, true)
    }

    /** The image at [url] for a [width] x [height] pixel slot; see [CartUtils.getResizedImageUrl]. */
    @JvmStatic
    fun getResizedImageUrl(width: Int, height: Int, url: String?): String =
        CartUtils.getResizedImageUrl(width, height, url)
}
