/*
 * Maps a ZWallet to a PaymentInstrument, builds wallet payment request parameters, and decides
 * whether the wallet must be recharged before paying. The wallet's own type string drives all
 * three steps: postpaid, third-party and other wallets get different labels, method types and
 * recharge handling. checkWalletRecharge compares the order amount minus credits against the
 * wallet balance. When the balance falls short and recharge is available, it returns a failed
 * result that carries an Intent to a recharge screen chosen by wallet.type. Otherwise it lets the
 * payment proceed.
 */
package payments.zomato.paymentkit.paymentmethodfactory.implementations

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.application.zomato.R
import com.library.zomato.ordering.utils.ListUtils

import java.util.HashMap

import kotlinx.coroutines.flow.e

import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.common.ApiClient
import payments.zomato.paymentkit.common.PaymentsFragmentContainerActivity
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.PaymentAction
import payments.zomato.paymentkit.paymentszomato.utils.PaymentResult
import payments.zomato.paymentkit.topupwallet.view.TopUpWalletActivity
import payments.zomato.paymentkit.wallets.ZWallet
import payments.zomato.paymentkit.paymentmethodfactory.interfaces.WalletPaymentMethodContract
import payments.zomato.wallet.rechargeCart.bottomSheet.ZWalletCartBottomSheetActivity

class ZWalletPaymentMethodFactory : WalletPaymentMethodContract {
    /**
     * Postpaid wallets show only their display text. Any other wallet appends its balance in
     * parentheses, so displayText "Cash" with balance_display "100" becomes "Cash(100)".
     */
    override fun toPaymentInstrument(zWallet: ZWallet): PaymentInstrument {
        return PaymentInstrument(
            when {
                zWallet.getmWalletType() == "postpaid_wallet" -> {
                    zWallet.displayText
                }
                else -> {
                    "${zWallet.displayText}(${zWallet.balance_display})"
                }
            },
            zWallet.walletImage,
            when {
                // Only "wallet" and "postpaid_wallet" are kept as the method type. Any other
                // wallet type, such as "third_party_wallet", is reported as "wallet".
                zWallet.getmWalletType() == "wallet" || zWallet.getmWalletType() == "postpaid_wallet" -> {
                    zWallet.getmWalletType()
                }
                else -> {
                    "wallet"
                }
            },
            zWallet.wallet_id.toString(),
            zWallet.subtitle,
            zWallet.subtitleColor,
            zWallet.description,
            zWallet.descriptionColor,
            zWallet.status.toString(),
            zWallet,
            zWallet.type,
                zWallet.displayText
        )
    }

    /**
     * Returns a new map for each call. The wallet supplies the method type and id, and the request
     * supplies everything else.
     */
    override fun getWalletRequestParams(
        paymentRequest: PaymentRequest,
        wallet: ZWallet
    ): HashMap<String, String> {
        val requestParams = HashMap<String, String>()
        var walletRecharge: String? = null
        // Chooses the method label used in both branches below. postpaid_wallet keeps its name,
        // third_party_wallet becomes "wallet", and every other wallet sends its raw type.
        walletRecharge = when {
            wallet.getmWalletType() == "postpaid_wallet" -> {
                "postpaid_wallet"
            }
            wallet.getmWalletType() == "third_party_wallet" -> {
                "wallet"
            }
            else -> {
                wallet.type
            }
        }
        val credits = e.r(paymentRequest.credits)
        // With no credits, the wallet pays directly and wallet_type is the wallet's own type. With
        // credits, the request becomes a self-wallet recharge of transactionAmount, and the chosen
        // label moves to recharge_method_type.
        if (credits <= 0f) {
            e.b("payment_method_type", walletRecharge, requestParams)
            e.b("wallet_type", wallet.type, requestParams)
        } else {
            e.b(
                "payment_method_type",
                "wallet",
                requestParams
            )
            e.b(
                "wallet_type",
                "self",
                requestParams
            )
            e.b("recharge", "1", requestParams)
            e.b(
                "recharge_amount",
                paymentRequest.transactionAmount,
                requestParams
            )
            e.b(
                "recharge_method_type",
                walletRecharge,
                requestParams
            )
        }
        e.b(
            "payment_method_id",
            wallet.wallet_id.toString(),
            requestParams
        )
        e.b(
            "order_type",
            paymentRequest.serviceType,
            requestParams
        )
        e.b("country_id", paymentRequest.countryId, requestParams)
        e.b(
            "service_type",
            paymentRequest.serviceType,
            requestParams
        )
        e.b("order_id", paymentRequest.orderId, requestParams)
        e.b("amount", paymentRequest.amount, requestParams)
        e.b(
            "payments_hash",
            paymentRequest.paymentsHash,
            requestParams
        )
        e.b("phone", paymentRequest.phone, requestParams)
        e.b("city_id", paymentRequest.cityId, requestParams)
        e.b("city_name", paymentRequest.cityName, requestParams)
        e.b("address", paymentRequest.address, requestParams)
        e.b("promo_code", paymentRequest.promoCode, requestParams)
        e.b("res_cft", paymentRequest.resCFT, requestParams)
        e.b("email", paymentRequest.email, requestParams)
        e.b(
            "gateway_info",
            paymentRequest.gatewayInfo,
            requestParams
        )
        // The mandate keys are added only when present on the request, and mandateRegistration is
        // stringified.
        paymentRequest.mandateConfig?.let {
            e.b("mandate_config", it, requestParams)
        }
        paymentRequest.mandateRegistration?.let {
            e.b("mandate_registration", it.toString(), requestParams)
        }
        return requestParams
    }

