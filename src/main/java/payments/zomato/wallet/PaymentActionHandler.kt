/*
 * Turns a tapped payment option into what it should do, and also holds a few shared helpers.
 * handleActionItem first checks the runtime type of the item's actionData and then its actionType
 * string, so an action name only takes effect for the matching data class. Selecting an option
 * ends the hosting Activity with a result through finishWithPaymentResult, while setup actions
 * start another screen for a result or hand off a deep link. Data of a type that is not listed
 * falls to a last branch that handles credit line and login actions, or else delegates to
 * resolveActionItem. The companion also reads bounded numeric system properties and checks a URI's
 * scheme and host against a JSON list.
 */
package payments.zomato.wallet

import com.zomato.commons.events.EventKeyProvider
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.application.zomato.app.uikit.resolveActionItem
import com.google.android.gms.internal.measurement.sb
import com.google.android.gms.internal.measurement.tb
import com.google.android.gms.measurement.internal.o0
import com.google.android.gms.measurement.internal.q0
import com.google.gson.JsonParseException
import com.application.zomato.app.AppUtils
import com.library.zomato.ordering.utils.OrderingHelpers
import com.library.zomato.ordering.utils.SingletonHolder
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCardOrderSummaryApiData
import com.zomato.commons.events.EventObserver
import com.zomato.commons.network.GsonFactory
import com.zomato.commons.polling.LifecycleAwarePoller
import com.zomato.crystal.data.CrystalUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ActionItemCallback

import org.json.JSONArray
import org.json.JSONException

import payments.zomato.paymentkit.banks.ZBank
import payments.zomato.paymentkit.banksv2.BankOptionsActivity
import payments.zomato.paymentkit.banksv2.BankTypes
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.cards.editcard.ZomatoRenameCardActivity
import payments.zomato.paymentkit.cards.editcard.model.EditCardRequest
import payments.zomato.paymentkit.common.ApiClient
import payments.zomato.paymentkit.common.PaymentsFragmentContainerActivity
import payments.zomato.paymentkit.creditlinewallet.view.CreditLineWalletSignUpActivity
import payments.zomato.paymentkit.paymentdetails.ZomatoNativeUpi
import payments.zomato.paymentkit.paymentmethods.model.data.Subtype
import payments.zomato.paymentkit.paymentmethods.model.data.ZUpi
import payments.zomato.paymentkit.paymentmethods.model.data.ZUpiData
import payments.zomato.paymentkit.paymentspagev5.PaymentOptionsUtils.ResultData
import payments.zomato.paymentkit.payondelivery.ZPayOnDelivery
import payments.zomato.paymentkit.topupwallet.view.TopUpWalletActivity
import payments.zomato.paymentkit.upicollect.dto.model.ZUPICollect
import payments.zomato.paymentkit.wallets.ZWallet

/**
 * Handles Payment related actions.
 */
class PaymentActionHandler : EventObserver, o0, LifecycleAwarePoller.Callback {

    /**
     * Only casts the response and keeps nothing: null passes the nullable cast, but a non-null
     * value of any other type throws ClassCastException here.
     */
    override fun onSucceeded(response: Any?) {
        response as GiftCardOrderSummaryApiData?
    }

