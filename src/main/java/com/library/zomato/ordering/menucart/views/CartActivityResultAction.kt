/*
 * Turns the result of a screen launched from the cart into cart actions. The invoke method logs
 * the result to the order funnel tracker, then picks one branch by request code, and sometimes by
 * result code or extras, and updates the view model's cart repository. Payment branches read
 * instruments, extras or payment results through the view model's payment SDK client, then select
 * an instrument, move the order state on, poll order status or record an order failure. The promo
 * branch copies promo codes, vouchers, salt offers and payment instruments from the extras into
 * the repository's voucher and payment providers, then reloads the promo section. After any
 * branch, the checkout button data is posted again.
 */
package com.library.zomato.ordering.menucart.views

import android.app.Activity
import android.text.TextUtils
import com.google.android.play.core.assetpacks.h1
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.EventTable
import com.library.zomato.ordering.action.ApplySaltOfferActionData
import com.library.zomato.ordering.action.RemoveSaltOfferActionData
import com.library.zomato.ordering.data.CartSections
import com.library.zomato.ordering.menucart.repo.OrderCustomErrorCodes
import com.library.zomato.ordering.menucart.repo.OrderStates
import com.library.zomato.ordering.menucart.repo.PollingSource
import com.library.zomato.ordering.newpromos.repo.model.Voucher
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.zomato.android.zcommons.baseClasses.ActivityResultData
import com.zomato.crystal.data.MqttRepoImpl
import com.zomato.ui.atomiclib.data.action.ActionItemData
import payments.zomato.commons.paymentkitutils.MakePaymentResult
import payments.zomato.commons.paymentkitutils.PaymentInstrument

/**
 * Used as a function value that takes ActivityResultData. It keeps only the fragment and reads the
 * fragment's view model again on every call.
 */
internal class CartActivityResultAction(private val fragment: BaseCartFragment) : (ActivityResultData) -> Unit {

