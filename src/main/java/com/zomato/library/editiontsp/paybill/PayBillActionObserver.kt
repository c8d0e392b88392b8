/*
 * Reacts to values pushed into one observer on the pay-bill screen, and the constructor's mode
 * fixes the branch: mode 0 takes a place-order response and starts payment, mode 1 refills the
 * fragment's list adapter, and any other mode updates the cart button. Each branch reaches the
 * fragment's viewModel, adapter and cartButton through with(fragment). A value of the wrong type
 * fails its safe cast, so nothing happens for it.
 */
package com.zomato.library.editiontsp.paybill

import androidx.lifecycle.Observer
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.library.editiontsp.misc.error.EditionErrorCodes
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalRvAdapter
import com.zomato.ui.lib.snippets.GenericCartButton
import payments.zomato.paymentkit.paymentszomato.model.PostOrderPaymentRequest

class PayBillActionObserver(val fragment: EditionPayBillFragment, val mode: Int) : Observer<Any> {

    override fun onChanged(value: Any) {
        when (mode) {

            // Acts only while the fragment is added, its activity is neither finishing nor
            // destroyed, and viewModel is non-null, because the payment step needs a live
            // activity.
            0 -> with(fragment) {
                (value as? EditionPayBillPlaceOrderResponse?)?.let { response ->
                    fragment.takeIf { it.isAdded }?.let { fragment ->
                        fragment.activity?.let { activity ->
                            if (!activity.isFinishing && !activity.isDestroyed) {
                                viewModel?.let { viewModel ->
                                    when (response.status) {

                                        "failed" -> {
                                            // A failed order toasts the server message and
                                            // forwards any next-action data to actionItems. Both
                                            // go through postValue, so observers see them on the
                                            // main thread.
                                            viewModel.toastMessage.postValue(response.message)

                                            response.nextActionItemData?.let {
                                                viewModel.actionItems.postValue(it)
                                            }
                                        }

                                        "success",
                                        "pending" -> {
                                            // Both success and pending need an order ID and a
                                            // payment hash. The ID is checked first, so if both
                                            // are null the AMANDINE message is shown, not
                                            // CHEESECAKE.
                                            if (response.orderID == null) {
                                                viewModel.showErrorOverlay(
                                                    EditionErrorCodes.getErrorMessage(
                                                        EditionErrorCodes.AMANDINE
                                                    )
                                                )
                                            } else if (response.paymentHash == null) {
                                                viewModel.showErrorOverlay(
                                                    EditionErrorCodes.getErrorMessage(
                                                        EditionErrorCodes.CHEESECAKE
                                                    )
                                                )
                                            } else {
                                                val postOrderRequest = PostOrderPaymentRequest(
                                                    response.orderID!!,
                                                    response.paymentHash!!
                                                )
                                                viewModel.billData.params.run {
                                                    // postOrderRequest is stored on the shared bill
                                                    // params before payment starts, so the success
                                                    // branch below, which re-reads the params, finds it
                                                    // set.
                                                    this.postOrderRequest = postOrderRequest
                                                    val paymentInfo = paymentInstrument
                                                    val paymentRequest = preOrderRequest

                                                    // Payment starts only if an instrument and a
                                                    // pre-order request are already on the params.
                                                    // Otherwise the response ends here, with
                                                    // postOrderRequest still stored.
                                                    if (paymentInfo != null && paymentRequest != null) {

                                                        // Without a successful result, an intent (if any) is launched, otherwise a message is shown
                                                        var paymentResults = viewModel.paymentHelper?.startPreOrderPayment(
                                                            activity,
                                                            paymentInfo,
                                                            paymentRequest
                                                        )
                                                        // A null paymentHelper or a null result fails this
                                                        // == true test, so control goes to the else branch.
                                                        if (paymentResults?.isSuccess == true) {
                                                            viewModel.billData.params.run {
                                                                // All three params are checked again before
                                                                // processPayment, which receives the
                                                                // postOrderRequest stored just above.
                                                                if (paymentInstrument != null &&
                                                                    preOrderRequest != null &&
                                                                    postOrderRequest != null
                                                                ) {
                                                                    viewModel.processPayment(
                                                                        activity,
                                                                        paymentInstrument!!,
                                                                        preOrderRequest!!,
                                                                        postOrderRequest!!
                                                                    )
                                                                }
                                                            }
                                                        } else {
                                                            // An unsuccessful result that carries an action
                                                            // intent is posted to startActivityEvent as a Pair
                                                            // with request code 901. With no intent, as when
                                                            // paymentHelper is null, the proceed_for_payment
                                                            // string is toasted instead.
                                                            val intent = paymentResults?.action?.intent
                                                            if (intent != null)
                                                                viewModel.startActivityEvent.postValue(
                                                                    Pair(
                                                                        intent,
                                                                        901
                                                                    )
                                                                )
                                                            else
                                                                viewModel.toastMessage.postValue(
                                                                    ResourceHelper.getString(R.string.proceed_for_payment)
                                                                )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            1 -> with(fragment) {
                (value as? List<*>?)?.let {
                    // Clearing first means setItems starts from an empty adapter. Any List passes
                    // the cast, and its element types are not checked here.
                    adapter.clear()
                    UniversalRvAdapter.setItems(adapter, it)
                }
            }

            else -> with(fragment) {
                (value as? GenericCartButton.CartItemData?)?.let { cartItemData ->
                    cartButton?.updateState(GenericCartButton.CartState().apply {
                        // Only a total of exactly 0f hides the button. A null viewModel or
                        // totalAmount makes this null != 0f, which is true, so the button shows.
                        isVisible = viewModel?.billData?.totalAmount != 0f
                        itemData = cartItemData
                    })
                }
            }
        }
    }
}
