package com.library.zomato.ordering.utils

import android.os.Bundle

/** Null-safe string helpers. */
object StringUtils {

    /** The string, or "" for null. */
    @JvmStatic
    fun nonNull(text: String?): String = text ?: ""

    @JvmStatic
    fun nonNullString(text: String?): String = text ?: ""

    /** Text for display: null becomes "" and surrounding blanks are dropped. */
    @JvmStatic
    fun formatText(text: String?): String = text?.trim().orEmpty()

    /**
     * A Bundle of string extras from alternating keys and values: ("title", "Hi", "hint", null)
     * puts "title" -> "Hi" and "hint" -> null. A trailing key without a value is ignored.
     */
    @JvmStatic
    fun createBundle(vararg keysAndValues: String?): Bundle {
        val bundle = Bundle()
        var i = 0
        while (i + 1 < keysAndValues.size) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1])
            i += 2
        }
        return bundle
    }
}
