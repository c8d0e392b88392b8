package com.library.zomato.ordering.dine.checkoutCart.domain

import androidx.lifecycle.LiveData
import com.library.zomato.ordering.dine.checkoutCart.data.DineCheckoutCartPageModel

/**
 * Keeps the checkout cart page: requests (loading, tip changes, rows being refreshed) and results
 * (a loaded page) turn into the page model the screen draws; errors into their UI.
 */
interface DineCheckoutCartRepository {
    /** The query parameters of the deeplink that opened the cart, sent with every fetch. */
    fun getDeeplinkQueryMap(): Map<String, String>
    fun getPageModel(): LiveData<DineCheckoutCartPageModel>
    fun handleActionRequest(action: DineCheckoutCartAction)
    fun handleActionResult(result: DineCheckoutCartResult)
    fun handleActionError(error: DineCheckoutCartErrorAction)
}
