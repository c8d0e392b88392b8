/*
 * Function object that forwards each ActionItemData straight to MenuFragment.handleAction and adds
 * no checks of its own.
 */
package com.library.zomato.ordering.menucart.views

import com.zomato.ui.atomiclib.data.action.ActionItemData

internal class HandleActionLambda(val menuFragment: MenuFragment) : (ActionItemData) -> Unit {

    override fun invoke(action: ActionItemData) {
        menuFragment.handleAction(action)
    }
}
