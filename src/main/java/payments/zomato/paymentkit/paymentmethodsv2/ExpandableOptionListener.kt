/*
 * Routes the action of an expandable payment option row to the view model. An "add_vpa" action
 * posts the typed VPA to the repository as a form body. A "link_wallet" action raises a
 * wallet-linking action event, which the activity's observer of actionEvent picks up.
 */
package payments.zomato.paymentkit.paymentmethodsv2

import java.util.Locale
import okhttp3.FormBody
import payments.zomato.paymentkit.paymentmethodsv2.Utils.Actions
import payments.zomato.paymentkit.paymentmethodsv2.Utils.PaymentActionEvent
import payments.zomato.paymentkit.paymentszomato.utils.PaymentFactories
import payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments.ExpandablePaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments.ExpandablePaymentOptionViewHolder
import com.zomato.crystal.data.CrystalUtils

class ExpandableOptionListener(private val activity: PaymentOptionsActivity) :
    ExpandablePaymentOptionViewHolder.ExpandableOptionCallbacks {
    override fun onExpandableOptionClick(option: ExpandablePaymentOption) {
        // Any other action string matches no branch and does nothing.
        when (option.action) {
            "add_vpa" -> {
                CrystalUtils.trackEvent(
                    eventName = "SDKPaymentOptionsOpenVPAAddition"
                )
                // With no typed text nothing is sent, though the addition event above has already
                // been tracked.
                option.inputText?.let {
                    val formBuilder = FormBody.Builder()
                    // The VPA is lowercased with the English locale, so the form value does not
                    // depend on the device's language settings.
                    PaymentFactories.addHeaderIfBothPresent(
                        formBuilder, "vpa", it.lowercase(
                            Locale.ENGLISH
                        )
                    )
                    activity.viewModel.repository.addVpa(formBuilder.build())
                }
            }
            "link_wallet" -> {
                // The option and its typed text travel together in one event. Setting a LiveData
                // value this way must happen on the main thread.
                activity.viewModel.actionEvent.value = PaymentActionEvent(
                    Actions.LINK_WALLET,
                    option, option.inputText
                )
            }
        }
    }
}