    /**
     * A true result lets the payment go ahead. A false result carries a PaymentAction whose Intent
     * leads the user to recharge first.
     */
    override fun checkWalletRecharge(
        context: Context,
        paymentRequest: PaymentRequest,
        wallet: ZWallet
    ): PaymentResult {
        // Postpaid wallets and wallets with the invoke flow enabled skip the balance check
        // entirely.
        if (wallet.getmWalletType() == "postpaid_wallet" || wallet.isWalletInvokeFlowEnabled) {
            return PaymentResult(true)
        }
        //Check for top up balance first
        val rechargeAmount = e.r(paymentRequest.amount) - wallet.balance.toFloat() - e.r(paymentRequest.credits)
        // A shortfall alone is not enough. If rechargeAvailable is anything other than 1, the
        // method falls through to success even when the balance is too low.
        if (rechargeAmount > 0f && wallet.rechargeAvailable == 1) {
            //Wallet is not sufficient for the grand total of order
            val extras = Bundle()
            extras.putString(
                "recharge_method_type",
                wallet.type
            )
            extras.putDouble("recharge_amount", rechargeAmount.toDouble())
            extras.putSerializable("wallet", wallet)
            // The recharge screen depends on wallet.type. topup_wallet opens TopUpWalletActivity,
            // ppi_wallet opens the cart bottom sheet, and any other type opens
            // PaymentsFragmentContainerActivity.
            val backToRedirect: Intent = when (wallet.type) {
                "topup_wallet" -> {
                    val intent = Intent(
                        context,
                        TopUpWalletActivity::class.java
                    )
                    intent.putExtras(extras)
                    intent
                }
                "ppi_wallet" -> {
                    var intent: Intent? = null
                    // The bottom sheet is used only when ApiClient.ppiCartFlow is set. It also
                    // receives grand_total as amount minus credits, which is 450 in the example
                    // above.
                    if (ApiClient.ppiCartFlow != null) {
                        intent = Intent(context, ZWalletCartBottomSheetActivity::class.java)
                        extras.putDouble(
                            "grand_total",
                            (e.r(paymentRequest.amount) - e.r(paymentRequest.credits))
                                .toDouble()
                        )
                        extras.putString(
                            "ppi_wallet_flow_type",
                            "ppi_wallet_payment_eligibilty_recharge_flow"
                        )
                        extras.putString("source",
                            ApiClient.getSource()
                        );
                        intent.putExtras(extras)
                    }
                    // A missing intent is reported as an exception, but only when a payments
                    // tracker is configured.
                    if (intent == null) {
                        val ppiRechargeFlowIntentNull =
                            Exception(
                                "PPI Wallet Recharge flow intent is null"
                            )
                        val tracker = ApiClient.paymentsTracker
                        if (tracker != null) {
                            ListUtils.trackException(
                                tracker, ppiRechargeFlowIntentNull,
                                "ppi_wallet_insufficient_balance_flow"
                            )
                        }
                    }
                    // Without a PPI cart flow an empty intent is used
                    intent ?: Intent()
                }
                else -> {
                    val intent = Intent(
                        context,
                        PaymentsFragmentContainerActivity::class.java
                    )
                    //PaymentsFragmentContainerActivity will load an external wallet recharge fragment
                    extras.putBoolean("ExternalWalletRechargeFragment", true)
                    intent.putExtras(extras)
                    intent
                }
            }
            // The recharge prompt text comes from a string resource and is paired with the
            // redirect Intent.
            val messageId = context.resources.getString(R.string.payments_recharge_wallet)
            val action = PaymentAction(backToRedirect, messageId)
            return PaymentResult(false, action)
        } else
            return PaymentResult(true)
    }
}
