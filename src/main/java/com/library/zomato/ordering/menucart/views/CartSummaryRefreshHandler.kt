/*
 * Any emitted value, whatever its type, triggers a refresh of the view model's cart cache data.
 */
package com.library.zomato.ordering.menucart.views

internal class CartSummaryRefreshHandler(private val fragment: BaseCartFragment) :
    Function1<Any, Unit> {
    override fun invoke(it: Any) {
        fragment.viewModel?.updateCartCacheData()
    }
}
