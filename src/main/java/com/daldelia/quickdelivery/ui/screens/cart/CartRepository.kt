package com.daldelia.quickdelivery.ui.screens.cart

import com.calvizo.calvizoCommonsKit.base.preferences.PreferenceProvider
import com.daldelia.quickdelivery.QuickDeliveryLib
import com.daldelia.quickdelivery.base.BaseApiRepository
import com.daldelia.quickdelivery.ui.screens.cart.models.CartResponse

/**
 * Fetches and validates the cart through [CartService]. Every call sends the stored cart id and
 * promo code and whether credits are applied. [refreshCart] and [reInitCart] also bring the local
 * cart (and the stored cart id) in line with the server's cart.
 */
class CartRepository : BaseApiRepository(CartService::class.java) {

    private val service: CartService
        get() = apiService as CartService

    suspend fun fetchCart(cartId: String?, promoCode: String?, applyCredits: Boolean): CartResponse =
        service.getCart(params(cartId, promoCode, applyCredits))

    suspend fun validateCart(cartId: String?, promoCode: String?, applyCredits: Boolean): CartResponse =
        service.validateCart(params(cartId, promoCode, applyCredits))

    /**
     * Fetches the cart of [cartId] (the stored one when null) and writes its items and id to the
     * local cart.
     */
    suspend fun refreshCart(cartId: String?): CartResponse {
        val preferences = PreferenceProvider.preferences
        val response = fetchCart(
            cartId ?: preferences.getString("cart_id", ""),
            preferences.getString("promo_code", ""),
            false
        )
        QuickDeliveryLib.getCartDBManager().updateCart(
            response.cartData?.merchantDetails?.merchantId,
            response.cartData?.items
        )
        preferences.putString("cart_id", response.cartId.orEmpty())
        return response
    }

    /** Starts over with a new cart: [cartId], or a fresh one from the server when null. */
    suspend fun reInitCart(cartId: String?): CartResponse = refreshCart(cartId ?: "")

    private fun params(cartId: String?, promoCode: String?, applyCredits: Boolean): Map<String, String> {
        val params = HashMap<String, String>()
        if (!cartId.isNullOrEmpty()) params["cart_id"] = cartId
        if (!promoCode.isNullOrEmpty()) params["promo_code"] = promoCode
        params["apply_credits"] = applyCredits.toString()
        return params
    }
}
