package com.library.zomato.ordering.menucart.repo

import com.library.zomato.ordering.data.PaymentsData
import com.library.zomato.ordering.newpromos.repo.NewPromosRepoManager
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.basePaymentHelper.CartPaymentFailureData

/**
 * The cart page's payment state: the chosen instrument and the names the page and its tracking read
 * from it, the payments data of the last cart response, the failure data that limits which methods
 * may be picked next, and the extras the payments SDK returned for the order.
 */
class CartPaymentDataProvider {

    /** The instrument the user has picked; null until one is picked. */
    var selectedPaymentInstrument: PaymentInstrument? = null
        private set

    /** [selectedPaymentInstrument] under the name the checkout button reads it by. */
    val paymentInstrument: PaymentInstrument?
        get() = selectedPaymentInstrument

    /**
     * Picks [instrument] (null clears the choice). The promo repo is told too, so the promos shown
     * follow the payment method.
     */
    fun setPaymentInstrument(instrument: PaymentInstrument?) {
        selectedPaymentInstrument = instrument
        NewPromosRepoManager.getInstance()?.paymentInstrument = instrument
    }

    /** The payments data the cart response sent, used to start a payment. */
    var paymentsData: PaymentsData? = null

    /** Set when a payment failed with a map of the methods that may or may not be used next. */
    var cartPaymentFailureData: CartPaymentFailureData? = null

    /** Extras the payments SDK returned for the order being placed; sent with the make-order call. */
    var extras: HashMap<String, String>? = null

    /** The payment provider's own data for the picked method, as the payment picker returned it. */
    var providerData: Any? = null

    /** True when the user applied an offer that needs this instrument, so a stored one is not used. */
    var ignoreStoredPayment: Boolean = false

    /** Whether the order placed with this method may still be cancelled for a while. */
    var isCancelAvailable: Boolean = false

    /** Whether the cancel-and-place-order popup is shown before placing the order. */
    var showCancelPopup: Boolean = false

    /** Where the user changed the payment method from (and the finer source), sent with tracking. */
    var paymentChange: String? = null
    var paymentChangeSubSource: String? = null

    val paymentMethodId: String?
        get() = selectedPaymentInstrument?.paymentMethodId

    val selectedPaymentType: String?
        get() = selectedPaymentInstrument?.paymentMethodType

    /** The method's type is its name in tracking. */
    val selectedPaymentName: String?
        get() = selectedPaymentInstrument?.paymentMethodType

    val selectedPaymentDisplayName: String?
        get() = selectedPaymentInstrument?.paymentMethodName

    val paymentMethodTypeForPromo: String?
        get() = selectedPaymentInstrument?.paymentMethodTypeForPromo
}
