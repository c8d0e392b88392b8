package com.library.zomato.ordering.menucart.helpers

import com.library.zomato.ordering.data.ZMenuItem

/** Texts of a menu dish as its rows show them. */
object MenuItemHelper {

    /**
     * The dish's description for an expanded row: trimmed, with runs of blank lines and spaces
     * folded to one; "" without a description.
     */
    @JvmStatic
    fun getFormattedDescription(item: ZMenuItem): String =
        item.desc?.trim()
            ?.replace(Regex("[ \\t]+"), " ")
            ?.replace(Regex("\\n\\s*\\n+"), "\n\n")
            .orEmpty()
}
