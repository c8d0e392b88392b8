package com.library.zomato.ordering.dine.checkoutCart.domain

import android.content.Intent
import androidx.lifecycle.LiveData
import com.library.zomato.ordering.dine.commons.cart.DineCartPaymentFailureUIData
import com.zomato.commons.common.EventLiveData
import com.zomato.ui.lib.snippets.GenericCartButton
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.basePaymentHelper.GenericPaymentSdkData

/**
 * The dine cart's payment side: sets the payments SDK up from the page, keeps the cart button,
 * takes checkout through payment and reports its outcome (success, failure, cancel, a cart refresh
 * the payment needs).
 */
interface DinePaymentHelper {
    /** Attaches the cart view model whose checkout this helper pays for. */
    fun attach(viewModel: DineCheckoutCartViewModel)

    fun getCartButtonDataLD(): LiveData<GenericCartButton.CartButtonData>
    fun getStartActivityForResultLD(): EventLiveData<Pair<Intent, Int>>
    fun getPaymentSuccessfulLD(): EventLiveData<String>
    fun getPaymentFailureLD(): LiveData<DineCartPaymentFailureUIData>
    fun getPaymentCancelledLD(): LiveData<Boolean>
    fun getRefreshCartLD(): LiveData<Boolean>

    /** The payment method picked so far; null before one is. */
    fun getSelectedPaymentInstrument(): PaymentInstrument?

    /** Sets the payments SDK up for the page; false when it could not be. */
    fun setupPaymentSdk(paymentSdkData: GenericPaymentSdkData?): Boolean

    fun onCartRefreshStarted()
    fun shouldShowCheckoutProgress(): Boolean
    fun shouldShowProcessingText(): Boolean
    fun onCheckoutClicked()
    suspend fun onPaymentClicked()
    fun retryPayment()
    suspend fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
