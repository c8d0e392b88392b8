/*
 * A shared singleton that drives a screen's payment through the payments client. It fetches the
 * default method, checks eligibility, starts payments, and opens the options, retry and
 * confirmation pages. Every entry point first checks isFragmentAlive, and most act only when the
 * fragment is a PaymentHost, which supplies the amount, cart items, loader and error display.
 * Pages open through one shared intentLauncher after setActiveIntent records which page it is.
 * While paymentKit or intentLauncher is null, the steps that need it do nothing. All state here is
 * global, so one screen's values are seen by every caller.
 */
package com.daldelia.quickdelivery.common.payments

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.application.zomato.R
import com.daldelia.quickdelivery.QuickDeliveryLib
import com.daldelia.quickdelivery.common.payments.data.PaymentsData
import com.daldelia.quickdelivery.common.payments.data.OrderPaymentsData
import com.daldelia.quickdelivery.common.payments.interactors.PaymentHost
import com.daldelia.quickdelivery.common.payments.viewModel.PaymentActionCallback
import com.daldelia.quickdelivery.common.payments.viewModel.PaymentsHelperViewModel
import com.daldelia.quickdelivery.ui.base.payments.models.PostFetchDefaultAction
import com.daldelia.quickdelivery.ui.base.payments.utils.PaymentIntents
import com.daldelia.quickdelivery.ui.base.payments.utils.PaymentRequestFactory
import com.daldelia.quickdelivery.ui.base.payments.utils.PaymentsClient
import com.daldelia.quickdelivery.ui.screens.cart.models.OrderCancelBottomSheetData
import com.daldelia.quickdelivery.ui.screens.cart.views.OrderCancelBottomSheetFragment
import com.zomato.commons.helpers.ResourceHelper
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.commons.paymentkitutils.PaymentRetryCallback
import payments.zomato.commons.paymentkitutils.RetryPaymentRequest
import payments.zomato.paymentkit.basePaymentHelper.PaymentFailureData

object PaymentsHelper {
    /**
     * startPaymentAction and fetchDefaultPayment ask the view model to create this client when it
     * is null; every other step simply stops.
     */
    var paymentKit: PaymentsClient? = null

    /** The payments client that starts payments ([paymentKit]); null until a screen set one up. */
    val paymentsFunctions: PaymentsClient?
        get() = paymentKit
    /**
     * This is set only through setActiveIntent, just before a launch, so it names the most recent
     * page launched that way.
     */
    var activeIntent: PaymentIntents? = null
        private set
    /**
     * When this is null, each launch is skipped, but setActiveIntent has already recorded the
     * page.
     */
    var intentLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * PaymentCompleteListener raises this on start and lowers it on a success or failure result;
     * this object only holds it.
     */
    var paymentInFlight = false

    /**
     * Returns true only when the payments client, the selected instrument and the activity all
     * exist and the pre-order request for the host's payable amount succeeds. The returns inside
     * the inline let blocks leave checkEligibility itself. So isValid is reached only when
     * something in the chain is missing, and it then yields false.
     */
    fun checkEligibility(fragment: Fragment, paymentViewModel: PaymentsHelperViewModel): Boolean {
        if (!isFragmentAlive(fragment)) {
            return false
        }
        return fragment.let { frag ->
            val paymentHost = frag as? PaymentHost
            paymentHost?.let {
                val isValid = paymentKit?.let {
                    paymentViewModel.paymentState.value?.result?.instrument?.let { instrument ->
                        frag.activity?.let { activity ->
                            val price = paymentHost.payableAmount()
                            // The payable amount is sent as its string form.
                            val eligibilityCheck =
                                it.startPreOrderPayment(
                                    activity,
                                    instrument,
                                    PaymentRequestFactory.createPreOrderPaymentRequest(
                                        price.toString()
                                    )
                                )
                            // When the failed check carries an action, the host shows its message
                            // and its page opens marked ELIGIBILITY_CHECK. The result is false
                            // either way.
                            if (!eligibilityCheck.isSuccess) {
                                eligibilityCheck.action?.let { action ->
                                    paymentHost.showErrorMessage(action.message)
                                    setActiveIntent(PaymentIntents.ELIGIBILITY_CHECK)
                                    intentLauncher?.launch(action.intent)
                                }
                                return false
                            }
                            return true
                        }
                    }
                }
                return@let isValid
            }
        } ?: return false
    }

