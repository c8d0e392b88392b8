/*
 * Turns LiveData emissions into RetryFragment actions, with the constructor's kind fixing one role
 * per observer. For kind 0, a string is bound to the subtitle view. For other kinds,
 * PaymentActionEvent values are unpacked and only selections carrying a PaymentOption are acted
 * on. The option's optionObject is matched by runtime type. A known payment instrument is put into
 * a result Intent, logged as a recommended-option selection and handed back through
 * finishWithResult. The select-other marker instead opens the full payment options page and waits
 * for its result.
 */
package payments.zomato.paymentkit.retry

import android.content.Intent
import androidx.lifecycle.Observer
import com.zomato.crystal.data.CrystalUtils
import payments.zomato.PaymentsTextBinder
import payments.zomato.paymentkit.banks.ZBank
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.paymentmethods.model.data.Subtype
import payments.zomato.paymentkit.paymentmethods.model.data.ZUpi
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsActivity
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsPageType
import payments.zomato.paymentkit.paymentmethodsv2.Utils.Actions
import payments.zomato.paymentkit.paymentmethodsv2.Utils.PaymentActionEvent
import payments.zomato.paymentkit.payondelivery.ZPayOnDelivery
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionType
import payments.zomato.paymentkit.retry.recyclerview.SelectOtherPaymentItem
import payments.zomato.paymentkit.upicollect.dto.model.ZUPICollect
import payments.zomato.paymentkit.wallets.ZWallet

