/*
 * Plays two roles for the instructions list. A tapped crystal type 6 snippet has its click action
 * run through the fragment's view model. As a span item source, it looks up list items in the
 * fragment's adapter. Taps on action and secondary action items are ignored.
 */
package com.library.zomato.ordering.instructions.view

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.organisms.snippets.crystal.type6.CrystalSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.crystal.type6.CrystalSnippetType6Interaction

class InstructionsSnippetClickListener(private val fragment: InstructionsFragment) : CrystalSnippetType6Interaction, SpanLayoutConfigGridLayoutManager.SpanItemSource {
    override fun onCrystalType6ActionClicked(actionData: ActionItemData?, data: CrystalSnippetDataType6) {
    }

    override fun onCrystalType6SnippetClicked(data: CrystalSnippetDataType6?) {
        fragment.viewModel?.performClickAction(data?.clickAction)
    }

    override fun onActionItemClicked(actionData: ActionItemData?) {
    }

    /**
     * Returns null when the fragment has no adapter yet.
     */
    override fun getItemAtPosition(position: Int): Any? = fragment.adapter?.getItem(position)

    override fun onSecondaryActionItemClicked(actionData: ActionItemData?) {
    }
}