    /**
     * Asks the payments client for the order's default payment method. The request is built from
     * instrument (by default the method already selected), the payable amount, isRetryCycle and
     * the order id. A PaymentActionCallback built from the view model and onPostFetchDefaultAction
     * receives the answer.
     */
    fun startPaymentAction(
        paymentViewModel: PaymentsHelperViewModel,
        instrument: PaymentInstrument? = paymentViewModel.paymentState.value?.result?.instrument,
        isRetryCycle: Boolean = false,
        onPostFetchDefaultAction: PostFetchDefaultAction = PostFetchDefaultAction.NONE,
        paymentsData: OrderPaymentsData,
        fragment: Fragment
    ) {
        if (!isFragmentAlive(fragment)) {
            return
        }
        fragment.let { frag ->
            val paymentHost = (frag as? PaymentHost)
            paymentHost?.let {
                val paymentDefaultResultCallback =
                    PaymentActionCallback(paymentViewModel, onPostFetchDefaultAction)
                val paymentMethodRequest =
                    PaymentRequestFactory.createDefaultPaymentMethodRequest(
                        instrument, paymentHost.payableAmount(), isRetryCycle,
                        paymentsData.orderId,
                    )
                // paymentKit is read again below, so the fetch starts only if creating the client
                // has set it by then.
                if (paymentKit == null) {
                    paymentViewModel.createPaymentsClient()
                }
                paymentKit?.startDefaultPaymentMethod(
                    paymentDefaultResultCallback,
                    paymentMethodRequest
                )
            }
        }
    }

    /**
     * Fetches the default payment method of [paymentsData]'s payment, preferring [instrument] (the
     * one just picked, when there is one); [postFetchAction] says what follows the fetch. The fetch
     * always goes to the payments SDK, so [forceFetch] only marks a fetch no cached method may
     * answer. A missing payments client is asked for first; without one nothing starts.
     */
    fun fetchDefaultPayment(
        viewModel: PaymentsHelperViewModel,
        instrument: PaymentInstrument? = null,
        forceFetch: Boolean = false,
        postFetchAction: PostFetchDefaultAction = PostFetchDefaultAction.NONE,
        paymentsData: PaymentsData,
        fragment: Fragment
    ) {
        if (!isFragmentAlive(fragment)) return
        val paymentHost = fragment as? PaymentHost ?: return
        // isDefault is true only for a plain fetch. For example, forceFetch=false with
        // instrument=null gives true, while passing an instrument or forceFetch=true gives false.
        // No order id goes into this request, unlike in startPaymentAction.
        val request = PaymentRequestFactory.createDefaultPaymentMethodRequest(
            instrument, paymentHost.payableAmount(), isDefault = !forceFetch && instrument == null
        )
        if (paymentKit == null) {
            viewModel.createPaymentsClient()
        }
        paymentKit?.startDefaultPaymentMethod(PaymentActionCallback(viewModel, postFetchAction), request)
    }

    /**
     * The payment has no method to pay with: the payment options open, and the method picked there
     * pays right away (its result comes back as [PaymentIntents.SELECT_PAYMENT_METHOD_AND_PAY]).
     */
    fun handleNoDefaultPaymentMethod(fragment: Fragment, paymentsData: PaymentsData) {
        if (!isFragmentAlive(fragment)) return
        val paymentHost = fragment as? PaymentHost ?: return
        val paymentFunctions = paymentKit ?: return
        // The payments data's entityId is sent as the order id here, whereas
        // showPaymentInstrumentSheet sends orderId.
        val request = PaymentRequestFactory.createPaymentMethodRequest(
            paymentHost.payableAmount(),
            orderId = paymentsData.entityId
        )
        // Without an activity, nothing is recorded or launched.
        fragment.activity?.let { activity ->
            val intent = paymentFunctions.getSelectPaymentOptionsIntent(activity, request)
            setActiveIntent(PaymentIntents.SELECT_PAYMENT_METHOD_AND_PAY)
            intentLauncher?.launch(intent)
        }
    }

    /** The payment of [viewModel]'s screen failed: the host shows the failure's message (its title when it has none). */
    fun handlePaymentFailure(
        fragment: Fragment,
        viewModel: PaymentsHelperViewModel,
        data: PaymentFailureData?
    ) {
        if (!isFragmentAlive(fragment)) return
        // For example, a failure with a null message and the title "Payment failed" shows "Payment
        // failed"; with both null, or with no data, the host gets null.
        val message = data?.message ?: data?.title
        (fragment as? PaymentHost)?.showErrorMessage(message)
    }

