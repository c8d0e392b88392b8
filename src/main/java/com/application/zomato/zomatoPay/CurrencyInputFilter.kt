package com.application.zomato.zomatoPay

import android.text.InputFilter
import android.text.Spanned
import java.text.DecimalFormat

/**
 * Keeps an amount field a valid amount in [currencyFormatter]'s locale: digits, its grouping
 * separators and one decimal separator with at most the formatter's fraction digits, and (when
 * [maxValue] is set) no amount above it. With [replacePointWithDecimalSeparator], a typed '.'
 * becomes the locale's decimal separator.
 */
class CurrencyInputFilter(
    private val currencyFormatter: DecimalFormat,
    private val replacePointWithDecimalSeparator: Boolean,
    private val maxValue: Number?
) : InputFilter {

    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        source ?: return null
        val symbols = currencyFormatter.decimalFormatSymbols
        val decimalSeparator = symbols.decimalSeparator
        val groupingSeparator = symbols.groupingSeparator
        var insert = source.subSequence(start, end).toString()
        if (replacePointWithDecimalSeparator) {
            insert = insert.replace('.', decimalSeparator)
        }
        if (insert.any { !it.isDigit() && it != decimalSeparator && it != groupingSeparator }) {
            return ""
        }
        val current = dest?.toString() ?: ""
        val result = current.substring(0, dstart) + insert + current.substring(dend)
        val plain = result.replace(groupingSeparator.toString(), "")
        val separatorCount = plain.count { it == decimalSeparator }
        if (separatorCount > 1) {
            return ""
        }
        if (separatorCount == 1 &&
            plain.length - plain.indexOf(decimalSeparator) - 1 > currencyFormatter.maximumFractionDigits
        ) {
            return ""
        }
        if (maxValue != null && plain.isNotEmpty()) {
            val amount = plain.replace(decimalSeparator, '.').toDoubleOrNull()
            if (amount != null && amount > maxValue.toDouble()) {
                return ""
            }
        }
        return if (insert == source.subSequence(start, end).toString()) null else insert
    }
}
