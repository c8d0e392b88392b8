/*
 * Calls for the user's default payment method, reached through
 * PaymentMethodFactory.getPaymentInstrument, getZomatoCreditsInfo and buildRequestBody.
 */
package payments.zomato.paymentkit.paymentmethodfactory.interfaces

import okhttp3.FormBody
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.commons.paymentkitutils.ZomatoCreditsInfo
import payments.zomato.paymentkit.paymentdetails.UserPreferredPayment
import payments.zomato.paymentkit.paymentszomato.model.DefaultPaymentMethodRequest
import payments.zomato.paymentkit.wallets.ZWallet

/** What the payment method factories of this kind provide; implemented by [PreferredPaymentFactory]. */
interface PreferredPaymentFactoryApi {
    fun toPaymentInstrument(payment: UserPreferredPayment): PaymentInstrument

    /**
     * Returns an OkHttp FormBody, ready to be the body of the default payment method request.
     */
    fun buildRequestForm(defaultPaymentMethodRequest: DefaultPaymentMethodRequest): FormBody

    /**
     * The credits info of a wallet is built here, not in the wallet factories.
     */
    fun toCreditsInfo(wallet: ZWallet): ZomatoCreditsInfo
}
