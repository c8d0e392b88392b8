package payments.zomato.paymentkit.paymentmethodfactory.interfaces

import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.banks.ZBank

/** What the payment method factories of this kind provide; implemented by [BankTransferPaymentMethodFactory]. */
interface BankTransferMethodFactory {
    fun toPaymentInstrument(bank: ZBank): PaymentInstrument

    /** The same as [toPaymentInstrument]. */
    fun createPaymentInstrument(bank: ZBank): PaymentInstrument = toPaymentInstrument(bank)
}
