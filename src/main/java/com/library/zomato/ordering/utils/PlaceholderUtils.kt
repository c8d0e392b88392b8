package com.library.zomato.ordering.utils

/** Fills the variables ("{var1}" ...) that server texts carry. */
object PlaceholderUtils {

    /** [text] with each "{name}" (or "${name}") of [variables] replaced by its value; null stays null. */
    @JvmStatic
    fun replaceVariables(text: String?, variables: Map<String, String>): String? =
        StringHelper.replacePlaceholders(text, variables)
}