    override fun invoke(activityResultData: ActivityResultData) {
        // With no view model the result is dropped: nothing is tracked and the checkout button
        // data is not posted.
        fragment.viewModel?.let { viewModel ->
            val requestCode = activityResultData.requestCode
            val resultCode = activityResultData.resultCode
            val data = activityResultData.data
            val extras = data?.extras

            JumboTracker.track(
                EventTable.Builder().apply {
                    eventCategory = "order_placement_funnel"
                    eventAction = "CartFragmentViewModel onActivityResult called"
                    eventLabel = requestCode.toString()
                    specialLabel1 = resultCode.toString()
                    // The labels hold the request code, the result code and whether an intent came
                    // back. For example, request 900 with RESULT_OK and data gives "900", "-1" and
                    // "true".
                    specialLabel2 = (data != null).toString()
                }.build()
            )

            // The first matching branch wins. A known request code whose other conditions fail,
            // such as 102 without the verification flag or 301 with no extras, matches nothing and
            // goes straight to the checkout update.
            when {
                requestCode == 102 &&
                        extras?.getBoolean("phone_verification_complete", false) == true -> {
                    // Personal details are refreshed. If an AddressResultModel came back, it
                    // becomes the selected location. The verification event is then reset to null.
                    viewModel.cartRepo.updatePersonalDetails()
                    (data?.getSerializableExtra("extra_user_address") as? AddressResultModel)
                        ?.let { address ->
                            viewModel.cartRepo.selectedLocation = address
                        }
                    viewModel.cartRepo.phoneVerificationEvent.value = null
                }

                requestCode == 301 &&
                        extras != null ->
                    viewModel.cartRepo.run {
                        // A missing contact_id key writes null over any earlier contact id before
                        // the forced cart reload.
                        contactId = extras.getString("contact_id")
                        loadCart(true)
                    }

                // Only a successful result with data selects the instrument. A cancel or an empty
                // result leaves the cart as it is, unlike 901 below, which reloads the cart on
                // cancel.
                requestCode == 900 -> {
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        viewModel.selectPaymentInstrument(
                            viewModel.paymentSDKClient.extractPaymentInstrumentResult(data),
                            false
                        )
                    }
                }

                requestCode == 901 -> {
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        viewModel.selectPaymentInstrument(
                            viewModel.paymentSDKClient.extractPaymentInstrumentResult(data),
                            false
                        )
                    } else if (resultCode == Activity.RESULT_CANCELED) {
                        viewModel.cartRepo.loadCart()
                    }
                }

                requestCode == 401 -> {
                    if (resultCode == Activity.RESULT_OK) {
                        // Only the delivery_postback_params string is passed on. A missing intent
                        // or key passes null.
                        viewModel.applyDeliveryInstruction(
                            data?.getStringExtra("delivery_postback_params"),
                            false,
                            null
                        )
                    }
                }

                requestCode == 902 -> {
                    if (resultCode == Activity.RESULT_OK) {
                        // A null intent clears any earlier extras instead of keeping them. The
                        // extras are stored before the order state moves to MAKE_ORDER.
                        viewModel.cartRepo.paymentDataProvider.extras =
                                if (data == null) null
                                else viewModel.paymentSDKClient.extractPaymentExtras(data)
                        viewModel.cartRepo.processOrderState(false, OrderStates.MAKE_ORDER)
                    } else if (resultCode == Activity.RESULT_CANCELED) {
                        // A cancel is recorded as an order failure with the payments SDK
                        // cancellation code. Other result codes do nothing here.
                        viewModel.cartRepo.handleOrderFailure(OrderCustomErrorCodes.CANCELLED_FROM_PAYMENTS_SDK)
                    }
                }

                requestCode == 903 -> {
                    if (resultCode == Activity.RESULT_OK) {
                        // The payment is marked in progress before polling. Without a stored
                        // make-order response there is nothing to poll, so the order is failed
                        // instead.
                        viewModel.cartRepo.isPaymentInProgress.postValue(true)
                        val makeOrderResponse = viewModel.cartRepo.makeOnlineOrderResponse
                        if (makeOrderResponse != null) {
                            viewModel.cartRepo.pollOrderStatus(makeOrderResponse, PollingSource.V1_PENDING)
                        } else {
                            viewModel.cartRepo.handleOrderFailure("")
                        }
                    } else if (resultCode == Activity.RESULT_CANCELED) {
                        viewModel.cartRepo.handleOrderFailure(OrderCustomErrorCodes.CANCELLED_FROM_PAYMENTS_SDK)
                    }
                }

                requestCode == 905 -> {
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        // The parsed result decides the path. Pending and Success both poll the
                        // order, Retry starts a new payment attempt, and any other result is only
                        // passed to h1.b0.
                        viewModel.paymentSDKClient.extractMakePaymentResult(data).apply {
                            if (this is MakePaymentResult.Pending) {
                                viewModel.cartRepo.isPaymentInProgress.postValue(true)
                                // Becomes true only when polling starts. Example: the stored
                                // response is null and MqttRepoImpl.lastMakeOrderResponse is
                                // present, but the enabled_null_make_order_fix flag is false. The
                                // variable stays false, so the null-response event is tracked and
                                // the order fails.
                                var isNullOrderHandled = false
                                // Reading the property once through let gives one value to
                                // null-check and then pass to polling.
                                viewModel.cartRepo.makeOnlineOrderResponse.let {
                                    if (it != null) {
                                        isNullOrderHandled = true
                                        viewModel.cartRepo.pollOrderStatus(
                                            it,
                                            PollingSource.V2_PENDING_NOT_NULL
                                        )
                                    } else {
                                        // Falls back to the last stored make-order response when the remote flag allows it
                                        MqttRepoImpl.lastMakeOrderResponse?.let { mqttResponse ->
                                            if (FirebaseRemoteConfig.getInstance()
                                                    .getBoolean("enabled_null_make_order_fix")
                                            ) {
                                                isNullOrderHandled = true
                                                viewModel.cartRepo.pollOrderStatus(
                                                    mqttResponse,
                                                    PollingSource.V2_PENDING_NULL
                                                )
                                            }
                                        }
                                    }
                                }
                                if (!isNullOrderHandled) {
                                    JumboTracker.track(
                                        EventTable.Builder().apply {
                                            eventCategory = "order_placement_funnel"
                                            eventAction = "Make order response is null"
                                        }.build()
                                    )
                                    h1.b0("Make order response is null")
                                    viewModel.cartRepo.handleOrderFailure("")
                                }
                            } else if (this is MakePaymentResult.Success) {
                                // Handled exactly like Pending above: mark in progress, poll with
                                // the stored response or the flag-gated fallback, otherwise track
                                // and fail. The same V2_PENDING_NOT_NULL source is used.
                                viewModel.cartRepo.isPaymentInProgress.postValue(true)
                                var isNullOrderHandled = false
                                viewModel.cartRepo.makeOnlineOrderResponse.let {
                                    if (it != null) {
                                        isNullOrderHandled = true
                                        viewModel.cartRepo.pollOrderStatus(
                                            it,
                                            PollingSource.V2_PENDING_NOT_NULL
                                        )
                                    } else {
                                        // Falls back to the last stored make-order response when the remote flag allows it
                                        MqttRepoImpl.lastMakeOrderResponse?.let { mqttResponse ->
                                            if (FirebaseRemoteConfig.getInstance()
                                                    .getBoolean("enabled_null_make_order_fix")
                                            ) {
                                                isNullOrderHandled = true
                                                viewModel.cartRepo.pollOrderStatus(
                                                    mqttResponse,
                                                    PollingSource.V2_PENDING_NULL
                                                )
                                            }
                                        }
                                    }
                                }
                                if (!isNullOrderHandled) {
                                    JumboTracker.track(
                                        EventTable.Builder().apply {
                                            eventCategory = "order_placement_funnel"
                                            eventAction = "Make order response is null"
                                        }.build()
                                    )
                                    h1.b0("Make order response is null")
                                    viewModel.cartRepo.handleOrderFailure("")
                                }
                            } else if (this is MakePaymentResult.Retry) {
                                // Progress is cleared first. The retry runs only when both the
                                // payments data and the current instrument are present; otherwise
                                // nothing more happens for this result.
                                viewModel.cartRepo.isPaymentInProgress.postValue(false)
                                if (viewModel.cartRepo.paymentDataProvider.paymentsData != null &&
                                    viewModel.cartRepo.paymentDataProvider.paymentInstrument != null
                                ) {
                                    viewModel.cartRepo.retryPayment(
                                        viewModel.cartRepo.paymentDataProvider.paymentsData!!,
                                        viewModel.cartRepo.paymentDataProvider.paymentInstrument!!,
                                        this.retryPaymentRequest
                                    )
                                }
                            } else
                                h1.b0("MakePaymentResult is invalid")
                        }
                    } else if (resultCode == Activity.RESULT_CANCELED) {
                        viewModel.cartRepo.handleOrderFailure(OrderCustomErrorCodes.CANCELLED_FROM_PAYMENTS_SDK)
                    } else {
                        // Reached for any other result code, or for RESULT_OK without data. For
                        // example, RESULT_OK with no intent gives "Make payment v2 data is null",
                        // and an unknown result code with data gives "invalid".
                        h1.b0("Make payment v2 data is ${if (data == null) "null" else "invalid"}")
                    }
                }

