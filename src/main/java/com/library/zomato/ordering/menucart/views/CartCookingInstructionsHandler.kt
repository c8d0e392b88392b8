/*
 * Applies edited item-level cooking instructions to the cart, rebuilds the displayed item list and
 * logs a tracking event. All of this is skipped while the fragment has no view model.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.viewmodels.CartFragmentViewModel
import com.zomato.commons.common.ConsumableEvent
import com.zomato.crystal.data.InstructionData
import kotlin.jvm.internal.t

internal class CartCookingInstructionsHandler(private val fragment: BaseCartFragment) :
    Function1<List<InstructionData>, Unit> {
    override fun invoke(result: List<InstructionData>) {
        fragment.viewModel?.apply {
            // The identifier comes from the latest calculated cart response and is null when no
            // response, data or instructions exist yet.
            val identifier =
                this.cartRepo.calculateCartLiveData.value?.data?.specialInstructions?.itemLevelInstructionsIdentifier
            cartRepo.updateItemInstructions(result, identifier)
            val list = ArrayList<Any>()
            // Items are curated into a fresh list, which is then emitted once through a
            // ConsumableEvent so the observer redraws the updated items.
            this.cartDataCurator.curateCartItems(cartRepo.getSelectedItems(), list)
            goldStateLiveData.value = ConsumableEvent(list)

            // Logs "O2CartCookingInstructionsAdded" with the restaurant id, the cart tracking
            // value and whether pickup mode is on.
            t.n(
                t.g_3,
                "O2CartCookingInstructionsAdded",
                cartRepo.resId.toString(),
                cartRepo.getCartTrackingValue().toString(), "", null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                CartFragmentViewModel.isPickupMode(cartRepo), 4194288
            )
        }
    }
}
