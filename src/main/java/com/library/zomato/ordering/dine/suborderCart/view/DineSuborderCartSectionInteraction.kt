package com.library.zomato.ordering.dine.suborderCart.view

import com.library.zomato.ordering.dine.suborderCart.domain.DineSuborderCartViewModelImpl
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartSnippetVR
import com.zomato.ui.atomiclib.data.action.ActionItemData

/** Taps on the suborder cart's section snippets: their actions go to the view model. */
class DineSuborderCartSectionInteraction(private val fragment: DineSuborderCartFragment) : CartSnippetVR.Interaction {
    override fun onCartSnippetClicked(actionItemData: ActionItemData?) {
        (fragment.viewModel as? DineSuborderCartViewModelImpl)?.dispatchAction(actionItemData)
    }
}
