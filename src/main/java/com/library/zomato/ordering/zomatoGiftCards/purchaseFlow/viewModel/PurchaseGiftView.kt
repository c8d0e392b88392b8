/*
 * Declares the purchase side the gift page works with: it takes the coroutine scope to run in,
 * shows messages, places orders, gives the chosen payment instrument and the order id, and exposes
 * navigation, action and cart button streams, on top of the payment helper's callbacks and data.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.viewModel

import androidx.lifecycle.LiveData
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftPlaceOrderRequestData
import com.zomato.commons.common.EventLiveData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.snippets.GenericCartButton
import kotlinx.coroutines.CoroutineScope
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.basePaymentHelper.PaymentHelperCallbacks
import payments.zomato.paymentkit.basePaymentHelper.PaymentHelperDataProvider

interface PurchaseGiftView : PaymentHelperCallbacks, PaymentHelperDataProvider {

    fun setCoroutineScope(scope: CoroutineScope)

    fun showMessage(message: String)

    fun placeOrder(orderRequest: GiftPlaceOrderRequestData)

    fun getPaymentInstrument(): PaymentInstrument?

    fun getNavigationEvent(): EventLiveData<Void>

    fun getOrderId(): String

    fun getCartButtonDataLD(): LiveData<GenericCartButton.CartButtonData>

    fun getActionEvent(): EventLiveData<ActionItemData>
}
