/*
 * Builds the cart view model from one Retrofit-backed ZomatoPayV2Api service wrapped in a
 * CartApiClient that both the repository and the payment helper share. The fragment supplies its
 * cartDataSource and its context.
 */
package com.application.zomato.zomatoPayV2.cartPage.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.zomatoPayV2.ZomatoPayV2Api
import com.application.zomato.zomatoPayV2.cartPage.domain.CartApiClient
import com.application.zomato.zomatoPayV2.cartPage.domain.CartInteractor
import com.application.zomato.zomatoPayV2.cartPage.domain.ZomatoPayV2CartRepositoryImpl
import com.application.zomato.zomatoPayV2.cartPage.domain.ZomatoPayV2CartViewModelImpl
import com.application.zomato.zomatoPayV2.cartPage.domain.payment.ZomatoPayV2CartPaymentHelperImpl
import com.zomato.crystal.data.ZomatoCrystalUtils
import java.lang.ref.WeakReference

class CartViewModelFactory(val fragment: ZomatoPayV2CartFragment) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val api = ZomatoCrystalUtils.createRetrofitService(
            ZomatoPayV2Api::class.java
        ) as ZomatoPayV2Api
        val cartApiClient = CartApiClient(api)
        val cartInteractor = CartInteractor()
        val repository = ZomatoPayV2CartRepositoryImpl(fragment.cartDataSource, cartApiClient)
        val cartPaymentHelper = ZomatoPayV2CartPaymentHelperImpl(
            WeakReference(fragment.context),
            cartApiClient
        )
        // modelClass is not checked, so the cast to T holds only when that class accepts
        // ZomatoPayV2CartViewModelImpl.
        return ZomatoPayV2CartViewModelImpl(
            repository,
            cartInteractor,
            cartPaymentHelper
        ) as T
    }
}
