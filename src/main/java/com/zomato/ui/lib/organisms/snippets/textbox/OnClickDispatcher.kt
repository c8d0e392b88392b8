/*
 * Turns one View.OnClickListener class into many different click behaviours, picked by the integer
 * switchId given at construction. onClick casts target to the type that its switchId expects. It
 * then does one of three things: reports the tap to an analytics tracker, forwards a click action
 * or data to that object's interaction or listener, or calls a method such as onBackPressed,
 * finish or refresh. Every switchId not matched explicitly, including negative ones, falls to the
 * else branch and expects a WalletAutoPayCancelFragment. A target of the wrong type for its id
 * fails with ClassCastException only when the click happens. No state is kept beyond the two
 * constructor values.
 */
package com.zomato.ui.lib.organisms.snippets.textbox

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.application.zomato.R
import com.google.android.material.textfield.TextInputLayout.END_ICON_NONE
import com.library.zomato.ordering.menucart.recommendation.UiActionTask
import com.library.zomato.ordering.utils.AppUtils
import com.library.zomato.ordering.utils.MenuCartUtils
import com.zomato.crystal.data.CrystalUtils
import com.zomato.ui.lib.organisms.snippets.textbutton.type4.TextButtonType4View
import com.zomato.ui.lib.organisms.snippets.textbutton.type6.TextButtonSnippetType6View
import com.zomato.ui.lib.organisms.snippets.textfield.type3.TextFieldSnippetType3View
import com.zomato.ui.lib.organisms.snippets.textsnippet.type15.TextSnippetType15View
import com.zomato.ui.lib.organisms.snippets.textsnippet.type4.TextSnippetType4
import com.zomato.ui.lib.organisms.snippets.timeline.type1.TimelineType1Container
import com.zomato.ui.lib.organisms.snippets.viewpager.base.ViewPagerBaseSnippet
import com.zomato.ui.lib.organisms.snippets.viewpager.type2.ViewPagerSnippetType2
import com.zomato.ui.lib.snippets.GenericCartButton
import payments.zomato.paymentkit.base.BaseActivity
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType1View
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType3View
import payments.zomato.paymentkit.paymentspagev5.ui.PaymentOptionsFragment
import payments.zomato.paymentkit.promoforward.views.MultipleEligibleFragment
import payments.zomato.paymentkit.retry.RetryFragment
import payments.zomato.paymentkit.verification.view.BankTransferVerificationFrag
import payments.zomato.upibind.flows.BaseUpiFlowActivity
import payments.zomato.upibind.flows.manage.fragments.pay_info_page.views.PayInfoPageFragment
import payments.zomato.upibind.generic.bottomsheet.UpiGenericBottomSheet
import payments.zomato.upibind.generic.qrscreen.activity.QrCaptureActivity
import payments.zomato.upibind.generic.views.fragments.imagetext.ImageTextFragment
import payments.zomato.wallet.autopay.WalletAutoPayCancelFragment

/**
 * target is untyped on purpose: each branch casts it, so the caller must pair each switchId with
 * the matching target class.
 */
