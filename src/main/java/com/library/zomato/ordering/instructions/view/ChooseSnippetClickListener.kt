/*
 * Sends taps on choose-snippet items to the fragment's view model. It marks the item as selected
 * first and then runs its click action. Impressions are ignored, and nothing happens while the
 * view model is null.
 */
package com.library.zomato.ordering.instructions.view

import com.library.zomato.ordering.menucart.rv.viewholders.ChooseSnippetInteraction
import com.zomato.ui.lib.organisms.snippets.crystal.data.ChooseSnippetItemData

class ChooseSnippetClickListener(private val fragment: InstructionsFragment) : ChooseSnippetInteraction {
    override fun onChooseItemClicked(data: ChooseSnippetItemData) {
        fragment.viewModel?.selectChooseSnippet(data)
        fragment.viewModel?.performClickAction(data.clickAction)
    }

    override fun onChooseItemImpression(data: ChooseSnippetItemData) {
    }

}
