/*
 * Maps a user's saved default payment into a PaymentInstrument, builds the form body for
 * requesting a default payment method, and turns a wallet into a credits summary.
 * toPaymentInstrument first picks the sub-object of defaultPaymentObject that matches
 * paymentMethodType, then lets the two wallet categories override that choice. buildRequestForm
 * passes each request field, in a fixed order, to one FormBody.Builder, which it builds at the
 * end. The three methods share no state.
 */
package payments.zomato.paymentkit.paymentmethodfactory.implementations

import okhttp3.FormBody
import org.json.JSONArray
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.commons.paymentkitutils.ZomatoCreditsInfo
import payments.zomato.paymentkit.common.PaymentMethodType
import payments.zomato.paymentkit.paymentdetails.UserPreferredPayment
import payments.zomato.paymentkit.paymentmethodfactory.interfaces.PreferredPaymentFactoryApi
import payments.zomato.paymentkit.paymentszomato.model.DefaultPaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.utils.PaymentFactories
import payments.zomato.paymentkit.wallets.ZWallet

class PreferredPaymentFactory: PreferredPaymentFactoryApi {

    override fun toPaymentInstrument(payment: UserPreferredPayment): PaymentInstrument {
        // showName collects the label of whichever sub-object is chosen, through the also blocks
        // inside the when. It stays null when the type matches no branch or when the matching
        // sub-object is missing.
        var showName: String? = null
        // details holds the chosen sub-object. The when covers eight method types and yields null
        // for any other, so an unknown type gives null details and null showName unless the
        // category override below applies.
        var details: PaymentMethodType?
        details = when (payment.paymentMethodType) {
            "card" -> {
                // also returns the sub-object unchanged, so it becomes the branch value while its
                // label is captured as a side effect. card reads cardName; the other branches read
                // displayName, name, displayText or bankName.
                payment.defaultPaymentObject?.card?.also {
                    showName = it.cardName
                }
            }
            "upi" -> {
                payment.defaultPaymentObject?.upiOption?.also {
                    showName = it.displayName
                }
            }

            "upi_collect" -> {
                payment.defaultPaymentObject?.upiCollect?.also {
                    showName = it.name
                }
            }


            "wallet" -> {
                payment.defaultPaymentObject?.wallet?.also {
                    showName = it.displayText
                }
            }


            "netbanking"-> {
                payment.defaultPaymentObject?.bank?.also {
                    showName = it.name
                }
            }

            "pay_on_delivery" -> {
                payment.defaultPaymentObject?.payOnDelivery?.also {
                    showName = it.displayName
                }
            }
            "bank_transfer" -> {
                payment.defaultPaymentObject?.bankTransferOption?.also {
                    showName = it.name
                }
            }

            "zomato_upi" -> {
                payment.defaultPaymentObject?.nativeUpi?.also {
                    showName = it.bankName
                }
            }

            else -> null
        }
        // Wallet categories always use the wallet object, whatever the method type says
        if(payment.paymentCategory == "third_party_wallets" || payment.paymentCategory == "postpaid_wallets") {
            // This replaces the result of the when even if that branch found an object. A
            // postpaid_wallets entry whose method type is upi ends with the wallet object and its
            // displayText, or with both null if there is no wallet.
            details = payment.defaultPaymentObject?.wallet
            showName = payment.defaultPaymentObject?.wallet?.displayText

        }

       // The third argument is wallet for the two wallet categories and paymentMethodType
       // otherwise, while the eleventh is always the raw paymentMethodType. In the example above
       // they read wallet and upi. This call passes fifteen arguments, three more than the other
       // factories pass: checkout text, right subtitle and its color.
       return PaymentInstrument(
           payment.displayText,
           payment.imageUrl,
            if(payment.paymentCategory == "third_party_wallets" || payment.paymentCategory == "postpaid_wallets")"wallet"else payment.paymentMethodType,
            payment.paymentMethodId.toString(),
            payment.subtitle,
            payment.subtitleColor,
            payment.description,
            payment.descriptionColor,
            payment.status.toString(),
            details,
            payment.paymentMethodType,
            showName,
            payment.cartCheckoutText,
            payment.rightSubtitle,
            payment.rightSubtitleColor
        )
    }

    override fun buildRequestForm(
       defaultPaymentMethodRequest: DefaultPaymentMethodRequest
    ): FormBody {
        // Each request field is handed to PaymentFactories.addHeaderIfBothPresent together with
        // its form key, and the calls run in the order written.
        val formBody = FormBody.Builder()
        PaymentFactories.addHeaderIfBothPresent(
            formBody,
            "online_payments_flag",
            defaultPaymentMethodRequest.onlinePaymentsFlag
        )
        PaymentFactories.addHeaderIfBothPresent(
            formBody,
            "criteria",
            defaultPaymentMethodRequest.criteria
        )
        PaymentFactories.addHeaderIfBothPresent(
            formBody,
            "phone",
            defaultPaymentMethodRequest.phone
        )
        PaymentFactories.addHeaderIfBothPresent(
            formBody,
            "amount",
            defaultPaymentMethodRequest.amount
        )
        PaymentFactories.addHeaderIfBothPresent(
            formBody,
            "payment_method_id",
            defaultPaymentMethodRequest.paymentMethodId
        )
        PaymentFactories.addHeaderIfBothPresent(
            formBody,
            "payment_method_type",
            defaultPaymentMethodRequest.paymentMethodType
        )
        PaymentFactories.addHeaderIfBothPresent(
            formBody,
            "force_active_check",
            defaultPaymentMethodRequest.forceActiveCheck
        )
        PaymentFactories.addHeaderIfBothPresent(
            formBody,
            "additional_params",
            defaultPaymentMethodRequest.additionalParams
        )
        PaymentFactories.addHeaderIfBothPresent(
            formBody,
            "credits_used",
            defaultPaymentMethodRequest.creditsUsed
        )
        PaymentFactories.addHeaderIfBothPresent(
            formBody,
            "city_id",
            defaultPaymentMethodRequest.cityId
        )
        defaultPaymentMethodRequest.businessS2SFeatures.let {
            // A null list and an empty list are treated alike and skip the helper call. A
            // non-empty list such as listOf("a", "b") is first serialized by org.json into the
            // text ["a","b"].
            val list = if (it.isNullOrEmpty()) null else it
            list?.let { adm ->
                PaymentFactories.addHeaderIfBothPresent(
                    formBody,
                    "business_s2s_features",
                    JSONArray(adm).toString()
                )
            }
        }
        return formBody.build()
    }

    /**
     * balance is the only field converted, through toString; currency, display balance and display
     * text are copied from the wallet as they are.
     */
    override fun toCreditsInfo(wallet: ZWallet): ZomatoCreditsInfo {
        return ZomatoCreditsInfo(
            balance = wallet.balance.toString(),
            currency = wallet.wallet_currency,
            balanceDisplay = wallet.balance_display,
            displayText = wallet.displayText
        )
    }
}
