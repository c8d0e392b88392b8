/*
 * Both the tabular info row and the removable instruction row lead to one action: posting
 * OPEN_SPECIAL_INSTRUCTIONS, with the view model's instructions bundle, to nextActionLiveData.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.rv.data.cart.CartNextActionData
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartSpecialInstructionRemovableVR
import com.zomato.ui.lib.utils.rv.data.CartTabularInfoData
import com.zomato.ui.lib.utils.rv.viewrenderer.CartTabularInfoRenderer
import payments.zomato.paymentkit.basePaymentHelper.NextActionType

/** A tap on the cart's special instructions row opens the instructions sheet (the host's OPEN_SPECIAL_INSTRUCTIONS). */
class CartSpecialInstructionsListener(val fragment: BaseCartFragment) : CartTabularInfoRenderer.Interaction,
    CartSpecialInstructionRemovableVR.Interaction {
    override fun onCartTabularInfoClicked(data: CartTabularInfoData) = onSpecialInstructionsClicked()

    override fun onSpecialInstructionsClicked() {
        // Nothing happens without a view model. postValue may be called off the main thread, and
        // if several posts arrive before delivery, only the last reaches the observer.
        fragment.viewModel?.let { it.nextActionLiveData.postValue(CartNextActionData(NextActionType.OPEN_SPECIAL_INSTRUCTIONS, it.getSpecialInstructionsBundle())) }
    }
}
