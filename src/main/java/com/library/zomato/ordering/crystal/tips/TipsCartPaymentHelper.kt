/*
 * Keeps the payments SDK data, the selected instrument and a processing flag on an anonymous
 * BasePaymentHelperImpl. Each setter writes one of them and then recomputes the pay button, which
 * is stored on the base and posted to cartButtonDataLD.
 */
package com.library.zomato.ordering.crystal.tips

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.ui.lib.snippets.GenericCartButton
import java.lang.ref.WeakReference
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.basePaymentHelper.BasePaymentHelperImpl
import payments.zomato.paymentkit.basePaymentHelper.GenericPaymentSdkData

/**
 * The tip cart's payment side: the payments SDK data of the cart, the method picked and the pay
 * button for the current state.
 */
class TipsCartPaymentHelper(contextRef: WeakReference<Context>) {

    private val base = object : BasePaymentHelperImpl(contextRef) {}
    private val cartButtonMLD = MutableLiveData<GenericCartButton.CartButtonData>()

    val cartButtonDataLD: LiveData<GenericCartButton.CartButtonData>
        get() = cartButtonMLD

    fun getSelectedPaymentInstrument(): PaymentInstrument? = base.selectedPaymentInstrument

    fun setSelectedPaymentInstrument(instrument: PaymentInstrument?) {
        base.selectedPaymentInstrument = instrument
        updateButton()
    }

    fun setup(paymentSdkData: GenericPaymentSdkData?) {
        base.paymentSdkData = paymentSdkData
        updateButton()
    }

    fun setProcessing(processing: Boolean) {
        base.isProcessing = processing
        updateButton()
    }

    val isProcessing: Boolean
        get() = base.isProcessing

    val processingText: String?
        get() = base.paymentSdkData?.processingPaymentText

    private fun updateButton() {
        // The first match wins. With no SDK data the button hides whatever else is set. With
        // processing on it shows the processing button even if an instrument is picked. With no
        // instrument it asks to proceed to pay; otherwise it places the order.
        val data = when {
            base.paymentSdkData == null -> base.createHideButtonType()
            base.isProcessing -> base.createProcessingButtonData()
            base.selectedPaymentInstrument == null -> base.createProceedToPayButtonType()
            else -> base.createPlaceOrderButtonType()
        }
        base.cartButtonData = data
        // postValue lets setters run off the main thread, as the view model's IO coroutine does
        // with setup. Values posted in quick succession may reach observers only as the last one.
        cartButtonMLD.postValue(data)
    }
}
