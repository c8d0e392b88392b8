/*
 * Runs when an ordered item in the cart is updated. It may first show a one-time auto-add freebie
 * popup, then updates the row in the fragment's second adapter. For an instant cart, it also
 * stamps the item with restaurant details and posts it on the event bus. The view model's shared
 * model holds the popup flag and every value read here.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.data.FreebieOffer
import com.library.zomato.ordering.db.SavedCartIdentifier
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderUpdateItemData
import com.library.zomato.ordering.utils.ForegroundChecker
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.events.EventBus

class OrderItemUpdateHandler(private val fragment: BaseCartFragment) : Function1<CartOrderUpdateItemData, Unit> {
    override fun invoke(cartOrderUpdateItemData: CartOrderUpdateItemData) {
        val freebieOfferVersion = fragment.viewModel?.sharedModel?.freebieOfferVersion
        // A null version compares as false, so the popup path runs only for the exact,
        // case-sensitive "v2".
        if (freebieOfferVersion.equals("v2", ignoreCase = false)) {
            val autoAddFreebiePopupShown = fragment.viewModel?.sharedModel?.autoAddFreebiePopupShown
            if (autoAddFreebiePopupShown == false) {
                // The offer passed is the first dish offer whose data is a FreebieOffer, or null,
                // and a missing subtotal counts as 0.0.
                fragment.viewModel?.sharedModel?.selectedItems?.let { selectedItems ->
                    fragment.viewModel?.sharedModel?.menuOfferUnlockPopupHandler?.getAutoAddFreebiePopupData(
                        selectedItems,
                        fragment.viewModel?.sharedModel?.dishOffers?.firstOrNull { it.offerData is FreebieOffer }?.offerData as? FreebieOffer,
                        fragment.viewModel?.sharedModel?.subTotalForFreebieOffer ?: 0.0
                    )?.run {
                        fragment.showCustomAlertPopup(this)
                    }
                }
                // The flag is set even when no items were selected or no popup data came back, so
                // this path is not tried again while it stays true.
                fragment.viewModel?.sharedModel?.autoAddFreebiePopupShown = true
            }
        }

        fragment.updateOrderItem(fragment.adapterTwo, cartOrderUpdateItemData)
        val cartOrderItemData = cartOrderUpdateItemData.cartOrderItemData
        fragment.viewModel?.sharedModel?.let { sharedModel ->
            if (SavedCartIdentifier.INSTANT_CART == sharedModel.cartIdentifier) {
                EventBus.post(CommonsEvent(ForegroundChecker,
                        cartOrderItemData.orderItem.apply {
                            resImage = sharedModel.restaurant?.thumbimage
                            resId = sharedModel.resId
                            resName = sharedModel.restaurant?.name
                            currency = sharedModel.currency
                            affix = sharedModel.menuInfo?.affix
                        }))
            }
        }
    }
}
