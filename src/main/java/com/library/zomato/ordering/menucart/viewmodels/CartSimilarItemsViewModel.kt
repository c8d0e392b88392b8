package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.library.zomato.ordering.data.CartSimilarItemsResponse
import com.library.zomato.ordering.menucart.rv.data.cart.CartSimilarItemTabData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.text.TextData
import payments.zomato.upibind.sushi.data.ChatEventTracker

/**
 * The sheet offering items similar to the cart's out-of-stock items ([cartData]), opened from the
 * cart of [cartViewModel]. [load] gives it the fetched offers; [tabsLiveData] is one tab per
 * out-of-stock item that has an offer, while [overlayLiveData] shows the loader or the error.
 */
class CartSimilarItemsViewModel(
    val cartViewModel: CartFragmentViewModel,
    val cartData: CartSimilarItemsResponse.CartData
) : ViewModel() {

    val overlayLiveData = MutableLiveData<NitroOverlayData?>()
    val headerLiveData = MutableLiveData<TextData?>(cartData.header)

    /** Fires once the offered items were shown (the sheet may then scroll to the picked one). */
    val itemsLoadedEvent = SingleLiveEvent<Void>()

    private val responseLiveData = MutableLiveData<Resource<CartSimilarItemsResponse>>()

    @Suppress("UNCHECKED_CAST")
    val tabsLiveData: LiveData<List<CartSimilarItemTabData>> =
        ChatEventTracker.map(responseLiveData, androidx.room.c(this, 5)) as LiveData<List<CartSimilarItemTabData>>

    /** The offers: loading, fetched or failed. */
    fun load(response: Resource<CartSimilarItemsResponse>) {
        responseLiveData.value = response
    }

    fun notifyItemsLoaded() {
        itemsLoadedEvent.call()
    }
}
