/*
 * Callbacks a type 5 snippet sends out: one when it expands, one for its click action.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.type5

import com.zomato.ui.atomiclib.data.action.ActionItemData

interface CrystalSnippetType5Interaction {
    fun onSnippetExpanded( snippetData: CrystalSnippetDataType5? , isExpanded : Boolean?)
    fun onClickAction(clickAction: ActionItemData?)
}
