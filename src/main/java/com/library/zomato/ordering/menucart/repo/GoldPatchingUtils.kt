package com.library.zomato.ordering.menucart.repo

/**
 * The gold figures of a placed order as the purchase events report them: the gold discount the
 * cart got and the price of the gold plan patched into the order.
 */
object GoldPatchingUtils {

    /**
     * The gold discount of [cartRepo]: the most gold gives while gold is applied and the
     * restaurant's own discount does not beat it; 0 otherwise.
     */
    @JvmStatic
    fun getDiscountAmountForFbPurchase(cartRepo: CartRepoImpl): Double =
        if (cartRepo.isGoldApplied && !cartRepo.isSaltDiscountHigherThanGold) cartRepo.maxGoldDiscount else 0.0

    /** The price of the gold plan added to the order from the cart; 0 when none was added. */
    @JvmStatic
    fun getPatchingPriceForFbPurchase(cartRepo: CartRepoImpl): Double =
        cartRepo.planOrderItem?.total_cost ?: 0.0
}
