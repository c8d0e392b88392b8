package com.library.zomato.ordering.utils

/** Text helpers for the menu's item data. */
object StringHelper {

    /** The text, or "" when there is none. */
    @JvmStatic
    fun getSafeString(text: String?): String = text ?: ""

    /**
     * Replaces each "${key}" or "{key}" in [text] by its value from [values]; placeholders whose
     * key is not in the map stay as they are. A null text stays null.
     */
    @JvmStatic
    fun replacePlaceholders(text: String?, values: Map<String, String>): String? {
        var result = text ?: return null
        values.forEach { (key, value) ->
            if (key.isNotEmpty()) result = result.replace("\${$key}", value).replace("{$key}", value)
        }
        return result
    }
}

/** The text with its placeholders filled in, as [StringHelper.replacePlaceholders]. */
fun String?.replacePlaceholders(values: Map<String, String>): String? = StringHelper.replacePlaceholders(this, values)