    /**
     * True only when the activity exists and is not finishing, the fragment is not detached, and
     * its lifecycle is at least CREATED. The == false comparison turns a missing activity into
     * false.
     */
    fun isFragmentAlive(fragment: Fragment): Boolean =
        fragment.activity?.isFinishing == false && !fragment.isDetached && fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)

    /**
     * Opens the payment options for the host's payable amount and the order's orderId, whatever
     * method is already selected. It needs a payments client and an activity; without either,
     * nothing happens.
     */
    fun showPaymentInstrumentSheet(fragment: Fragment, paymentsData: OrderPaymentsData) {
        if (!isFragmentAlive(fragment)) {
            return
        }
        fragment.let { frag ->
            val paymentHost = (frag as? PaymentHost)
            paymentHost?.let {
                val paymentFunctions = paymentKit
                val paymentSelectionRequest =
                    PaymentRequestFactory.createPaymentMethodRequest(
                        paymentHost.payableAmount(),
                        orderId = paymentsData.orderId
                    )
                if (paymentFunctions != null) {
                    frag.activity?.let { activity ->
                        val intent = paymentFunctions.getSelectPaymentOptionsIntent(
                            activity,
                            paymentSelectionRequest
                        )
                        setActiveIntent(PaymentIntents.PAYMENT_INSTRUMENT_SHEET)
                        intentLauncher?.launch(intent)
                    }
                }
            }
        }
    }

    /**
     * Every change is logged, which leaves a record of the order in which pages were launched.
     */
    fun setActiveIntent(intent: PaymentIntents) {
        QuickDeliveryLib.getLogger().log("activeIntentAction $intent")
        activeIntent = intent
    }

    /** The callback of a payment from [fragment] that may be retried ([PaymentCompletionListener]). */
    fun getMakePaymentWithRetryListener(fragment: Fragment, viewModel: PaymentsHelperViewModel): PaymentRetryCallback =
        PaymentCompletionListener(fragment, viewModel)

    /**
     * Builds a retry request from the whole current payment result (not only its instrument), the
     * payable amount and retryPaymentRequest. If the factory returns null or no client exists, no
     * retry page opens.
     */
    fun retryPayment(
        fragment: Fragment,
        paymentViewModel: PaymentsHelperViewModel,
        retryPaymentRequest: RetryPaymentRequest
    ) {
        if (!isFragmentAlive(fragment)) {
            return
        }
        fragment.let { frag ->
            val paymentHost = (frag as? PaymentHost)
            paymentHost?.let {
                val paymentInstrument = paymentViewModel.paymentState.value?.result
                val paymentMethodRequest =
                    PaymentRequestFactory.createRetryPaymentMethodRequest(
                        paymentInstrument,
                        paymentHost.payableAmount(), retryPaymentRequest
                    )
                val paymentFunctions = paymentKit
                if (paymentMethodRequest != null && paymentFunctions != null) {
                    frag.activity?.let { activity ->
                        val intent = paymentFunctions.getRetryPaymentIntent(
                            activity,
                            paymentMethodRequest
                        )
                        setActiveIntent(PaymentIntents.RETRY)
                        intentLauncher?.launch(intent)
                    }
                }
            }
        }
    }

    /**
     * Pays with the instrument already selected in the view model; when none is selected, it does
     * nothing. Both branches send the same metadata map of entity id and entity type.
     */
    fun handlePaymentAction(
        fragment: Fragment,
        paymentViewModel: PaymentsHelperViewModel,
        paymentsData: OrderPaymentsData
    ) {
        if (!isFragmentAlive(fragment)) {
            return
        }
        fragment.let { frag ->
            val paymentHost = (frag as? PaymentHost)
            paymentHost?.let {
                val instrument = paymentViewModel.paymentState.value?.result?.instrument

                instrument?.let { paymentInstrument ->
                    if (paymentsData.paymentsType == "generic_payment") {
                        // An amount of zero or less skips the eligibility check: an amount of 0
                        // gives true directly, while 250 runs checkEligibility, and a false result
                        // from it stops the payment.
                        val shouldCreatePayment =
                            if (paymentHost.payableAmount() > 0) checkEligibility(
                                fragment,
                                paymentViewModel
                            ) else true
                        val physicalAddressId =
                            HashMap<String, String>().apply {
                                put("entity_id",paymentsData.entityId)
                                put("entity_type",paymentsData.entityType)
                            }
                        if (shouldCreatePayment) {
                            // Generic payments pass the amount as an Int, so any fractional part
                            // is dropped. Other payment types pass entityId and the amount as a
                            // string to startPaymentForEntity.
                            paymentViewModel.startPayment(
                                paymentInstrument, paymentHost.payableAmount().toInt(),
                                metaData = physicalAddressId
                            )
                        }
                    } else {
                        val shouldCreatePayment =
                            if (paymentHost.payableAmount() > 0) checkEligibility(
                                fragment,
                                paymentViewModel
                            ) else true
                        val physicalAddressId =
                            HashMap<String, String>().apply {
                                put("entity_id",paymentsData.entityId)
                                put("entity_type",paymentsData.entityType)
                            }
                        if (shouldCreatePayment) {
                            paymentViewModel.startPaymentForEntity(
                                paymentInstrument, paymentsData.entityId,
                                paymentHost.payableAmount().toString(), metaData = physicalAddressId
                            )
                        }
                    }
                }
            }
        }

    }

    /**
     * Decides how a pay action goes on from the current payment result. For generic payments, any
     * result goes straight to handlePaymentAction. For other types, a result with requiresSheet
     * first shows the order confirmation sheet, whose CancelSheetListener pays on confirm or
     * fetches the default method again on dismiss. With no result, or with requiresSheet but no
     * instrument, the payment options page opens instead.
     */
    fun dispatchPayment(fragment: Fragment,paymentViewModel: PaymentsHelperViewModel,paymentsData: OrderPaymentsData) {
        if (paymentsData.paymentsType == "generic_payment") {
            val validAction = paymentViewModel.paymentState.value?.result?.run {
                handlePaymentAction (fragment,paymentViewModel,paymentsData)
                // A result with no instrument still counts as valid here: handlePaymentAction then
                // does nothing, and the options page stays closed.
                true
            } ?: false

            if (!validAction) {
                showPaymentInstrumentSheet(fragment, paymentsData)
            }
        } else {
            var validAction = paymentViewModel.paymentState.value?.result?.run {
                if (requiresSheet) {
                    instrument?.let { instrument ->
                        if (!isFragmentAlive(fragment)) {
                            return@let true
                        }
                        fragment.let { frag ->
                            val paymentHost = (frag as? PaymentHost)
                            paymentHost?.let {
                                val bundle = Bundle()
                                val items = paymentHost.getCartItems()
                                // The sheet's model holds the place-order text, a fixed number, a
                                // "Cancel" label and the host's cart items. The selected
                                // instrument goes under the "sheetData" key.
                                val sheetData = OrderCancelBottomSheetData(
                                    ResourceHelper.getString(R.string.qd_place_order_text),
                                    3100,
                                    "Cancel",
                                    items
                                )
                                bundle.putSerializable(
                                    "model",
                                    sheetData
                                )
                                bundle.putSerializable("sheetData", instrument)
                                val cancelSheetFragment = OrderCancelBottomSheetFragment()
                                cancelSheetFragment.arguments = bundle
                                // The listener holds this fragment, view model and order data, so
                                // the sheet's outcome acts on the same payment.
                                cancelSheetFragment.dismissListener =
                                    CancelSheetListener(fragment, paymentViewModel, paymentsData)

                                // Without an activity the sheet is not shown, yet the result still
                                // counts as valid and no options page opens.
                                frag.activity?.supportFragmentManager?.let { fm ->
                                    cancelSheetFragment.show(
                                        fm,
                                        ""
                                    )
                                }
                            }
                        }
                        true
                    } ?: false
                } else {
                    handlePaymentAction(fragment,paymentViewModel,paymentsData)
                    true
                }
            } ?: false


            if (!validAction) {
                showPaymentInstrumentSheet(fragment, paymentsData)
            }
        }

    }

    /** The same check as [isFragmentAlive], under the name the payment screens use. */
    fun isFragmentValid(fragment: Fragment): Boolean = isFragmentAlive(fragment)

    /** The order form of [paymentsData], as the payment steps above take it. */
    private fun toOrderData(paymentsData: PaymentsData): OrderPaymentsData =
        paymentsData as? OrderPaymentsData
            ?: OrderPaymentsData(paymentsData.entityId, paymentsData.entityType, "2", paymentsData.flowType.orEmpty())

    /**
     * Once the payments client exists, fetches the user's default payment method; its answer is
     * stored in the view model and only updates the shown selection.
     */
    fun startSdk(viewModel: PaymentsHelperViewModel, paymentsData: PaymentsData, fragment: Fragment) {
        // Forces UPDATE_SELECTION and leaves the instrument at its default, the one already
        // selected. Plain PaymentsData is first turned into OrderPaymentsData by toOrderData.
        startPaymentAction(
            viewModel,
            onPostFetchDefaultAction = PostFetchDefaultAction.UPDATE_SELECTION,
            paymentsData = toOrderData(paymentsData),
            fragment = fragment
        )
    }

    /** Pays with the chosen method, or opens the payment options when none is chosen yet. */
    fun startPaymentFlow(fragment: Fragment, viewModel: PaymentsHelperViewModel, paymentsData: PaymentsData) {
        // The conversion keeps an OrderPaymentsData as it is, so its paymentsType decides the
        // branch in dispatchPayment.
        dispatchPayment(fragment, viewModel, toOrderData(paymentsData))
    }

    /** Opens the payment options page, whatever method is chosen already. */
    fun startPayment(fragment: Fragment, paymentsData: PaymentsData) {
        showPaymentInstrumentSheet(fragment, toOrderData(paymentsData))
    }

    /** Pays with the method already chosen in [viewModel]. */
    fun processPayment(fragment: Fragment, viewModel: PaymentsHelperViewModel, paymentsData: PaymentsData) {
        handlePaymentAction(fragment, viewModel, toOrderData(paymentsData))
    }

}
