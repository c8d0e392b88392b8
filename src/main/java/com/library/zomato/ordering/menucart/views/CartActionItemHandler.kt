/*
 * Passes each action item to the fragment's view model with a null second argument, and does
 * nothing while no view model exists.
 */
package com.library.zomato.ordering.menucart.views

import com.zomato.ui.atomiclib.data.action.ActionItemData

internal class CartActionItemHandler(private val fragment: BaseCartFragment) :
    Function1<ActionItemData, Unit> {
    override fun invoke(it: ActionItemData) {
        fragment.viewModel?.processActionData(it, null)
    }
}