    companion object {

        /** The key of the event posted once an order was placed after its payment. */
        @JvmField
        val referenceIdentifier: EventKeyProvider = object : EventKeyProvider {
            override fun getKey(): String = "payment_order_placed"
        }

        /**
         * The result Intent carries data.paymentMethodData as an extra under the key
         * data.paymentMethod, so the calling screen reads the chosen option by that key. Nothing
         * happens when the context is not an Activity or is already finishing or destroyed, so no
         * result is set on a screen that is going away.
         */
        @JvmStatic
        fun finishWithPaymentResult(context: Context, data: ResultData) {
            (context as? Activity)?.takeIf { !it.isFinishing && !it.isDestroyed }?.let { activity ->
                val resultIntent = Intent()
                resultIntent.putExtra(data.paymentMethod, data.paymentMethodData)
                // setResult must come before finish, because a result set after finish is not
                // delivered to the caller.
                activity.setResult(Activity.RESULT_OK, resultIntent)
                activity.finish()
            }
        }

        /**
         * Every branch that opens a screen uses startActivityForResult with its own request code
         * (3, 6, 5, 4 or 8), so the hosting Activity must be the one whose onActivityResult tells
         * the returning screens apart. A context that is not a live Activity makes those branches
         * do nothing.
         */
        @JvmStatic
        fun handleActionItem(context:Context, actionItemData: ActionItemData, callback: ActionItemCallback?) {

            val data = actionItemData.actionData
            // Branches are tried in order, and only the first whose type check passes runs. Inside
            // a matched branch, an actionType that is not listed does nothing; it does not fall
            // through to the generic branch at the end.
            when {
                data is Subtype -> {
                    when (actionItemData.actionType) {
                        "open_netbanking_page" -> {
                            (context as? Activity)?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                                // Maps the subtype's type to a bank list mode. Any other value,
                                // for example "upi", is logged as SDKInvalidBankType and still
                                // opens the screen in netbanking mode.
                                Intent(it, BankOptionsActivity::class.java).also { intent ->
                                    intent.putExtra(
                                        "bank_type",
                                        when (data.type) {
                                            "netbanking" -> BankTypes.NETBANKING
                                            "bank_transfer" -> BankTypes.BANK_TRANSFER
                                            else -> {
                                                CrystalUtils.logEvent("SDKInvalidBankType", data.type)
                                                BankTypes.NETBANKING
                                            }
                                        }
                                    )
                                }.let { intent ->
                                    it.startActivityForResult(intent, 3)
                                }
                            }
                        }
                        "select_generic_payment_option", "select_cash_on_delivery" -> {
                            // Both the generic option and cash on delivery finish with the same
                            // key, "generic_payment_method", so the receiver tells them apart only
                            // by the Subtype it gets back.
                            finishWithPaymentResult(
                                context,
                                ResultData(data, "generic_payment_method")
                            )
                        }
                    }
                }
                data is ZCard -> {
                    when (actionItemData.actionType) {
                        "select_card" -> {
                            finishWithPaymentResult(context, ResultData(data, "saved_card"))
                        }
                        "rename_card" -> {
                            // The rename screen gets the card's id, last four digits and current
                            // name as one JSON string built with the "payments_network" parser.
                            val editCardRequest = EditCardRequest(data.cardId, data.lastFourDigits, data.cardName)
                            val jsonData: String? = try {
                                GsonFactory.getParser("payments_network")
                                    .toJson(editCardRequest, EditCardRequest::class.java)
                            } catch (e: JsonParseException) {
                                // If serialization fails, jsonData becomes null and the rename
                                // screen is still started, with a null "edit_card_request" extra.
                                e.printStackTrace()
                                null
                            }
                            (context as? Activity)?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                                Intent(it, ZomatoRenameCardActivity::class.java).also { intent ->
                                    intent.putExtra("edit_card_request", jsonData)
                                }.let { intent ->
                                    it.startActivityForResult(intent, 6)
                                }
                            }
                        }
                    }
                }
                data is ZWallet -> {
                    when (actionItemData.actionType) {
                        "select_wallet" -> {
                            finishWithPaymentResult(context, ResultData(data, "linked_wallet"))
                        }
                        "add_money" -> {
                            (context as? Activity)?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                                // add_money and recharge_topup_wallet build the same bundle, with
                                // the ExternalWalletRechargeFragment flag and the wallet. They
                                // differ only in the target activity and the request code, 5 here
                                // and 4 below. putSerializable requires ZWallet to be
                                // Serializable.
                                Intent(it, PaymentsFragmentContainerActivity::class.java).also { intent ->
                                    val bundle = Bundle()
                                    bundle.putBoolean("ExternalWalletRechargeFragment", true)
                                    bundle.putSerializable("wallet", data)
                                    intent.putExtras(bundle)
                                }.let { intent ->
                                    it.startActivityForResult(intent, 5)
                                }
                            }
                        }
                        "recharge_topup_wallet" -> {
                            (context as? Activity)?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                                Intent(it, TopUpWalletActivity::class.java).also { intent ->
                                    val bundle = Bundle()
                                    bundle.putBoolean("ExternalWalletRechargeFragment", true)
                                    bundle.putSerializable("wallet", data)
                                    intent.putExtras(bundle)
                                }.let { intent ->
                                    it.startActivityForResult(intent, 4)
                                }
                            }
                        }
                    }
                }
                data is ZBank -> {
                    when (actionItemData.actionType) {
                        "select_netbanking" -> {
                            // The result key depends on the bank's type: "netbanking" gives
                            // "saved_bank" and "bank_transfer" keeps "bank_transfer".
                            finishWithPaymentResult(
                                context,
                                ResultData(
                                    data,
                                    when (data.type) {
                                        "netbanking" -> "saved_bank"
                                        "bank_transfer" -> "bank_transfer"
                                        else -> ""
                                    }
                                )
                            )
                        }
                    }
                }
                data is ZUpi -> {
                    when (actionItemData.actionType) {
                        "select_upi_option" -> {
                            finishWithPaymentResult(context, ResultData(data, "upi_data"))
                        }
                    }
                }
                data is ZUPICollect -> {
                    when (actionItemData.actionType) {
                        "select_upi_collect" -> {
                            finishWithPaymentResult(context, ResultData(data, "upi_collect"))
                        }
                    }
                }
                data is ZPayOnDelivery -> {
                    when (actionItemData.actionType) {
                        "select_pay_later" -> {
                            finishWithPaymentResult(context, ResultData(data, "saved_pay_on_delivery"))
                        }
                    }
                }
                data is ZomatoNativeUpi -> {
                    when (actionItemData.actionType) {
                        "select_native_upi" -> {
                            finishWithPaymentResult(context, ResultData(data, "native_upi_data"))
                        }
                    }
                }
                data is ZUpiData -> {
                    when (actionItemData.actionType) {
                        "native_upi_add_bank" -> {
                            (context as? Activity)?.takeIf { !it.isFinishing && !it.isDestroyed }?.let { activity ->
                                data.deeplink?.let { deepLink ->
                                    OrderingHelpers.handleUpiDeepLink(activity, deepLink, true)
                                }
                            }
                        }
                    }
                }
                else -> {
                    // Also reached when actionData is null, since null fails every type check
                    // above.
                    when (actionItemData.actionType) {
                        "open_credit_line_page" -> {
                            (context as? Activity)?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                                it.startActivityForResult(
                                    Intent(
                                        it,
                                        CreditLineWalletSignUpActivity::class.java
                                    ), 8
                                )
                            }
                        }
                        "auth" -> {
                            (context as? Activity)?.takeIf { !it.isFinishing && !it.isDestroyed }?.let { activity ->
                                if (ApiClient.instance != null) {
                                    // Reached only when ApiClient.instance is set. Otherwise the
                                    // auth action is dropped without any feedback.
                                    AppUtils.openLogin(
                                        true,
                                        activity,
                                        "",
                                        null
                                    )
                                }
                            }
                        }
                        else -> {
                            if (ApiClient.instance != null) {
                                // Uses the same ApiClient gate. Any unhandled action goes to the
                                // app-wide resolver together with the caller's callback, which may
                                // be null.
                                context.resolveActionItem(actionItemData, callback)
                            }
                        }
                    }
                }
            }
        }

        /**
         * Widens to Long, checks the range, then narrows. Because min and max are Ints, any value
         * that passes the check fits in an Int, so toInt loses nothing. With the default min of 1,
         * a property set to "0" throws.
         */
        @JvmStatic
        fun getIntSystemProperty(name: String, default: Int, min: Int = 1, max: Int = Int.MAX_VALUE): Int =
            getLongSystemProperty(name, default.toLong(), min.toLong(), max.toLong()).toInt()

        @JvmStatic
        fun getLongSystemProperty(name: String, default: Long, min: Long, max: Long): Long {
            // A SecurityException while reading is treated the same as an unset property, so the
            // default is returned.
            val property: String? = try {
                System.getProperty(name)
            } catch (e: SecurityException) {
                null
            }
            // The default is returned as is and is not checked against min and max.
            if (property == null) return default
            // Text that is not a plain integer, including "12a", an empty value or surrounding
            // spaces, throws IllegalStateException instead of falling back to the default.
            val value = property.toLongOrNull()
                ?: error("System property '$name' has unrecognized value '$property'")
            // Both bounds are inclusive: with min 1 and max 10, "10" is returned and "11" throws.
            if (value !in min..max) error("System property '$name' should be in range $min..$max, but is '$value'")
            return value
        }

        /**
         * secondaryInstance and defaultInstance are separate objects, yet getKey returns the same
         * class name for both.
         */
        @JvmField
        val secondaryInstance = PaymentActionHandler()

        @JvmField
        val defaultInstance = PaymentActionHandler()

        /**
         * Only the scheme and host are compared, ignoring case; path, port and query are ignored.
         * An allowed entry with scheme https and some host matches any https URI on that host.
         * Entries that parse without a scheme or host can never match.
         */
        @JvmStatic
        fun matchesAllowedUrl(uri: Uri?, allowedUrlsJsonArrayString: String): Boolean{
            // A null URI or an empty list returns false without parsing.
            if (uri == null || allowedUrlsJsonArrayString.isEmpty()) return false
            return try {
                val jsonArray = JSONArray(allowedUrlsJsonArrayString)
                // Returns on the first entry that matches, so later entries are not read.
                for (i in 0 until jsonArray.length()) {
                    val allowedUri = Uri.parse(jsonArray.getString(i))
                    if (allowedUri != null && allowedUri.scheme != null && allowedUri.host != null &&
                        allowedUri.scheme.equals(uri.scheme, true) &&
                        allowedUri.host.equals(uri.host, true))
                        return true
                }
                false
            } catch (e: JSONException) {
                // Malformed JSON is reported through the commons callback and treated as no match.
                // A bad entry inside the loop is handled the same way, even if an earlier entry
                // was already checked.
                SingletonHolder.calvizoCommonsKitCallback.onMessage(e.message)
                false
            }
        }
    }

    override fun getKey(): String? {
        // The key comes from the class and not the instance, so every PaymentActionHandler reports
        // the same key.
        return PaymentActionHandler::class.java.canonicalName
    }

    override fun zza(): Any? {
        q0.a_5
        return (sb.b.a.zza() as tb).zza()
    }

    override fun onFailed(e: java.lang.Exception) {

    }


}
