/*
 * Adapts cart item snippet actions to the cart fragment by passing each action, together with the
 * item's success action, to the fragment's interactor.
 */
package com.application.zomato.zomatoPayV2.cartPage.view

import com.application.zomato.zomatoPayV2.cartPage.view.snippet.cartItemSnippet.CartItemSnippet
import com.application.zomato.zomatoPayV2.cartPage.view.snippet.cartItemSnippet.ZomatoPayV2CartItemData
import com.zomato.ui.atomiclib.data.action.ActionItemData

class CartItemActionBridge(
    val fragment: ZomatoPayV2CartFragment,
) : CartItemSnippet.CartItemActionListener {
    override fun onCartItemAction(action: ActionItemData?, itemData: ZomatoPayV2CartItemData?) {
        // A null itemData sends a null success action, and a null interactor drops the call.
        fragment.interactor?.handleAction(action, itemData?.successAction)
    }
}
