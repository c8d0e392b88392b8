/*
 * Builds the dine checkout cart view model and wires its collaborators by hand. One store, one
 * event handler, one repository and one payment helper are created inside each create call. Two
 * objects are shared: the store is passed to both the event handler and the repository, and the
 * fetcher is passed to both the payment helper and the view model.
 */
package com.library.zomato.ordering.dine.checkoutCart.view

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.dine.DineApiService
import com.library.zomato.ordering.dine.checkoutCart.data.DineCheckoutCartFetcherImpl
import com.library.zomato.ordering.dine.checkoutCart.data.DineCheckoutCartInitModel
import com.library.zomato.ordering.dine.checkoutCart.data.DineCheckoutCartRepoImpl
import com.library.zomato.ordering.dine.checkoutCart.domain.DineCheckoutCartEventHandler
import com.library.zomato.ordering.dine.checkoutCart.domain.DineCheckoutCartPaymentHelperImpl
import com.library.zomato.ordering.dine.checkoutCart.domain.DineCheckoutCartStore
import com.library.zomato.ordering.dine.checkoutCart.domain.DineCheckoutCartViewModelImpl
import com.zomato.crystal.data.ZomatoCrystalUtils
import java.lang.ref.WeakReference

class DineCheckoutCartViewModelFactory(
    private val context: FragmentActivity, private val initModel: DineCheckoutCartInitModel,
    private val fragment: DineCheckoutCartFragment)
    : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // The fetcher gets a Retrofit service for DineApiService and is reused below by both the
        // payment helper and the view model.
        val dineCheckoutCartFetcher = DineCheckoutCartFetcherImpl(
            ZomatoCrystalUtils.createRetrofitService(DineApiService::class.java) as DineApiService
        )

        val dineCheckoutCartStore = DineCheckoutCartStore()

        // The store must exist before this line, because the event handler and the repository
        // below must share the same store instance.
        val eventHandler = DineCheckoutCartEventHandler(dineCheckoutCartStore, fragment)

        val repo = DineCheckoutCartRepoImpl(initModel, dineCheckoutCartStore, eventHandler)

        // The activity is held through a WeakReference, so the helper does not keep it strongly
        // reachable.
        val paymentHelper = DineCheckoutCartPaymentHelperImpl(WeakReference(context), dineCheckoutCartFetcher)

        // Whatever modelClass is passed, this builds a DineCheckoutCartViewModelImpl and casts it
        // to T without a check.
        return DineCheckoutCartViewModelImpl(dineCheckoutCartFetcher, repo, paymentHelper) as T
    }
}
