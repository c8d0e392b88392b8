/*
 * Routes clicks from many unrelated views through one View.OnClickListener class. The integer
 * clickType, fixed at construction, picks a branch in onClick. That branch casts receiver and
 * payload to the types it expects and forwards the click to a listener, interaction, view model or
 * helper. Several branches also send an item to an analytics tracker, some only when the item's
 * disableClickTracking() is false. Callers must pair each clickType with matching receiver and
 * payload types, because every cast here is an unchecked as and a mismatch throws
 * ClassCastException when the view is clicked.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type68

import android.view.View
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.organisms.snippets.accordion.type1.FooterContainer
import com.zomato.ui.lib.organisms.snippets.instructions.v2.view.InstructionsV2View
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type5.MultiLineTextSnippetType5
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.ZV2RestaurantCardType4
import com.zomato.ui.lib.organisms.snippets.textbox.FormFieldTextBox
import com.zomato.ui.lib.organisms.snippets.textsnippet.TextSnippetType3
import com.zomato.ui.lib.organisms.snippets.textsnippet.TextSnippetType3Callback
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.TextSnippetType10Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.TextSnippetType10VH
import com.zomato.ui.lib.organisms.snippets.timeline.type2.TimelineType2VH
import com.zomato.ui.lib.utils.rv.viewrenderer.SectionHeaderVR
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.SectionHeaderViewHolder

import kotlin.jvm.internal.t

import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentMethodOptionRenderer
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.upibind.flows.onboarding.UpiActivity
import payments.zomato.upibind.flows.onboarding.fragments.select_bank.views.PopularBankView
import payments.zomato.upibind.flows.onboarding.fragments.verify_mobile.data.DualSimButtonsData
import payments.zomato.upibind.upiui.popularbankview.PopularBankViewData
import payments.zomato.wallet.userdetails.view.ZWalletUserDetailsFragment

// Shared click listener; clickType selects which target is handled and what receiver and payload hold.
class MultiClickListener(
    val receiver: Any?,
    val clickType: Int,
    val payload: Any?,
) : View.OnClickListener {

    /**
     * The clicked view v is ignored; every branch works only from the three constructor values.
     */
    override fun onClick(v: View?) {
        when (clickType) {
            // Forwards the snippet data to the renderer's listener with no tracking; a null
            // listener makes the click a no-op.
            0 -> {
                (receiver as V2ImageTextSnippetType68Renderer).apply {
                    val data = payload as V2ImageTextSnippetType68Data
                    listener?.v2ImageTextSnippetType68Clicked(data)
                }
            }
            1 -> {
                (receiver as InstructionsV2View).apply {
                    val data = payload as IconData
                    // notifyUpdate runs first, before tracking and before the right-icon callback.
                    notifyUpdate()
                    // Tracking is skipped when the icon opts out, but the rightIconListener is
                    // still called either way.
                    if (!data.disableClickTracking()) {
                        t.h?.getAnalyticsTracker()?.track(data)
                    }
                    (rightIconListener)?.onRightIconClicked(rightIcon)
                }
            }
            // Roles are swapped here: payload is the snippet view and receiver holds the
            // ButtonData, which is tracked with no opt-out check.
            2 -> {
                (payload as MultiLineTextSnippetType5).apply {
                    val data = receiver as ButtonData
                    t.h?.getAnalyticsTracker()?.track(data)
                    interaction?.onMultilineType4ButtonClicked(data)
                }
            }
            3 -> {
                (receiver as ZV2RestaurantCardType4).apply {
                    val data = payload as ActionItemData
                    // The item tracked is the card's bottomContainer from cardData, not the
                    // ActionItemData payload, which goes only to the listener; a null cardData
                    // passes null to track.
                    t.h?.getAnalyticsTracker()?.track(cardData?.bottomContainer)
                    (bottomContainerListener)?.onBottomContainerClicked(data)
                }
            }
            4 -> {
                (receiver as FormFieldTextBox).apply {
                    val data = payload as ActionItemData
                    interaction?.handleClickAction(data)
                }
            }
            // As in case 2, payload is the view and receiver is the IconData; the view itself is
            // wrapped in TextSnippetType3Callback and passed with the icon's clickAction.
            5 -> {
                (payload as TextSnippetType3).apply {
                    val data = receiver as IconData
                    if (!data.disableClickTracking()) {
                        t.h?.getAnalyticsTracker()?.track(data)
                    }
                    listener?.onTextSnippetType3RightIconClick(data.clickAction, TextSnippetType3Callback(this))
                }
            }
            6 -> {
                (receiver as TextSnippetType10VH).apply {
                    val data = payload as TextSnippetType10Data
                    // Makes no callback; the view holder is simply bound again with the payload
                    // data.
                    bind(data)
                }
            }
            7 -> {
                (receiver as TimelineType2VH).apply {
                    val data = payload as FooterContainer
                    // The listener is called before tracking and receives null when the footer has
                    // no right icon, in which case nothing is tracked.
                    interaction?.onTimelineFooterRightIconClicked(data.rightIcon?.clickAction)
                    val rightIcon = data.rightIcon
                    if (rightIcon != null && !rightIcon.disableClickTracking()) {
                        t.h?.getAnalyticsTracker()?.track(rightIcon)
                    }
                }
            }
            8 -> {
                (receiver as SectionHeaderViewHolder).apply {
                    val data = payload as SectionHeaderVR.Data
                    listener?.onBottomButtonClicked(data)
                }
            }
            9 -> {
                (receiver as PaymentMethodOptionRenderer.PaymentOptionCallback?).apply {
                    val data = payload as PaymentOption
                    this?.onPaymentOptionClicked(data)
                }
            }
            10 -> {
                (receiver as DualSimButtonsData).apply {
                    val data = payload as UpiActivity
                    // Only sim1Button is read; without a clickAction nothing is tracked or
                    // handled.
                    val clickAction = sim1Button?.clickAction
                    if (clickAction != null) {
                        AppUtils.uiProvider?.getAnalyticsTracker()?.track(sim1Button)
                        // The comparison is case-sensitive, so only the exact type "deeplink"
                        // reaches handleDeeplinkAction; other action types are tracked but not
                        // handled.
                        if ("deeplink".equals(clickAction.actionType, ignoreCase = false)) {
                            data.handleDeeplinkAction(clickAction)
                        }
                    }
                }
            }
            11 -> {
                // Passes both values straight to a static helper on PopularBankView.
                PopularBankView.handleClick(receiver as PopularBankView, payload as PopularBankViewData)
            }
            else -> {
                (receiver as ZWalletUserDetailsFragment).apply {
                    // Any clickType outside 0 to 11, including negative values, lands here and
                    // must come with the wallet fragment and a ButtonData.
                    val data = payload as ButtonData
                    viewModel.onButtonClicked(data)
                }
            }
        }
    }
}
