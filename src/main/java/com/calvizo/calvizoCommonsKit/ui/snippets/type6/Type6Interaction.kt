package com.calvizo.calvizoCommonsKit.ui.snippets.type6

import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.crystal.type6.CompositeIconData

/**
 * What a crystal type 6 snippet view reports: taps on the snippet (or its top right button) with
 * their click action, and taps on its right icon, right composite icon and right items.
 */
interface Type6Interaction {
    fun onSnippetClicked(actionItemData: ActionItemData, data: CrystalSnippetDataType6?)
    fun onRightIconClicked(iconData: IconData, data: CrystalSnippetDataType6)
    fun onRightCompositeIconClicked(compositeIconData: CompositeIconData, data: CrystalSnippetDataType6)

    /** A tap on a right item of [data], with that item's click action. */
    fun onCrystalSnippetType6RightItemClicked(actionItemData: ActionItemData?, data: CrystalSnippetDataType6)

    /** A tap on the snippet itself: its click action, if it has one, goes to [onSnippetClicked]. */
    fun onCrystalSnippetType6Clicked(data: CrystalSnippetDataType6?) {
        data?.clickAction?.let { onSnippetClicked(it, data) }
    }
}
