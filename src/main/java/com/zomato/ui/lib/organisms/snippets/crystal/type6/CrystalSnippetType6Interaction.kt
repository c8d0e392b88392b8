package com.zomato.ui.lib.organisms.snippets.crystal.type6

import com.zomato.ui.atomiclib.data.action.ActionItemData

/** Taps on a crystal type 6 snippet. */
interface CrystalSnippetType6Interaction {
    /** The snippet's own action (its button or icon) was tapped. */
    fun onCrystalType6ActionClicked(actionData: ActionItemData?, data: CrystalSnippetDataType6)

    /** The card itself was tapped. */
    fun onCrystalType6SnippetClicked(data: CrystalSnippetDataType6?)

    /** An action item inside the snippet was tapped. */
    fun onActionItemClicked(actionData: ActionItemData?)

    /** A secondary action item inside the snippet was tapped. */
    fun onSecondaryActionItemClicked(actionData: ActionItemData?)
}
