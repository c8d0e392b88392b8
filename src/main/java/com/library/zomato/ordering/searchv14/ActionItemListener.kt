/*
 * Forwards an action item picked in the bottom sheet to ActionDispatcher with a refresh listener
 * tied to the fragment; a null item is ignored.
 */
package com.library.zomato.ordering.searchv14

import com.library.zomato.ordering.utils.ActionDispatcher
import com.zomato.ui.atomiclib.data.action.ActionItemData

class ActionItemListener(private val fragment: SearchV14Fragment):
    SearchV14BottomSheetFragment.ActionItemClickListener{
    override fun onActionItemSelected(data: ActionItemData?) {
        data?.let {
            ActionDispatcher.handleActionItem(
                it,
                SearchRefreshListener(fragment)
            )
        }
    }
}
