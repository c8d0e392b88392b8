/*
 * Limits typed input to a decimal amount with at most maxIntegerDigits digits before the separator
 * and two after it, taking the separator characters from the given DecimalFormat. On each edit,
 * filter resets its counters and scans the current text, skipping the range being replaced. It
 * then rejects the insertion by returning an empty string, or accepts it by returning the source,
 * which may have been rewritten. The fields only hold scratch state for one call, so nothing
 * carries over between edits.
 */
package com.application.zomato.zomatoPayV2.cartPage.domain

import android.text.InputFilter
import android.text.Spanned

import java.text.DecimalFormat

class DecimalInputFilter(private val maxIntegerDigits: Int, private val format: DecimalFormat) : InputFilter {
    /**
     * Count of digits left of the decimal separator in the remaining text; compared against
     * maxIntegerDigits.
     */
    private var integerDigits: Int = 0
    private var inIntegerPart: Boolean = true
    private var decimalSeen: Boolean = false
    /**
     * Count of digits right of the separator; the limit is two.
     */
    private var fractionDigits: Int = 0
    private var groupingSeparator: Char = ','
    private var decimalSeparator: Char = '.'
    private var lastText: CharSequence = ""

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence {
        integerDigits = 0
        inIntegerPart = true
        decimalSeen = false
        fractionDigits = 0
        // When the format has no symbols, these fall back to '.' for grouping and ',' for decimal,
        // the reverse of the field initialisers.
        groupingSeparator = format.decimalFormatSymbols?.groupingSeparator ?: '.'
        decimalSeparator = format.decimalFormatSymbols?.decimalSeparator ?: ','
        lastText = source ?: ""

        // Typing the decimal separator into an empty field is accepted at once, before any
        // counting, so ".50" style entry can start with the separator.
        if (lastText.firstOrNull() == decimalSeparator && dest?.isEmpty() == true) {
            return lastText
        }

        // A leading '.' is rewritten so the inserted text becomes the locale's decimal separator
        // alone.
        if (lastText.firstOrNull() == '.') {
            lastText = decimalSeparator.toString()
        }

        // The whole field is scanned except the range being replaced, so the counts reflect the
        // text that will remain around the insertion.
        dest?.forEachIndexed { index, char ->
            if (index in dstart until dend) return@forEachIndexed
            // Grouping separators count toward neither part; only the decimal separator switches
            // counting from the integer part to the fraction part.
            if (char == decimalSeparator || char == groupingSeparator) {
                if (char == decimalSeparator) {
                    decimalSeen = true
                    inIntegerPart = false
                }
            } else {
                if (inIntegerPart) {
                    integerDigits++
                } else {
                    fractionDigits++
                }
            }
        }

        // A second decimal separator is rejected when the remaining text already has one.
        if (lastText.firstOrNull() == decimalSeparator && decimalSeen) {
            return ""
        } else if ((dest?.indexOf(decimalSeparator) ?: -1).let { it == -1 || dstart <= it } &&
            integerDigits >= maxIntegerDigits &&
            lastText.firstOrNull() != decimalSeparator
        ) {
            // With maxIntegerDigits 5 and the field "12345", typing "6" at the end gives
            // integerDigits 5, so it is rejected, while typing the separator is still allowed.
            return ""
        } else if (fractionDigits >= 2 && dstart > (dest?.indexOf(decimalSeparator) ?: -1)) {
            // This applies only when the caret is after the separator, so digits can still be
            // added to the integer part.
            return ""
        }

        return lastText
    }
}
