package com.application.zomato.zomatoPay

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/** Helpers shared by the pay-at-restaurant screens. */
object ZomatoPayHelper {

    /** Comma type 1: '.' groups thousands and ',' marks decimals (1.234,5); any other type the reverse. */
    private const val COMMA_TYPE_DECIMAL_COMMA = 1

    /**
     * The formatter for amounts of the given comma type: thousands grouped, at most two decimals,
     * e.g. 1,234.5 (or 1.234,5 for comma type 1).
     */
    @JvmStatic
    fun createFormatter(currencyCommaType: Int): DecimalFormat {
        val symbols = DecimalFormatSymbols(Locale.ENGLISH)
        if (currencyCommaType == COMMA_TYPE_DECIMAL_COMMA) {
            symbols.groupingSeparator = '.'
            symbols.decimalSeparator = ','
        } else {
            symbols.groupingSeparator = ','
            symbols.decimalSeparator = '.'
        }
        return DecimalFormat("#,##0.##", symbols).apply {
            maximumFractionDigits = 2
            isGroupingUsed = true
        }
    }
}
