package com.calvizo.calvizoCommonsKit.utils.util.curator

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * Turns the snippets of a page response into list items: each snippet's parsed data becomes one
 * item, in response order; snippets whose data is missing or not a list item are left out.
 */
class SnippetCurator {

    fun curate(items: List<SnippetResponseData>?): List<UniversalRvData> =
        items?.mapNotNull { it.getSnippetData() as? UniversalRvData }.orEmpty()
}
