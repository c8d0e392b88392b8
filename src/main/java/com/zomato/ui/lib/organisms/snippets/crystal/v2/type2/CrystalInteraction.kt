package com.zomato.ui.lib.organisms.snippets.crystal.v2.type2

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionListener
import com.zomato.ui.lib.organisms.snippets.crystal.type2.CrystalSnippetDataType2

/**
 * Told when a crystal snippet binds its right button, when that button starts an API action, and
 * when its left (only) button is tapped.
 */
interface CrystalInteraction {
    fun onButtonBound()
    fun onLoadingAction(data: CrystalSnippetDataType2?, callback: ApiCallActionListener)

    /** The snippet's left button was tapped (after its click was tracked). */
    fun onCrystalSnippetButtonClicked(data: CrystalSnippetDataType2?) {}

    /** The snippet's button was tapped (the crystal page's snippet, before its click is tracked). */
    fun onButtonClicked(data: CrystalSnippetDataType2?) {}

    /** The snippet itself was tapped; [data] is its click action. */
    fun onCrystalSnippetV2Type2Clicked(data: ActionItemData?) {}

    /** The snippet's icon was tapped; [clickAction] is the icon's action. */
    fun onIconClicked(clickAction: ActionItemData?) {}
}
