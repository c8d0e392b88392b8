/*
 * Routes clicks from many snippet views, view holders, fragments and activities through one
 * View.OnClickListener. The constructor pairs a target object with an integer actionId, and
 * onClick switches on that id, casts target to the type tied to it and runs that type's handling.
 * Id and target must match, because each cast is unchecked and a mismatch throws
 * ClassCastException only when the click happens. Several branches first report the click through
 * AnalyticsTracker.AnalyticsProviderHelper.trackClick when a tracker is available, then hand it to
 * the target's interaction or listener. Ids 0 to 22 have their own branches, and every other id
 * falls to the wallet transaction sheet.
 */
package com.zomato.ui.lib.organisms.snippets.snackbar.type2

import android.view.View

import com.application.zomato.R
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.init.providers.AnalyticsTracker
import com.zomato.ui.lib.organisms.snippets.textbutton.type4.TextButtonSnippetType4
import com.zomato.ui.lib.organisms.snippets.textsnippet.TextSnippetType3View
import com.zomato.ui.lib.organisms.snippets.textsnippet.type15.TextSnippetType15View
import com.zomato.ui.lib.organisms.snippets.textsnippet.type5.ZTextSnippetType5
import com.zomato.ui.lib.organisms.snippets.ticket.type1.TicketSnippetType1View
import com.zomato.ui.lib.organisms.snippets.timeline.TimelineSnippetHelper
import com.calvizo.calvizoCommonsKit.ui.snippets.orderrefund.TimelineType2VH
import com.zomato.ui.lib.snippets.GenericCartButton
import com.zomato.ui.lib.utils.rv.ErrorType1ViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.RightActionVH
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.TitleVH

import kotlin.jvm.internal.t

import okhttp3.FormBody

import payments.zomato.paymentkit.autopay.AutoPayBottomSheetFragment
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsActivity
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType1View
import payments.zomato.paymentkit.tokenisation.CardTokenisationFragment
import payments.zomato.paymentkit.tokenisation.TokenisationOptInBottomSheetFragment
import payments.zomato.upibind.flows.manage.fragments.form.UpiGenericFormFragment
import payments.zomato.upibind.flows.manage.fragments.pay_info_page.views.PayInfoPageFragment
import payments.zomato.upibind.flows.onboarding.UpiActivity
import payments.zomato.upibind.generic.qrscreen.activity.QrCaptureActivity
import payments.zomato.upibind.generic.views.fragments.imagetext.ImageTextFragment
import payments.zomato.upibind.upiui.popularbankview.ZPopularBankView
import payments.zomato.wallet.rechargeCart.bottomSheet.ZWalletCartBottomSheetFragment
import payments.zomato.wallet.view.ZWalletTransactionBottomSheetFragment

/**
 * Shared click listener; [actionId] selects which kind of [target] is handled.
 */
