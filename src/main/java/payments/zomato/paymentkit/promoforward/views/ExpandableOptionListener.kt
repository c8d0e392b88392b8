/*
 * Handles clicks on expandable payment options by switching on the option's action string. For
 * "add_vpa" it logs an event and, when the option has input text, sends that text as a lowercased
 * "vpa" form field to the repository's addVpa. For "link_wallet" it posts a LINK_WALLET action to
 * the view model, and the fragment's actions observer turns that into a wallet-linking screen. Any
 * other action string does nothing. It reads fragment.viewModel, so clicks must come only after
 * the fragment's onActivityCreated has assigned it.
 */
package payments.zomato.paymentkit.promoforward.views

import com.zomato.crystal.data.CrystalUtils
import okhttp3.FormBody
import payments.zomato.paymentkit.common.Event
import payments.zomato.paymentkit.paymentmethodsv2.Utils.Actions
import payments.zomato.paymentkit.paymentmethodsv2.Utils.PaymentActionEvent
import payments.zomato.paymentkit.paymentszomato.utils.PaymentFactories
import payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments.ExpandablePaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments.ExpandablePaymentOptionViewHolder
import java.util.Locale

class ExpandableOptionListener(private val fragment: MultipleEligibleFragment) :
    ExpandablePaymentOptionViewHolder.ExpandableOptionCallbacks {
    override fun onExpandableOptionClick(option: ExpandablePaymentOption) {
        when (option.action) {
            "add_vpa" -> {
                CrystalUtils.trackEvent(
                    event = "SDKPaymentOptionsOpenVPAAddition"
                )
                val viewModel = fragment.viewModel
                // With null input text nothing is sent, though the event above is still logged.
                option.inputText?.apply {
                    val builder = FormBody.Builder()

                    // Locale.ENGLISH keeps the lowercasing the same on every device locale, so a
                    // Turkish locale cannot turn "I" into a dotless "ı".
                    PaymentFactories.addHeaderIfBothPresent(builder, "vpa", this.lowercase(Locale.ENGLISH))

                    viewModel.repository.addVpa(builder.build())
                }
            }

            "link_wallet" -> {
                val viewModel = fragment.viewModel
                // The option and its raw input text travel together in the event, and the
                // fragment's LINK_WALLET branch copies the option's title, type and category into
                // the launch bundle.
                viewModel.mutableActions.value =
                    Event(
                        PaymentActionEvent(
                            Actions.LINK_WALLET,
                            option,
                            option.inputText
                        )
                    )
            }
        }
    }
}
