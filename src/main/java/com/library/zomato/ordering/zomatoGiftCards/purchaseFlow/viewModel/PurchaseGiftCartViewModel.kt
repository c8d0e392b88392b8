/*
 * Declares the gift cart page's view model contract, joining the payment helper's data provider,
 * the page's LiveData and snippet interactions with cart loading, payment change, checkout and
 * activity result handling.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.viewModel

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCartRequestData
import com.zomato.commons.common.EventLiveData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteractionProvider
import payments.zomato.paymentkit.basePaymentHelper.PaymentHelperDataProvider

interface PurchaseGiftCartViewModel : PaymentHelperDataProvider, PurchaseGiftLiveData, SnippetInteractionProvider {

    fun getPaymentMethodLD(): MutableLiveData<*>?

    fun getCheckoutLD(): MutableLiveData<*>?

    fun handleActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    )

    fun loadCart()

    fun getActionEvent(): EventLiveData<ActionItemData>

    fun onChangePaymentClicked()

    fun onCheckoutClicked()

    fun loadCartRequest(cartRequestData : GiftCartRequestData)
}
