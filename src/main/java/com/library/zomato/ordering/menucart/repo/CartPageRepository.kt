/*
 * Declares the cart page operations on top of the saved menu-cart state: loading, refreshing and
 * clearing the cart, and reading its items and config. CartRepositoryDefaults gives Java callers
 * static helpers. Its loadCart fills in default arguments and forwards them, and its
 * updateItemInCart sends an order item to CartRepoImpl with the source "cart".
 */
package com.library.zomato.ordering.menucart.repo

import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.OrderItemsConfig
import com.library.zomato.ordering.data.PaymentsData
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.CartCallback
import com.library.zomato.ordering.menucart.viewmodels.CartViewModelCallback

/**
 * Cart-level operations layered over SavableMenuCartRepository.
 */
interface CartPageRepository : SavableMenuCartRepository {

    fun refreshCart()

    fun getCartLiveData() : MutableLiveData<*>

    /**
     * Nullable result, so callers must handle a null answer as well as true or false.
     */
    fun isCheckoutEnabled() : Boolean?

    fun isCartValid() : Boolean?

    fun hasItems() : Boolean

    /**
     * Callers pass the call type and optional request body, and the result is reported through
     * callback.
     */
    fun loadCart(isMinimumLoadingTimeOver: Boolean, paymentsData: PaymentsData?, callback: CartCallback?, pageLoadCallType: CartPageLoadCallType, requestBody: String?)

    fun isLoading() : Boolean

    fun clearCart()

    fun getMenuItemById(itemId: String) : ZMenuItem?

    fun getSelectedItemsForId(itemId: String) : ArrayList<OrderItem>?

    fun getItemsConfig(): OrderItemsConfig?

    class CartRepositoryDefaults {
        companion object {
            /**
             * By default the minimum loading time is not over, there are no payments data,
             * callback or request body, and the call type is CART_INTERACTION. The callback is
             * passed where a CartCallback is expected.
             */
            @JvmStatic
            fun loadCart(repo: CartPageRepository, isMinimumLoadingTimeOver: Boolean = false, paymentsData: PaymentsData? = null, callback: CartViewModelCallback? = null, callType: CartPageLoadCallType = CartPageLoadCallType.CART_INTERACTION, requestBody: String? = null) {

                repo.loadCart(isMinimumLoadingTimeOver, paymentsData, callback, callType, requestBody)
            }

            @JvmStatic
            fun updateItemInCart(cartRepo: CartRepoImpl, orderItem: OrderItem) {
                cartRepo.updateOrderItem(orderItem, "cart")
            }
        }
    }
}
