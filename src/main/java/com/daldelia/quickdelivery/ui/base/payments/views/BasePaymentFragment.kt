/*
 * Base fragment for payment screens. The subclass supplies the view model, which builds the
 * payments client. The fragment stores that client when it arrives and exposes it to subclasses
 * and the companion helper. Activity results from its launcher go to onPaymentResult.
 */
package com.daldelia.quickdelivery.ui.base.payments.views

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewbinding.ViewBinding

import com.calvizo.calvizoCommonsKit.base.ui.fragment.ViewBindingFragment
import com.daldelia.quickdelivery.common.payments.PaymentTokenFetcher
import com.daldelia.quickdelivery.ui.base.payments.PaymentViewModel
import com.daldelia.quickdelivery.ui.base.payments.models.PostFetchDefaultAction
import com.daldelia.quickdelivery.ui.base.payments.utils.PaymentRequestFactory
import com.daldelia.quickdelivery.ui.base.payments.utils.QuickDeliveryPaymentsClient
import com.library.zomato.ordering.utils.SingletonHolder

import payments.zomato.commons.TokenFetcher
import payments.zomato.commons.paymentkitutils.PaymentInstrument

abstract class BasePaymentFragment<T : ViewBinding, RP> : ViewBindingFragment<T>() {

    companion object {
        /**
         * Builds a default payment method request for the view model's cart amount. It defaults to
         * the currently selected default instrument, and sends the request with a listener chosen
         * by action. Nothing is sent if no client is available yet.
         */
        fun submitDefaultPaymentRequest(
            fragment: BasePaymentFragment<*, *>,
            instrument: PaymentInstrument? = fragment.getPaymentViewModel()
                .selectedDefaultPaymentInformation.value?.paymentResult?.paymentInstrument,
            isDefault: Boolean = false,
            action: PostFetchDefaultAction = PostFetchDefaultAction.NONE,
            tag: String? = null
        ) {
            val listener = fragment.getPaymentViewModel().getDefaultPaymentInstrumentListener(action)
            val request = PaymentRequestFactory.createDefaultPaymentMethodRequest(
                instrument,
                fragment.getPaymentViewModel().getCartAmount(),
                isDefault,
                paymentAmountTag = tag
            )

            fragment.getPaymentsClient()?.startDefaultPaymentMethod(listener, request)
        }
    }

    /**
     * Renamed because the property's generated getter would otherwise clash on the JVM with the
     * explicit getPaymentsClient() below.
     */
    @get:JvmName("paymentsClientOrNull")
    var paymentsClient: QuickDeliveryPaymentsClient? = null

    /**
     * Registered during construction, since activity result launchers must be registered before
     * the fragment is started. The lambda calls the open onPaymentResult, hence the suppression.
     */
    @Suppress("LeakingThis")
    val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onPaymentResult(result)
        }

    abstract fun getPaymentViewModel(): PaymentViewModel

    /** Renews the payments session's access token when the SDK finds it expired. */
    open fun getPaymentTokenFetcher(): TokenFetcher = PaymentTokenFetcher()

    open fun onPaymentResult(result: ActivityResult) {}

    /**
     * Declared final so that subclasses cannot skip starting client creation.
     */
    final override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The callback returns a nullable Boolean, and null counts as not required.
        if (SingletonHolder.calvizoCommonsKitCallback.isPaymentsClientRequired() == true) {
            getPaymentViewModel().createPaymentsClient()
        }
    }

    open fun onPaymentsClientReady(client: QuickDeliveryPaymentsClient) {}

    override fun observeViewModel() {
        getPaymentViewModel().apply {
            // Null values are ignored, so a client once stored is not cleared through this
            // observer.
            paymentClientInitialData.observe(viewLifecycleOwner) {
                if (it != null) {
                    paymentsClient = it
                    onPaymentsClientReady(it)
                }
            }

            toastMessageLiveData.observe(viewLifecycleOwner) {
                showToast(it)
            }
        }
    }

    /**
     * Asks the view model for a client when none is stored. The field is set only by the observer
     * in observeViewModel, so this can still return null, which callers must handle.
     */
    fun getPaymentsClient(): QuickDeliveryPaymentsClient? {
        if (paymentsClient == null) {
            getPaymentViewModel().createPaymentsClient()
        }
        return paymentsClient
    }
}
