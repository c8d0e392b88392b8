package com.library.zomato.ordering.menucart.helpers

import com.library.zomato.ordering.data.BaseOfferData
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.PercentageOffer
import com.library.zomato.ordering.menucart.gold.helpers.GoldCartUtils
import com.library.zomato.ordering.menucart.repo.CartSharedModel

/**
 * Subtotals and savings the menu page shows for an offer (offer unlock popups, pro savings).
 */
object MenuCartSubtotalHelper {

    /**
     * The part of the cart an offer's minimum order is measured against: the dishes in the cart,
     * without the gold plan line.
     */
    fun getEligibleSubtotal(offerData: BaseOfferData?, sharedModel: CartSharedModel): Double =
        minOf(GoldCartUtils.getSelectedItemsSubtotal(sharedModel.selectedItems), sharedModel.subtotalWithoutGoldPlan)

    /** What the offer takes off the given subtotal; see [getOfferSavings]. */
    fun getSavedAmount(
        selectedItems: HashMap<String, ArrayList<OrderItem>>,
        subtotal: Double,
        offerData: BaseOfferData?
    ): Double = getOfferSavings(selectedItems, subtotal, offerData)

    /**
     * A percentage offer saves value% of the subtotal, capped at its maxAmount (when it has one);
     * other offers carry no amount of their own here and save nothing. An empty cart saves nothing.
     */
    fun getOfferSavings(
        selectedItems: HashMap<String, ArrayList<OrderItem>>,
        subtotal: Double,
        offerData: BaseOfferData?
    ): Double {
        if (GoldCartUtils.getSelectedItemsSubtotal(selectedItems) <= 0.0 || subtotal <= 0.0) return 0.0
        val percentageOffer = offerData as? PercentageOffer ?: return 0.0
        val savings = subtotal * percentageOffer.value / 100.0
        val cap = percentageOffer.maxAmount
        return if (cap != null && cap >= 0.0) minOf(savings, cap) else savings
    }
}
