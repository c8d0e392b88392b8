/*
 * Keeps the chosen payment instrument together with where the change came from, and serves them to
 * the cart through CartDataProvider.PaymentDataProvider. Most getters read one field of the
 * instrument and return null while no instrument is set. The source fields and the retry flag are
 * returned as stored. Only setPaymentInstrument also copies the instrument into the
 * NewPromosRepoManager singleton, so an instrument given through the constructor stays local to
 * this object.
 */
package com.library.zomato.ordering.menucart.providers

import com.library.zomato.ordering.data.PaymentsData
import com.library.zomato.ordering.menucart.datafetcher.CartDataProvider
import com.library.zomato.ordering.newpromos.repo.NewPromosRepoManager
import payments.zomato.commons.paymentkitutils.PaymentInstrument

class PaymentSelectionProvider(
    private var paymentInstrument: PaymentInstrument? = null,
    var paymentsData: PaymentsData? = null,
    var changeSource: String? = null,
    var changeSubSource: String? = null,
    var fromRetryPayment: Boolean = false
) : CartDataProvider.PaymentDataProvider {

    var extras: HashMap<String, String>? = null
    var enabled: Boolean = false

    override fun getPaymentMethodId(): String? {
        return paymentInstrument?.paymentMethodId
    }

    override fun getPaymentMethodDisplayText(): String? {
        return paymentInstrument?.displayText
    }

    override fun getSelectedPaymentDisplayName(): String? {
        return paymentInstrument?.paymentMethodName
    }

    override fun getSelectedPaymentType(): String? {
        return paymentInstrument?.paymentMethodType
    }

    /**
     * Reads paymentMethodType, the same field getSelectedPaymentType returns.
     */
    override fun getSelectedPaymentName(): String? {
        return paymentInstrument?.paymentMethodType
    }

    override fun getPaymentMethodChangeSource(): String? {
        return changeSource
    }

    override fun getPaymentMethodChangeSubSource(): String? {
        return changeSubSource
    }

    override fun getPaymentMethodImageUrl(): String? {
        return paymentInstrument?.imageURL
    }

    override fun getPaymentMethodTypeForPromo(): String? {
        return paymentInstrument?.paymentMethodTypeForPromo
    }

    override fun getPaymentMethodSubtitle(): String? {
        return paymentInstrument?.subtitle
    }

    override fun isFromRetryPayment(): Boolean {
        return fromRetryPayment
    }

    /**
     * Always 0.0, whatever instrument is set.
     */
    override fun getSelectedPaymentBalance(): Double {
        return 0.0
    }

    override fun setPaymentInstrument(paymentInstrument: PaymentInstrument) {
        this.paymentInstrument = paymentInstrument
        // When getInstance() returns null the promos repository is not updated, but the local
        // field above has already changed.
        NewPromosRepoManager.getInstance()?.paymentInstrument = paymentInstrument
    }
}
