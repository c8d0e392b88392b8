package payments.zomato.paymentkit.paymentmethodfactory.interfaces

import android.content.Context
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.PaymentResult

/** What the payment method factories of this kind provide; implemented by [WalletPaymentMethodFactory]. */
interface WalletMethodFactory {
    fun getPaymentResult(context: Context, paymentRequest: PaymentRequest): PaymentResult

    fun getPaymentParams(paymentRequest: PaymentRequest): HashMap<String, String>
}
