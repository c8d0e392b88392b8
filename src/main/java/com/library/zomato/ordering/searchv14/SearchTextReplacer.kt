package com.library.zomato.ordering.searchv14

import com.zomato.ui.lib.data.action.ReplaceSearchTextData

/** A search screen whose search bar text can be replaced by a click action ("replace search text"). */
interface SearchTextReplacer {
    fun replaceSearchText(data: ReplaceSearchTextData)
}
