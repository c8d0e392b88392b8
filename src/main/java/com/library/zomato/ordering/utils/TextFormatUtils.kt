package com.library.zomato.ordering.utils

/** Text formatting for server texts that carry placeholders. */
object TextFormatUtils {

    /**
     * [text] with each "{key}" (or "${key}") of [placeholders] replaced by its value, e.g.
     * "You saved ₹{saved_amount}" with saved_amount "57" gives "You saved ₹57". Null stays null.
     */
    @JvmStatic
    fun replacePlaceholders(text: String?, placeholders: Map<String, String>): String? =
        StringHelper.replacePlaceholders(text, placeholders)
}
