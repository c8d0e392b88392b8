/*
 * Wallet calls behind PaymentMethodFactory's ZWallet overload, its wallet parameters and its
 * wallet check.
 */
package payments.zomato.paymentkit.paymentmethodfactory.interfaces

import android.content.Context
import java.util.HashMap
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.PaymentResult
import payments.zomato.paymentkit.wallets.ZWallet

/** What the payment method factories of this kind provide; implemented by [ZWalletPaymentMethodFactory]. */
interface WalletPaymentMethodContract {
    fun toPaymentInstrument(zWallet: ZWallet): PaymentInstrument

    /**
     * Takes the ZWallet itself, not an instrument.
     */
    fun getWalletRequestParams(paymentRequest: PaymentRequest, wallet: ZWallet): HashMap<String, String>

    /**
     * The wallet's eligibility check; the wallet comes last, after the request.
     */
    fun checkWalletRecharge(context: Context, paymentRequest: PaymentRequest, wallet: ZWallet): PaymentResult
}
