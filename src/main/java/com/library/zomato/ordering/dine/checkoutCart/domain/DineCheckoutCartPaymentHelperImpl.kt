package com.library.zomato.ordering.dine.checkoutCart.domain

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.dine.commons.cart.DineCartPaymentFailureUIData
import com.zomato.commons.common.EventLiveData
import com.zomato.ui.lib.snippets.GenericCartButton
import java.lang.ref.WeakReference
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.basePaymentHelper.BasePaymentHelperImpl
import payments.zomato.paymentkit.basePaymentHelper.GenericPaymentSdkData
import payments.zomato.paymentkit.basePaymentHelper.NextActionType

/**
 * The checkout cart's payment side: keeps the payments SDK data of the page and the method picked,
 * posts the cart button for each state and reports how a payment ended. LiveData is posted, since
 * the view model calls in from background coroutines. [fetcher] is the cart's own, shared with the
 * view model.
 */
class DineCheckoutCartPaymentHelperImpl(
    private val activityRef: WeakReference<FragmentActivity>,
    private val fetcher: DineCheckoutCartFetcher
) : DinePaymentHelper {

    /** The shared cart payment state and button builders (the picked method, the SDK data, flags). */
    private val base = object : BasePaymentHelperImpl(WeakReference<Context>(activityRef.get())) {}

    private var viewModel: DineCheckoutCartViewModel? = null

    private val cartButtonMLD = MutableLiveData<GenericCartButton.CartButtonData>()
    private val startActivityForResultLD = EventLiveData<Pair<Intent, Int>>()
    private val paymentSuccessfulLD = EventLiveData<String>()
    private val paymentFailureLD = EventLiveData<DineCartPaymentFailureUIData>()
    private val paymentCancelledLD = EventLiveData<Boolean>()
    private val refreshCartLD = EventLiveData<Boolean>()

    override fun attach(viewModel: DineCheckoutCartViewModel) {
        this.viewModel = viewModel
    }

    override fun getCartButtonDataLD(): LiveData<GenericCartButton.CartButtonData> = cartButtonMLD
    override fun getStartActivityForResultLD(): EventLiveData<Pair<Intent, Int>> = startActivityForResultLD
    override fun getPaymentSuccessfulLD(): EventLiveData<String> = paymentSuccessfulLD
    override fun getPaymentFailureLD(): LiveData<DineCartPaymentFailureUIData> = paymentFailureLD
    override fun getPaymentCancelledLD(): LiveData<Boolean> = paymentCancelledLD
    override fun getRefreshCartLD(): LiveData<Boolean> = refreshCartLD

    override fun getSelectedPaymentInstrument(): PaymentInstrument? = base.selectedPaymentInstrument

    override fun setupPaymentSdk(paymentSdkData: GenericPaymentSdkData?): Boolean {
        base.paymentSdkData = paymentSdkData
        base.isProcessing = false
        if (paymentSdkData == null) {
            postButton(base.createHideButtonType())
            return false
        }
        postButton(currentButton())
        return true
    }

    override fun onCartRefreshStarted() {
        postButton(base.createProcessingButtonData())
    }

    /** The placing-order progress runs only when a method is picked and nothing is on its way. */
    override fun shouldShowCheckoutProgress(): Boolean = base.selectedPaymentInstrument != null && !base.isProcessing

    override fun shouldShowProcessingText(): Boolean = base.selectedPaymentInstrument != null

    override fun onCheckoutClicked() {
        if (base.selectedPaymentInstrument == null) {
            // Nothing to pay with yet: the checkout is given back and the button asks for a method.
            base.nextActionType = NextActionType.ADD_PAYMENT
            paymentCancelledLD.postValue(true)
            postButton(base.createProceedToPayButtonType())
            return
        }
        base.isProcessing = true
        base.nextActionType = NextActionType.NONE
        postButton(base.createProcessingButtonData())
    }

    override suspend fun onPaymentClicked() {
        base.nextActionType = NextActionType.CHANGE_PAYMENT
        postButton(currentButton())
    }

    override fun retryPayment() {
        base.shouldReloadAndRetry = false
        base.isProcessing = false
        refreshCartLD.postValue(true)
    }

    override suspend fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) {
            if (base.isProcessing) {
                base.isProcessing = false
                paymentCancelledLD.postValue(true)
                postButton(currentButton())
            }
            return
        }
        if (base.isProcessing) {
            base.isProcessing = false
            paymentSuccessfulLD.postValue("")
        }
    }

    private fun currentButton(): GenericCartButton.CartButtonData = when {
        !base.shouldShowCartButton || base.shouldHideCartButton -> base.createHideButtonType()
        base.isProcessing -> base.createProcessingButtonData()
        base.shouldReloadAndRetry -> base.createReloadAndRetryButtonType()
        base.selectedPaymentInstrument == null -> base.createProceedToPayButtonType()
        else -> base.createPlaceOrderButtonType()
    }

    private fun postButton(buttonData: GenericCartButton.CartButtonData) {
        base.cartButtonData = buttonData
        cartButtonMLD.postValue(buttonData)
    }
}