                requestCode == 906 ->
                    viewModel.cartRepo.run {
                        // Progress is cleared for every result code here, even when no instrument
                        // is selected. Unlike 900 and 901, the instrument is selected with true.
                        isPaymentInProgress.postValue(false)
                        if (resultCode == Activity.RESULT_OK &&
                            data != null
                        )
                            viewModel.selectPaymentInstrument(
                                viewModel.paymentSDKClient.extractPaymentInstrumentResult(data), true
                            )
                    }

                requestCode == 907 ->
                    viewModel.cartRepo.run {
                        if (resultCode == Activity.RESULT_OK &&
                            data != null &&
                            extras != null
                        ) {
                            // A missing is_same_payment_instrument_selected key reads as false, so
                            // the returned instrument is selected. When the same instrument was
                            // kept, the order state moves to PAYMENT_ELIGIBILITY instead.
                            if (extras.getBoolean("is_same_payment_instrument_selected"))
                                processOrderState(false, OrderStates.PAYMENT_ELIGIBILITY)
                            else
                                viewModel.selectPaymentInstrument(
                                    viewModel.paymentSDKClient.extractPaymentInstrumentResult(data), true
                                )
                        }
                    }

                // Runs for every result code, successful or not.
                requestCode == 104 ->
                    viewModel.updateCartCacheData()