class ActionClickListener(val target: Any, val actionId: Int) : View.OnClickListener {
    /**
     * The clicked view is never read; everything comes from target, so a listener acts only on the
     * object it was built with.
     */
    override fun onClick(view: View?) {
        when (actionId) {
            0 -> {
                (this.target as SnackbarSnippetType2).apply {
                    // When interaction is null the click is dropped without any other effect.
                    interaction?.onSecondaryAction(currentData)
                }
                return
            }
            1 -> {
                (this.target as TextButtonSnippetType4).apply {
                    // Tracking is skipped when AppUtils.instance or its tracker is null, but the
                    // secondary button callback below still runs either way.
                    val instance = AppUtils.instance
                    if (instance != null) {
                        val tracker = instance.getAnalyticsTracker()
                        if (tracker != null) {
                            // 14 marks the remaining tracking arguments as defaulted
                            AnalyticsTracker.AnalyticsProviderHelper.trackClick(
                                tracker,
                                snippetData?.getFirstButton(),
                                null,
                                14
                            )
                        }
                    }
                    // If there is no snippet data or no first button, the callback receives a null
                    // click action rather than being skipped.
                    interaction?.onTextButtonType4SecondaryButtonClicked(
                        snippetData?.getFirstButton()?.clickAction
                    )
                }
                return
            }
            2 -> {
                (this.target as TextSnippetType3View).apply {
                    interaction?.onTextSnippetType3Click(
                        snippetData
                    )
                }
                return
            }
            3 -> {
                (this.target as TextSnippetType15View).apply {
                    val titleButtonData = snippetData?.titleButtonData
                    // Tracking needs both snippetData and its title button, and the button must
                    // not opt out; for example a title button whose disableClickTracking() is true
                    // sends no event, but its click action is still forwarded below.
                    val isClickTrackingEnabled =
                        snippetData != null && titleButtonData != null && !titleButtonData.disableClickTracking()
                    if (isClickTrackingEnabled) {
                        // The provider here is read from t.h, not from AppUtils.instance, and a
                        // null provider or tracker only skips tracking.
                        val provider = t.h
                        if (provider != null) {
                            val tracker = provider.getAnalyticsTracker()
                            if (tracker != null) {
                                AnalyticsTracker.AnalyticsProviderHelper.trackClick(
                                    tracker,
                                    snippetData?.titleButtonData,
                                    null,
                                    14
                                )
                            }
                        }
                    }
                    interaction?.onTextSnippetType15TitleButtonClicked(snippetData?.titleButtonData?.clickAction)
                }
                return
            }
            4 -> {
                (this.target as ZTextSnippetType5).apply {
                    // Both the click action and the listener must be non-null, which makes the !!
                    // assertions on the next line hold.
                    if (snippetData?.clickAction != null && clickListener != null) {
                        clickListener?.onTextSnippetType5Clicked(snippetData!!.clickAction!!)
                    }
                }
                return
            }
            5 -> {
                (this.target as TicketSnippetType1View).apply {
                    // If snippetData is null, the elvis returns from onClick and the ticket
                    // callback is not called.
                    interaction?.onZTicketSnippetType1Clicked(snippetData ?: return)
                }
                return
            }
            6 -> {
                (this.target as TimelineType2VH).apply {
                    // Only collapsible timelines react; a click on a non-collapsible one does
                    // nothing.
                    if (timelineData?.isCollapsible == true) {
                        timelineData?.apply {
                            // A null isExpanded becomes true, as null is shown collapsed. So null
                            // goes to true, false goes to true, and true goes to false.
                            isExpanded = isExpanded?.not() ?: true
                        }
                        // The icon, header, content and visibility are all updated after the flag
                        // flips, so they read the new state; a null isExpanded is drawn as
                        // collapsed.
                        TimelineSnippetHelper.updateExpandIcon(
                            arrowIcon,
                            timelineData?.isExpanded ?: false
                        )
                        // The header and content are redrawn from timelineData, which now holds
                        // the toggled flag.
                        refreshHeader()
                        refreshContent()
                        // With the new state true the body shows, otherwise it is removed from
                        // layout with GONE.
                        collapsibleView.visibility =
                            if (timelineData?.isExpanded == true) View.VISIBLE else View.GONE
                        // Tracking happens last and passes the new expanded state, so opening a
                        // section reports true and closing it reports false.
                        timelineData?.header?.rightIcon?.apply {
                            if (!disableClickTracking())
                                interaction?.trackRightIconClick(
                                    this,
                                    timelineData?.isExpanded == true
                                )
                        }
                    }
                }
                return
            }
            7 -> {
                (this.target as GenericCartButton.Listener).apply {
                    // The cart button listener takes no arguments; all context lives in the
                    // listener itself.
                    onCartButtonClicked()
                }
                return
            }
            8 -> {
                (this.target as ErrorType1ViewHolder).apply {
                    // Both rvData and its error button are asserted non-null, so a holder without
                    // them throws here before the listener is reached.
                    listener?.onErrorButtonClicked(rvData!!.errorData.button!!)
                }
                return
            }
            9 -> {
                (this.target as RightActionVH).apply {
                    // The right action data is passed as is, even if null.
                    listener?.onRightActionClicked(rightActionData)
                }
                return
            }
            10 -> {
                (this.target as TitleVH).apply {
                    titleData?.apply {
                        // The title holder is rebound with its own current titleData; nothing
                        // happens when titleData is null.
                        bindData(this)
                    }
                }
                return
            }
            11 -> {
                (this.target as AutoPayBottomSheetFragment).apply {
                    viewModel?.apply {
                        // The repository request is sent with an empty form body and an empty map,
                        // and only when the sheet has a view model.
                        repository.makeRequest(FormBody.Builder().build(), emptyMap())
                    }
                }
                return
            }
            12 -> {
                (this.target as PaymentOptionsActivity).apply {
                    // The close control behaves like the system back button for this activity.
                    onBackPressed()
                }
                return
            }
            13 -> {
                (this.target as PaymentSnippetType1View).apply {
                    interaction?.onPaymentSnippetType1RadioButtonClicked(data)
                }
                return
            }
            14 -> {
                (this.target as CardTokenisationFragment).apply {
                    // A click re-runs the card tokenisation fetch when a view model exists.
                    viewModel?.fetchData()
                }
                return
            }
            15 -> {
                (this.target as TokenisationOptInBottomSheetFragment).apply {
                    // Opting in is delegated wholly to the view model.
                    viewModel?.onOptInClicked()
                }
                return
            }
            16 -> {
                (this.target as UpiGenericFormFragment).apply {
                    // A click re-runs the form fetch when a view model exists.
                    viewModel?.fetchData()
                }
                return
            }
            17 -> {
                (this.target as PayInfoPageFragment).apply {
                    // The fragment triggers back navigation on its host activity, if attached.
                    activity?.onBackPressed()
                }
                return
            }
            18 -> {
                (this.target as UpiActivity).apply {
                    val instance = AppUtils.instance
                    if (instance != null) {
                        val tracker = instance.getAnalyticsTracker()
                        if (tracker != null) {
                            AnalyticsTracker.AnalyticsProviderHelper.trackClick(
                                tracker,
                                bottomButton.currentData,
                                null,
                                14
                            )
                        }
                    }
                    // lifecycleState is set before the click action runs: 2 when the flow is not
                    // resumed, 0 when it is; for example isFlowResumed false gives 2.
                    lifecycleState = if (!isFlowResumed) 2 else 0
                    // The shared view model handles the action only if the bottom button has data
                    // with a click action.
                    bottomButton.currentData?.clickAction?.apply {
                        sharedViewModel.handleClickAction(this)
                    }
                }
                return
            }
            19 -> {
                (this.target as QrCaptureActivity).apply {
                    // The flash toggles between the two modes and the icon text follows: "off"
                    // becomes "torch" with the flash-on icon, "torch" becomes "off" with the
                    // flash-off icon, and any other mode, or a null camera source, changes
                    // nothing.
                    if (cameraSource?.flashMode == "off") {
                        cameraSource?.updateFlashMode("torch")
                        flashButton?.text =
                            ResourceHelper.getString(R.string.icon_font_flash_on)
                    } else if (cameraSource?.flashMode == "torch") {
                        cameraSource?.updateFlashMode("off")
                        flashButton?.text =
                            ResourceHelper.getString(R.string.icon_font_flash_off)
                    }
                }
                return
            }
            20 -> {
                (this.target as ImageTextFragment).apply {
                    // Nothing is forwarded unless the button, its data and a click action all
                    // exist.
                    button?.currentData?.clickAction?.apply {
                        listener?.onActionClick(this)
                    }
                }
                return
            }
            21 -> {
                (this.target as ZPopularBankView).apply {
                    val instance = AppUtils.instance
                    if (instance != null) {
                        val tracker = instance.getAnalyticsTracker()
                        if (tracker != null) {
                            // The bank data itself is the tracked item, then it goes to the
                            // listener whether or not tracking ran.
                            AnalyticsTracker.AnalyticsProviderHelper.trackClick(tracker, bankData, null, 14)
                        }
                    }
                    listener?.onPopularBankClicked(bankData)
                }
                return
            }
            22 -> {
                (this.target as ZWalletCartBottomSheetFragment).apply {
                    // Closing the wallet cart sheet is the whole handling for this id.
                    dismiss()
                }
                return
            }
            else -> {
                (this.target as ZWalletTransactionBottomSheetFragment).apply {
                    // This branch covers every id outside 0 to 22, including negative ones, so an
                    // unexpected id lands here and must still come with a transaction sheet
                    // target.
                    dismiss()
                }
                return
            }
        }
    }
}
