package com.library.zomato.ordering.newpromos.repo

import com.library.zomato.ordering.newpromos.repo.model.PromoResponse
import com.library.zomato.ordering.newpromos.repo.model.Voucher
import payments.zomato.commons.paymentkitutils.PaymentInstrument

/**
 * The promos page's shared state, one for the app: the payment instrument the cart has selected
 * (promos are checked against it), the promo picked on the page, and extra payment data sent with
 * the promo requests. The cart refreshes these whenever its payment selection changes.
 */
class NewPromosRepoManager private constructor() {

    var paymentInstrument: PaymentInstrument? = null

    /** [paymentInstrument], under the name the payment tracking sets it by. */
    var instrument: PaymentInstrument?
        get() = paymentInstrument
        set(value) {
            paymentInstrument = value
        }

    var selectedPromo: Voucher? = null

    /** The cart's payment kit helper (a PaymentKitHelper), handed on to the promos page with the instrument. */
    var paymentKitHelper: Any? = null

    var extraPaymentData: HashMap<String, String>? = null

    companion object {

        /** The last promos page response; cleared when a cart is left so the next cart starts fresh. */
        @JvmStatic
        var cachedPromoData: PromoResponse? = null

        @Volatile
        private var instance: NewPromosRepoManager? = null

        /** The shared manager, made on first use. */
        @JvmStatic
        fun getInstance(): NewPromosRepoManager? {
            return instance ?: synchronized(this) {
                instance ?: NewPromosRepoManager().also { instance = it }
            }
        }

        /** The same accessor, reached as NewPromosRepoManager.instanceHolder.getInstance(). */
        @JvmField
        val instanceHolder = InstanceHolder
    }

    object InstanceHolder {
        fun getInstance(): NewPromosRepoManager? = NewPromosRepoManager.getInstance()
    }
}
