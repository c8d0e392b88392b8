/*
 * Handles overlay and cart-button values for the pay-bill screen, then prepares payment. Mode 0
 * shows a full-size overlay. Any other mode applies new button data, builds a PaymentKitHelper for
 * the bill's service and asks it for the default payment method, with PayBillDefaultMethodCallback
 * receiving the answer. The helper is built first because the fetch uses whatever helper the
 * viewModel holds at that moment.
 */
package com.zomato.library.editiontsp.paybill

import androidx.lifecycle.Observer
import com.library.zomato.ordering.feed.model.action.FeedActionHelper
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.library.editiontsp.misc.EditionTSPUtils
import com.zomato.library.editiontsp.misc.error.EditionErrorCodes
import com.zomato.library.paymentskit.PaymentKitHelper
import com.zomato.library.paymentskit.models.PaymentKitParams
import com.zomato.ui.lib.snippets.GenericCartButton
import payments.zomato.paymentkit.paymentszomato.model.DefaultPaymentMethodRequest

class PayBillCartObserver(val fragment: EditionPayBillFragment, val mode: Int) : Observer<Any> {

    override fun onChanged(value: Any) {
        when (mode) {

            0 -> with(fragment) {
                // A null or wrong-typed value reaches showOverlayFullSize as null.
                EditionTSPUtils.showOverlayFullSize(overlay, value as? NitroOverlayData?)
            }

            else -> with(fragment) {
                (value as? GenericCartButton.ButtonData?)?.let { buttonData ->
                    cartButton?.updateState(GenericCartButton.CartState().apply {
                        forceUpdate = true
                        // This uses the same test as the cart branch of PayBillActionObserver:
                        // only a total of exactly 0f hides the button.
                        isVisible =
                            viewModel?.billData?.totalAmount != 0f
                        this.buttonData = buttonData

                    })

                    // Set up the payment kit helper for this bill's service
                    FeedActionHelper.phoneVerificationListener?.context?.let { appContext ->
                        val billData = viewModel.billData
                        // Service type falls back to "EDITION". Without a serviceId no
                        // PaymentKitParams can be built, so the SOUFFLE error overlay is shown and
                        // any earlier helper stays in place.
                        val serviceType = billData.serviceType ?: "EDITION"
                        val serviceId = billData.serviceId?.toString()
                        if (serviceId != null) {
                            viewModel.paymentHelper =
                                PaymentKitHelper(appContext, PaymentKitParams(serviceType, serviceId))
                        } else {
                            viewModel.showErrorOverlay(
                                EditionErrorCodes.getErrorMessage(EditionErrorCodes.SOUFFLE)
                            )
                        }
                    }

                    // Request the default payment method
                    val sourceId = FeedActionHelper.phoneVerificationListener?.sourceId
                    // Skipped when no helper exists, for example when serviceId was null and none
                    // had been built before.
                    viewModel.paymentHelper?.let { paymentHelper ->
                        val billData = viewModel.billData
                        // A listener sourceId of 0 or null gives no fallback, and the bill's own
                        // sourceId wins when set. For example, a null bill sourceId with listener
                        // sourceId 42 sends "42", while a bill sourceId of 7 sends "7" whatever
                        // the listener holds.
                        val fallbackSourceId =
                            if (sourceId != null && sourceId != 0) sourceId.toString() else null
                        paymentHelper.fetchDefaultPaymentMethod(
                            PayBillDefaultMethodCallback(viewModel),
                            DefaultPaymentMethodRequest(
                                billData.totalAmount?.toString(),
                                billData.params.entityId?.toString(),
                                billData.params.paymentInstrument?.paymentMethodId,
                                billData.params.paymentInstrument?.paymentMethodType,
                                billData.params.entityType,
                                billData.source,
                                billData.params.flowType,
                                null,
                                billData.sourceId?.toString() ?: fallbackSourceId,
                                billData.params.metadata
                            )
                        )
                    }
                }
            }
        }
    }
}
