/*
 * Lets a ViewModelProvider build the suborder cart's view model over the cart's shared model, a
 * Retrofit DineApiService, and a weak reference to the view interaction, so the view model does
 * not keep the view alive.
 */
package com.library.zomato.ordering.dine.suborderCart.view

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.dine.DineApiService
import com.library.zomato.ordering.dine.suborderCart.domain.DineSuborderCartViewInteraction
import com.library.zomato.ordering.dine.suborderCart.domain.DineSuborderCartViewModelImpl
import com.library.zomato.ordering.menucart.repo.CartSharedModel
import com.zomato.crystal.data.ZomatoCrystalUtils
import java.lang.ref.WeakReference

/** Builds the suborder cart's view model for the dishes of [cartSharedModel]; the sheet is held weakly. */
class DineSuborderCartViewModelImplFactory(
    private val context: FragmentActivity,
    private val viewInteraction: DineSuborderCartViewInteraction,
    private val cartSharedModel: CartSharedModel
) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored: every request gets a DineSuborderCartViewModelImpl, and the cast to T
     * is unchecked, so asking for another class still hands back this view model.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        DineSuborderCartViewModelImpl(
            cartSharedModel,
            ZomatoCrystalUtils.createRetrofitService(DineApiService::class.java) as DineApiService,
            WeakReference(viewInteraction)
        ) as T
}
