/*
 * Maps load statuses onto the cart. Loading and error post matching states to the calculated-cart
 * live data, while success reloads the cart and clears the pending-payment flag.
 */
package com.library.zomato.ordering.menucart.views

import com.zomato.commons.network.Resource

internal class CartLoadStatusHandler(private val fragment: BaseCartFragment) :
    Function1<Resource.Status, Unit> {
    override fun invoke(it: Resource.Status) {
        fragment.viewModel?.apply {
            when (it) {
                Resource.Status.LOADING -> {
                    cartRepo.calculateCartLiveData.postValue(Resource.loading(null))
                }
                Resource.Status.SUCCESS -> {
                    cartRepo.loadCart()
                    hasPendingPayment = false
                }
                Resource.Status.ERROR -> {
                    // The error state carries an empty message and no data.
                    cartRepo.calculateCartLiveData.postValue(Resource.error("", null))
                }
                else -> {
                }
            }
        }
    }
}
