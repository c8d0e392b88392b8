package com.library.zomato.ordering.menucart.rv.viewholders

import com.zomato.ui.lib.organisms.snippets.crystal.data.ChooseSnippetItemData

/**
 * What a "choose one" snippet reports for each of its options: a tap on the option, and the
 * option being shown.
 */
interface ChooseSnippetInteraction {
    fun onChooseItemClicked(data: ChooseSnippetItemData)
    fun onChooseItemImpression(data: ChooseSnippetItemData)
}