// kind 0 binds the subtitle text, any other kind handles payment option actions
class RetryFragmentObserver(val fragment: RetryFragment, val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                PaymentsTextBinder.bindText(fragment.subtitleView, value as String?, null)
            }
            else -> {
                // A null value ends here quietly, while a non-null value of another type makes the
                // cast throw a ClassCastException.
                val actionEvent: PaymentActionEvent = value as PaymentActionEvent? ?: return
                // The safe cast lets events whose payload is not a PaymentOption pass without
                // effect.
                val paymentOption: PaymentOption = actionEvent.payload as? PaymentOption ?: return
                // Only SELECT is handled, and events with any other action do nothing.
                if (actionEvent.action == Actions.SELECT) {
                    // The type checks run in this order and the first match wins. An optionObject
                    // matching none of them leaves the screen as it is.
                    if (paymentOption.optionObject is Subtype) {
                        val subtype = paymentOption.optionObject as Subtype
                        val data = Intent()
                        // Each branch stores its instrument under its own extra key, so the key
                        // tells the receiving side which kind of method was picked.
                        data.putExtra("generic_payment_method", subtype)
                        // Arguments are the track id, a method label, the instrument id as text
                        // and flowType. The label here is the subtype's own type, while the other
                        // branches use a fixed word. The instrument's description is sent only
                        // when flowType is null. Every instrument branch sends this same event
                        // name.
                        CrystalUtils.trackPaymentEvent(
                            "SDKRetryRecommendedPaymentOptionSelected",
                            fragment.trackId,
                            subtype.type,
                            subtype.id.toString(),
                            fragment.flowType ?: subtype.description
                        )
                        // Every instrument branch reports isSamePaymentInstrumentSelected as
                        // false, whichever instrument was picked.
                        fragment.finishWithResult(data, isSamePaymentInstrumentSelected = false)
                    } else if (paymentOption.optionObject is ZUPICollect) {
                        val data = paymentOption.optionObject as ZUPICollect
                        val intent = Intent()
                        intent.putExtra("upi_collect", data)
                        CrystalUtils.trackPaymentEvent(
                            "SDKRetryRecommendedPaymentOptionSelected",
                            fragment.trackId,
                            "upi_collect",
                            data.vpaID.toString(),
                            fragment.flowType ?: data.description
                        )
                        // If vpaID is null, toString() sends the text null instead of throwing.
                        fragment.finishWithResult(intent, isSamePaymentInstrumentSelected = false)
                    } else if (paymentOption.optionObject is ZWallet) {
                        val data = paymentOption.optionObject as ZWallet
                        val intent = Intent()
                        intent.putExtra("linked_wallet", data)
                        CrystalUtils.trackPaymentEvent(
                            "SDKRetryRecommendedPaymentOptionSelected",
                            fragment.trackId,
                            "wallet",
                            data.wallet_id.toString(),
                            fragment.flowType ?: data.description
                        )
                        fragment.finishWithResult(intent, isSamePaymentInstrumentSelected = false)
                    } else if (paymentOption.optionObject is ZCard) {
                        val data = paymentOption.optionObject as ZCard
                        val intent = Intent()
                        intent.putExtra("saved_card", data)
                        CrystalUtils.trackPaymentEvent(
                            "SDKRetryRecommendedPaymentOptionSelected",
                            fragment.trackId,
                            "card",
                            data.cardId.toString(),
                            fragment.flowType ?: data.description
                        )
                        fragment.finishWithResult(intent, isSamePaymentInstrumentSelected = false)
                    } else if (paymentOption.optionObject is ZUpi) {
                        val data = paymentOption.optionObject as ZUpi
                        val intent = Intent()
                        intent.putExtra("upi_data", data)
                        // Example: with flowType null and a ZUpi whose upiId is 42, the event
                        // carries upi, 42 and that ZUpi's description.
                        CrystalUtils.trackPaymentEvent(
                            "SDKRetryRecommendedPaymentOptionSelected",
                            fragment.trackId,
                            "upi",
                            data.upiId.toString(),
                            fragment.flowType ?: data.description
                        )
                        fragment.finishWithResult(intent, isSamePaymentInstrumentSelected = false)
                    } else if (paymentOption.optionObject is ZBank) {
                        // optionType decides the name, which becomes both the Intent extra key and
                        // the event's method label. As a result, a ZBank shown as a saved bank and
                        // one shown as a bank transfer reach the caller under different keys.
                        val paymentOptionType = paymentOption.optionType
                        val name = when (paymentOptionType) {
                            PaymentOptionType.BANK -> "saved_bank"
                            PaymentOptionType.BANK_TRANSFER -> "bank_transfer"
                            else -> ""
                        }
                        val data = paymentOption.optionObject as ZBank
                        val intent = Intent()
                        intent.putExtra(name, data)
                        CrystalUtils.trackPaymentEvent(
                            "SDKRetryRecommendedPaymentOptionSelected",
                            fragment.trackId,
                            name,
                            data.id.toString(),
                            fragment.flowType ?: data.description
                        )
                        fragment.finishWithResult(intent, isSamePaymentInstrumentSelected = false)
                    } else if (paymentOption.optionObject is ZPayOnDelivery) {
                        val data = paymentOption.optionObject as ZPayOnDelivery
                        val intent = Intent()
                        intent.putExtra("saved_pay_on_delivery", data)
                        CrystalUtils.trackPaymentEvent(
                            "SDKRetryRecommendedPaymentOptionSelected",
                            fragment.trackId,
                            "pay_on_delivery",
                            data.id.toString(),
                            fragment.flowType ?: data.description
                        )
                        fragment.finishWithResult(intent, isSamePaymentInstrumentSelected = false)
                    } else if (paymentOption.optionObject is SelectOtherPaymentItem) {
                        val intent = Intent(fragment.context, PaymentOptionsActivity::class.java)
                        intent.putExtra(
                            "page_option_page_type",
                            PaymentOptionsPageType.SELECT
                        )
                        // The fragment's own payment method request is forwarded, so the options
                        // page starts from the same request.
                        intent.putExtra("payment_method_request", fragment.paymentMethodRequest)
                        // This event uses a named argument and sends only the track id and
                        // flowType, with no description fallback.
                        CrystalUtils.trackPaymentEvent(
                            "SDKRetrySelectOtherPaymentMethodTapped",
                            fragment.trackId,
                            data2 = fragment.flowType
                        )
                        // Request code for picking another payment method
                        fragment.startActivityForResult(
                            intent,
                            2
                        )
                    }
                }
            }
        }
    }
}
