/*
 * Reacts to taps and long presses on payment option rows. A tap on a saved card that has a
 * tokenisation action opens the tokenisation flow for a result. A long press either selects the
 * option directly or, by option type, opens a popup menu for cards, wallets, banks and UPI collect
 * entries, and the option and the activity are handed to the menu handlers. Before a wallet menu
 * is shown, its entries are trimmed to match the wallet's recharge support, type and cancellation
 * data.
 */
package payments.zomato.paymentkit.paymentmethodsv2

import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.camera.camera2.internal.w0
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.common.PaymentsFragmentContainerActivity
import payments.zomato.paymentkit.common.PaymentMethodTypes
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentMethodOptionRenderer
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionType
import payments.zomato.paymentkit.wallets.ZWallet
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.utils.util.inappreview.CallbackDispatcher
import com.google.android.datatransport.runtime.scheduling.jobscheduling.g
import com.zomato.crystal.data.CrystalUtils

class PaymentOptionListener(private val activity: PaymentOptionsActivity) :
    PaymentMethodOptionRenderer.PaymentOptionCallback {
    /**
     * A plain click does something only for cards whose extra data carries a tokenisation action;
     * every other option is ignored here.
     */
    override fun onOptionClick(view: View, option: PaymentOption) {
        (option.optionObject as? ZCard)?.let { card ->
            option.extraData?.tokenisationInfoData?.action?.let {
                // The card is stored on the activity before launching. The activity's result
                // handling reads selectedCard for tracking ids and for the payment method id of
                // the follow-up payment request.
                activity.selectedCard = card
                // Request code 10 comes back to PaymentOptionsActivity.onActivityResult, which
                // passes a returned MakePaymentResponse on to handlePaymentResponse. The same
                // select or manage key fills both string arguments of the intent builder.
                activity.startActivityForResult(
                    PaymentsFragmentContainerActivity.newTokenisationIntent(
                        activity,
                        card,
                        PaymentOptionsActivity.PageTypeKeys.toKey(activity.pageType),
                        PaymentOptionsActivity.PageTypeKeys.toKey(activity.pageType)
                    ), 10
                )
                CrystalUtils.trackEvent(
                    eventName = "SDKVerifyNowTapped",
                    objectId = card.cardId.toString(),
                    pageType = PaymentOptionsActivity.PageTypeKeys.toKey(
                        activity.pageType
                    )
                )
            }
        }
    }

    /**
     * Removing an option goes through the same view model call as selecting it.
     */
    override fun onOptionRemove(option: PaymentOption) {
        activity.viewModel.onOptionSelected(option)
    }

    override fun onOptionLongClick(view: View, option: PaymentOption) {
        // An option whose action is "select" is selected directly whatever its type, so no menu is
        // shown for it.
        if (option.action == "select") {
            activity.viewModel.onOptionSelected(option)
        } else {
            when (option.optionType) {
                // Generic payment method objects have no menu and are simply selected.
                PaymentOptionType.PAYMENT_METHOD_OBJECT -> {
                    activity.viewModel.onOptionSelected(option)
                }
                // The cast assumes a CARD option always wraps a ZCard; any other object throws
                // ClassCastException.
                PaymentOptionType.CARD -> {
                    val popupMenu = PopupMenu(view.context, view, Gravity.END)
                    popupMenu.inflate(R.menu.renamedaccount_page_card_option)
                    popupMenu.setOnMenuItemClickListener(
                        CallbackDispatcher(
                            option.optionObject as ZCard,
                            activity,
                            option
                        )
                    )
                    popupMenu.show()
                }
                // The cast assumes a WALLET option always wraps a ZWallet.
                PaymentOptionType.WALLET -> {
                    val wallet = option.optionObject as ZWallet
                    // A wallet of type "self" is selected like a plain option and gets no menu.
                    if ("self" == wallet.type) {
                        activity.viewModel.onOptionSelected(option)
                        return
                    }
                    val popupMenu = PopupMenu(view.context, view, Gravity.END)
                    popupMenu.inflate(R.menu.renamedaccount_page_wallet_options)
                    val category: ZWallet = option.optionObject as ZWallet
                    // Only a rechargeAvailable of exactly 0 drops the recharge entry; any other
                    // value keeps it.
                    if (category.rechargeAvailable == 0) {
                        popupMenu.menu.removeItem(R.id.renamedaction_recharge_wallet)
                    }
                    val item = popupMenu.menu.findItem(R.id.renamedaction_remove_wallet)
                    // Postpaid wallets relabel the remove entry. findItem can return null, hence
                    // the check.
                    if ("postpaid_wallet" == category.getmWalletType() && item != null) {
                        item.setTitle(activity.application.getString(R.string.renamedorder_remove_account))
                    }
                    // Wallet types listed as non-removable lose the remove entry, even if it was
                    // relabelled just above.
                    if (PaymentMethodTypes.nonRemovableWalletTypes.contains(
                            category.type
                        )
                    ) {
                        popupMenu.menu.removeItem(R.id.renamedaction_remove_wallet)
                    }
                    var removeItem: Boolean
                    // The autopay entry stays only when the cancellation bottom-sheet data has a
                    // title, and that title becomes the entry's label. For example, a wallet with
                    // no cancellationBottomSheetData ends with removeItem set to true, so the
                    // entry is dropped.
                    when (category.cancellationBottomSheetData?.actionSheetTitleData
                    ) {
                        null -> {
                            removeItem = true
                        }
                        else -> {
                            popupMenu.menu.findItem(R.id.renamedaction_autopay)
                                .setTitle(
                                    category.cancellationBottomSheetData?.actionSheetTitleData
                                )
                            removeItem = false
                        }
                    }
                    if (removeItem) {
                        popupMenu.menu.removeItem(R.id.renamedaction_autopay)
                    }
                    popupMenu.setOnMenuItemClickListener(
                        w0(
                            option,
                            6,
                            activity,
                            category
                        )
                    )
                    popupMenu.show()
                }
                // Saved banks and bank-transfer entries share the same bank menu, built by the
                // activity's companion function.
                PaymentOptionType.BANK -> {
                    PaymentOptionsActivity.showBankMenu(
                        view, activity, option
                    )
                    return
                }
                // UPI collect entries get their own VPA menu.
                PaymentOptionType.UPI_COLLECT -> {
                    val popupMenu = PopupMenu(view.context, view, Gravity.END)
                    popupMenu.inflate(R.menu.renamedupi_vpa_option)
                    popupMenu.setOnMenuItemClickListener(
                        g(activity, 8, option)
                    )
                    popupMenu.show()
                }
                // Uses the same bank menu as the BANK branch.
                PaymentOptionType.BANK_TRANSFER -> {
                    PaymentOptionsActivity.showBankMenu(
                        view, activity, option
                    )
                    return
                }
                else -> {
                    // Other option types do nothing on a long press.
                    return
                }
            }
        }
    }
}
