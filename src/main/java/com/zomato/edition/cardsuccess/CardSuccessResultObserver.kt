package com.zomato.edition.cardsuccess

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.zomato.edition.faq.views.EditionFaqFragment
import com.zomato.library.editiontsp.cardtracking.EditionCardTrackingFragment
import com.zomato.library.editiontsp.misc.models.EditionToolbarModel
import com.zomato.library.editiontsp.misc.models.ZEditionToolbarModel
import payments.zomato.paymentkit.banks.ZBank
import payments.zomato.paymentkit.banksv2.BankOptionsActivity
import payments.zomato.paymentkit.banksv2.BankTypes
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.cards.addcard.ZomatoAddCardActivity
import payments.zomato.paymentkit.linkpaytm.LinkWalletActivity
import payments.zomato.paymentkit.paymentmethods.model.data.Subtype
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsActivity
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsPageType
import payments.zomato.paymentkit.paymentmethodsv2.Utils.Actions
import payments.zomato.paymentkit.paymentmethodsv2.Utils.PaymentActionEvent
import payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments.ExpandablePaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionType
import payments.zomato.paymentkit.upicollect.dto.model.ZUPICollect
import payments.zomato.paymentkit.wallets.ZWallet

/**
 * Hands a page's results to its views or host. Kind 2 is the FAQ page's load state (its content shows
 * unless loading failed); kind 10 expects the card tracking page's toolbar, which the host activity
 * shows; a null toolbar leaves the host's toolbar as it is; kind 19 is the payment options page's
 * list requests (see [handlePaymentAction]).
 */
class CardSuccessResultObserver<T>(val target: Any, val kind: Int) : Observer<T> {

    override fun onChanged(t: T) {
        when (kind) {
            2 -> {
                // The FAQ page shows its content while loading and once loaded; an error leaves
                // only the overlay.
                val fragment = target as EditionFaqFragment
                val isShown = t as Boolean? ?: return
                fragment.rootLayout?.visibility = if (isShown) View.VISIBLE else View.GONE
            }
            10 -> {
                val fragment = target as EditionCardTrackingFragment
                val toolbar = t as EditionToolbarModel? ?: return
                fragment.listener?.setToolbarModel(ZEditionToolbarModel.from(toolbar))
            }
            19 -> {
                val activity = target as PaymentOptionsActivity
                val event = t as PaymentActionEvent? ?: return
                handlePaymentAction(activity, event)
            }
        }
    }

    /**
     * What the payment options page does for a request from its list: a picked option goes back
     * to the caller (selection pages only); adding a card, linking a wallet and picking a bank
     * open their screens, whose results the page's onActivityResult takes (codes 7, 2 and 3); an
     * added VPA goes back on a selection page and reloads a managing page.
     */
    private fun handlePaymentAction(activity: PaymentOptionsActivity, event: PaymentActionEvent) {
        when (event.action) {
            Actions.SELECT -> {
                if (activity.pageType != PaymentOptionsPageType.SELECT) return
                val option = event.data as? PaymentOption ?: return
                when (val chosen = option.optionObject) {
                    is ZCard -> activity.returnCardSelection("", chosen)
                    is ZWallet -> activity.returnWalletSelection(chosen, "")
                    is ZUPICollect -> activity.returnUpiCollectSelection("", chosen)
                    is ZBank -> activity.returnBankSelection(
                        chosen,
                        if (option.paymentOptionType == PaymentOptionType.BANK_TRANSFER) "bank_transfer" else "saved_bank",
                        ""
                    )
                }
            }
            Actions.ADD_VPA -> {
                if (activity.pageType == PaymentOptionsPageType.SELECT) {
                    (event.data as? ZUPICollect)?.let { activity.returnUpiCollectSelection("", it) }
                } else {
                    activity.viewModel.fetchData()
                }
            }
            Actions.ADD_CARD -> {
                val intent = Intent(activity, ZomatoAddCardActivity::class.java)
                ((event.data as? PaymentOption)?.optionObject as? Subtype)?.let { intent.putExtra("subtype", it) }
                activity.startActivityForResult(intent, 7)
            }
            Actions.LINK_WALLET -> {
                val intent = Intent(activity, LinkWalletActivity::class.java)
                val bundle = Bundle()
                (event.data as? ExpandablePaymentOption)?.let { option ->
                    bundle.putString("WALLET_NAME", option.title)
                    bundle.putString("wallet_type", option.type)
                    bundle.putString("PAYMENT_CATEGORY", option.paymentCategory)
                }
                bundle.putSerializable("payment_method_request", activity.paymentMethodRequest)
                bundle.putString("WALLET_PHONE_NO", event.phoneNo)
                intent.putExtras(bundle)
                activity.startActivityForResult(intent, 2)
            }
            Actions.SHOW_BANKS -> {
                val subtype = (event.data as? PaymentOption)?.optionObject as? Subtype ?: return
                val intent = Intent(activity, BankOptionsActivity::class.java)
                intent.putExtra(
                    "bank_type",
                    if (subtype.type == "bank_transfer") BankTypes.BANK_TRANSFER else BankTypes.NETBANKING
                )
                activity.startActivityForResult(intent, 3)
            }
        }
    }
}