class OnClickDispatcher(
    val target: Any,
    val switchId: Int
) : View.OnClickListener {
    /**
     * The clicked view itself is used only by branch 7; every other branch works from target
     * alone.
     */
    override fun onClick(view: View?) { when (switchId) {
        0 -> {
            val formFieldTextBox = target as FormFieldTextBox
            // Nothing happens if the data, its icon or the icon's click action is null.
            formFieldTextBox.data?.iconData?.clickAction?.let{formFieldTextBox.interaction?.handleClickAction(it)}
        }
        1 -> {
            val textButtonView = target as TextButtonType4View
            // The button is tracked before the interaction is called, and the interaction is
            // called even when the click action is null.
            AppUtils.crashLogger?.analyticsTracker()?.trackButton(textButtonView.data?.rightButton2)
            textButtonView.interaction?.onTextButtonType4ButtonClicked(textButtonView.data?.rightButton2?.clickAction)
        }
        2 -> {
            val textButtonView = target as TextButtonSnippetType6View
            AppUtils.crashLogger?.analyticsTracker()?.trackButton(textButtonView.data?.bottomContainer?.leftButtonData)
            textButtonView.interaction?.onZTextButtonSnippetType6LeftButtonClicked(textButtonView.data?.bottomContainer?.leftButtonData?.clickAction)
        }
        3 -> {
            val textFieldView = target as TextFieldSnippetType3View
            kotlin.jvm.internal.t.h?.analyticsTracker()?.trackButton(textFieldView.data?.textField)
            // The field is cleared and its end icon removed before the handler work below, so the
            // task sees an empty field.
            textFieldView.inputField.text?.clear()
            textFieldView.inputLayout.endIconMode = END_ICON_NONE
            // A null token removes every pending callback and message on this handler, so an older
            // queued task cannot run after the clear.
            textFieldView.handler.removeCallbacksAndMessages(null)
            // A delay of 0 still queues the task, so it runs after this click returns rather than
            // inside it.
            textFieldView.handler.postDelayed(UiActionTask(textFieldView, 11, null), 0L)
        }
        4 -> {
            val textSnippetView = target as TextSnippetType15View
            // The interaction is notified first and unconditionally; tracking is decided
            // afterwards.
            textSnippetView.interaction?.onTextSnippetType15RightButtonClicked(textSnippetView.data)
            // Tracking happens only when disableClickTracking returns exactly false. A null data
            // or null rightButtonData gives null, which is not false, so nothing is tracked.
            if (textSnippetView.data?.rightButtonData?.disableClickTracking() == false) {
                val atomicTracker = kotlin.jvm.internal.t.h?.analyticsTracker()
                atomicTracker?.trackButton(textSnippetView.data?.rightButtonData)
            }

        }
        5 -> {
            val textSnippet = target as TextSnippetType4
            kotlin.jvm.internal.t.h?.analyticsTracker()?.trackButton(textSnippet.data?.rightButtonData)
            textSnippet.listener?.onDataUpdate(textSnippet.data)
        }
        6 -> (target as TimelineType1Container).refresh()
        7 -> (target as ViewPagerBaseSnippet).onPageClick(view)
        8 -> ViewPagerSnippetType2.updatePageIndicator(target as ViewPagerSnippetType2)
        9 -> (target as GenericCartButton.Listener).onCheckoutClicked()
        10 -> (target as BaseActivity).onBackPressed()
        // target.data compiles because the earlier cast in the same expression smart-casts target.
        11 -> (target as PaymentSnippetType1View).interaction?.onPaymentSnippetType1ContainerClicked(target.data)
        12 -> (target as PaymentSnippetType3View).interaction?.onPaymentSnippetType3ExpandedRightButtonClicked(target.data?.expandedContainerData?.rightButtonData)
        // If the fragment is detached, activity is null and the click does nothing.
        13 -> (target as PaymentOptionsFragment).activity?.onBackPressed()
        14 -> {
            // The event is tracked even if the fragment has no activity to finish.
            CrystalUtils.trackEvent("SDKPromoPageBottomSheetDismissed")
            (target as MultipleEligibleFragment).activity?.finish()
        }
        15 -> {
            val fragment = target as RetryFragment
            // Only the "dismiss_and_place_order" action type has an effect; any other or missing
            // action leaves the click inert.
            if (fragment.retryViewModel.buttonDataObservable.value?.clickAction?.actionType == "dismiss_and_place_order") fragment.finishWithResult(Intent(), true)
        }
        16 -> {
            val fragment = target as BankTransferVerificationFrag
            val model = fragment.viewModel
            val accountNumber: String = model.repository.accountNumber()
            (fragment.context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                .setPrimaryClip(ClipData.newPlainText(accountNumber, accountNumber))
            Toast.makeText(
                fragment.context,
                model.resources.getString(R.string.renamedpayments_copied_account_number),
                Toast.LENGTH_SHORT
            ).show()
        }
        17 -> {
            val activity = target as BaseUpiFlowActivity
            // The header's right button is tracked first, then its click action is passed to the
            // listener, which may be null.
            AppUtils.crashLogger?.analyticsTracker()?.trackButton(
                activity.headerData?.rightButton
            )
            activity.listener?.onHeaderRightButtonClicked(activity.headerData?.rightButton?.clickAction)
        }
        18 -> {
            val fragmentPage = target as PayInfoPageFragment
            fragmentPage.apply {
                val payInfoPageTracker = AppUtils.crashLogger?.analyticsTracker()
                payInfoPageTracker?.trackButton(
                    payNowButton.currentData
                )
                // The whole branch runs only when the pay-now button has a click action.
                payNowButton.currentData?.clickAction?.let{ clickAction ->
                    if (TextUtils.isEmpty(amount.editText.text)) {
                        Toast.makeText(
                            context,
                            R.string.amount_not_empty,
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        amount.editText.text.toString().length.takeIf { it > 0 }?.let { input ->
                            viewModel.onUpiIdChanged(
                                normalizeAmount(
                                    amount.editText.text.toString()
                                ).toDouble().toString()
                            )
                            // The view model receives the amount before the click action is
                            // handled, so the handler can read the updated value.
                            handleClickAction(clickAction)
                            Unit
                        } ?: run {
                            disablePayNowButton()
                        }
                    }
                }
            }
        }
        19 -> {
            val fragment = target as UpiGenericBottomSheet
            // The dismiss-tracking flag is set even when no bottom sheet data exists to track.
            fragment.setDismissTracking(true)
            val bottomSheetData = fragment.viewModel?.bottomSheetData
            bottomSheetData?.let {  data ->
                AppUtils.crashLogger?.analyticsTracker()?.trackSnippetAction(data, "page_dismiss")
            }
            Unit
        }
        20 -> (target as QrCaptureActivity).expandSheet()
        21 -> {
            val snippet = target as ImageTextFragment
            val button = snippet.button
            button?.let {
                // Nothing is forwarded if the button, its current data or its click action is
                // null.
                val clickAction = it.currentData?.clickAction
                clickAction?.let {
                    snippet.listener?.onActionClick(it)
                }
            }
        }
        else ->{
            // Every id not listed above arrives here.
            val fragment = target as WalletAutoPayCancelFragment
            // The "tap" event is tracked only when the second bottom button exists, but the
            // listener below is called regardless, possibly with null snippetData.
            fragment.snippetData?.bottomContainerData?.button2Data?.let{
                    buttonData ->
                MenuCartUtils.walletHelper?.trackWithDefaults(buttonData, "tap")
            }
            fragment.listener?.onCancelButtonClicked(fragment.snippetData)
        }
    } }
}