                // Promo selection results
                (requestCode == 103 || requestCode == 601) && extras != null -> {
                    // Both request codes share this handling, which needs non-null extras. A
                    // custom action and a promo code in the same result are both processed, the
                    // action first.
                    run {
                        val promoSection = CartSections.PROMO_V2.value
                        var voucher: Voucher? = null
                        var instrument: PaymentInstrument? = null
                        if (extras.containsKey("promo_custom_action")) {
                            val actionData = extras.getSerializable("promo_custom_action") as? ActionItemData
                            if (actionData != null && actionData.actionData != null) {
                                if (actionData.actionData is ApplySaltOfferActionData) {
                                    val saltOfferActionData = actionData.actionData as ApplySaltOfferActionData
                                    // If the salt offer cannot be combined with the current promo
                                    // code, the voucher provider's code, voucher and promo type
                                    // are cleared and its check box is set to true before the
                                    // discount is applied. Otherwise the existing promo stays.
                                    if (!viewModel.cartRepo
                                            .canOfferApplyWithPromoCode(saltOfferActionData.offerId)
                                    ) {
                                        viewModel.cartRepo.cartVoucherDataProvider.run {
                                            checkBoxState = true
                                            promocode = ""
                                            this.voucher = null
                                            promoType = ""
                                        }
                                    }
                                    viewModel.cartRepo.applyOfferDiscount(saltOfferActionData.offerId)
                                } else if (actionData.actionData is RemoveSaltOfferActionData) {
                                    val saltOfferActionData = actionData.actionData as RemoveSaltOfferActionData
                                    viewModel.cartRepo.removeOfferDiscount(saltOfferActionData.offerId)
                                }
                            }
                        }
                        // Without payment_method only the promo is taken over. With it, the
                        // returned instrument may also replace the selected one, and nothing at
                        // all happens if that extra is not a PaymentInstrument.
                        if (extras.containsKey("promocode")) {
                            if (!extras.containsKey("payment_method")) {
                                val promocode = extras.getString("promocode")!!
                                val promotyped = extras.getBoolean("promotyped")
                                val promocodeid = extras.getInt("promocodeid")
                                // A missing or non-Voucher extra leaves voucher null, and that
                                // null is then written over the provider's voucher below.
                                if (extras.getSerializable("voucher") is Voucher) {
                                    voucher = extras.getSerializable("voucher") as Voucher
                                }
                                val promoOfferType = extras.getString("promo_offer_type")
                                // A null promo_offer_type counts as not equal to salt, so the
                                // voucher provider is updated. For salt offers only the promo
                                // section is reloaded.
                                if (!promoOfferType.equals("salt", true)) {
                                    viewModel.cartRepo.cartVoucherDataProvider.run {
                                        this.promocode = promocode
                                        this.promotyped = promotyped
                                        this.promocodeid = promocodeid
                                        this.voucher = voucher
                                        this.promoTypeTrackingEvent = "offer_wall_tapped"
                                    }
                                }
                                viewModel.cartRepo.loadCart(sectionToUpdate = promoSection)
                            } else {
                                if (extras.getSerializable("payment_method") is PaymentInstrument) {
                                    instrument = extras.getSerializable("payment_method") as PaymentInstrument
                                }
                                if (instrument != null) {
                                    val promocode = extras.getString("promocode")!!
                                    val promocodeid = extras.getInt("promocodeid")
                                    val promotyped = extras.getBoolean("promotyped")
                                    val paymentChangeSource = extras.getString("payment_change_source")
                                    val paymentChangeSubSource =
                                            extras.getString("payment_change_sub_source")
                                    val promoOfferType = extras.getString("promo_offer_type")
                                    // The current display name is copied before the instrument may
                                    // be replaced below.
                                    viewModel.cartRepo.previousPaymentDisplayName =
                                            viewModel.cartRepo.paymentDataProvider.selectedPaymentDisplayName
                                    val cartPaymentsData = viewModel.cartRepo.paymentDataProvider.paymentsData
                                    val allowedPaymentMethod = cartPaymentsData?.paymentsErrorMap?.allowedPaymentMethod
                                    // The selected instrument is only taken over when the promo permits its payment method
                                    val isPaymentMethodNotAllowed = allowedPaymentMethod != null &&
                                            !allowedPaymentMethod.containsKey(
                                                instrument!!.paymentMethodTypeForPromo
                                            )
                                    // Disallowed is checked only when the instrument is not
                                    // already rejected. Example: an allowed map of {A} with
                                    // instrument type B makes it not allowed. No allowed map and a
                                    // disallowed map containing B makes it disallowed. With
                                    // neither map the change may go ahead.
                                    val isPaymentMethodDisallowed = !isPaymentMethodNotAllowed &&
                                            cartPaymentsData?.paymentsErrorMap?.disallowedPaymentMethod
                                                ?.containsKey(instrument!!.paymentMethodTypeForPromo) == true
                                    if (!isPaymentMethodNotAllowed && !isPaymentMethodDisallowed) {
                                        // The instrument and its change source fields are replaced
                                        // only when none is selected or the type or id differs.
                                        // Reselecting the same instrument leaves them untouched.
                                        if (viewModel.cartRepo.paymentDataProvider.paymentInstrument == null ||
                                            viewModel.cartRepo.paymentDataProvider.paymentInstrument!!
                                                .paymentMethodType != instrument!!.paymentMethodType ||
                                            instrument!!.paymentMethodId !=
                                            viewModel.cartRepo.paymentDataProvider.paymentInstrument!!
                                                .paymentMethodId
                                        ) {
                                            viewModel.cartRepo.paymentDataProvider.run {
                                                setPaymentInstrument(instrument)
                                                paymentChange = paymentChangeSource
                                                this.paymentChangeSubSource = paymentChangeSubSource
                                            }
                                        }
                                    }
                                    // A null or empty code, or a salt offer, leaves the voucher
                                    // provider alone. Unlike the branch above, the voucher object
                                    // is not written here.
                                    if (!TextUtils.isEmpty(promocode) &&
                                        !promoOfferType.equals("salt", true)
                                    ) {
                                        viewModel.cartRepo.cartVoucherDataProvider.run {
                                            this.promocode = promocode
                                            this.promotyped = promotyped
                                            this.promocodeid = promocodeid
                                            promoTypeTrackingEvent = "offer_wall_tapped"
                                        }
                                    }
                                    // The promo section reloads even when the allowed or
                                    // disallowed maps rejected the instrument.
                                    viewModel.cartRepo.loadCart(sectionToUpdate = promoSection)
                                }
                            }
                        }
                    }
                }
            }

            // Runs after every result, whether a branch matched or not.
            viewModel.postCheckoutButtonData()
        }
    }
}
