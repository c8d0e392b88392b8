/*
 * Routes clicks from many unrelated snippet views through one View.OnClickListener. A constructor
 * stores an owner, a data item, an extra item and an integer click type. onClick switches on that
 * type, casts the three fields to the types that branch expects, and calls the matching
 * interaction, action handler or tracker. The fields are fixed at construction, so one instance
 * always runs the same branch. Callers must pair each type with values of the right types, because
 * the casts throw when a value has the wrong type.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.type2

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.internal.n
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.genericbottomsheet.GenericBottomSheet
import com.library.zomato.ordering.data.FilterActionData
import com.library.zomato.ordering.data.OnTimeOrFree
import com.library.zomato.ordering.gamesnippet.GameSnippetView
import com.library.zomato.ordering.gamesnippet.LockedScrollTouchListener
import com.library.zomato.ordering.menucart.gold.data.GoldActionData
import com.library.zomato.ordering.menucart.gold.views.GoldActionListener
import com.library.zomato.ordering.menucart.rv.viewholders.cart.OnTimeOrFreeViewHolder
import com.library.zomato.ordering.searchv14.SearchV14Fragment
import com.library.zomato.ordering.searchv14.renderers.AutoSuggestionGenericRenderer
import com.library.zomato.ordering.searchv14.viewholders.AutoSuggestionGenericViewHolder
import com.library.zomato.ordering.uikit.UiKitTracker
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.chatsdk.chatuikit.data.ImageBubbleDataInterface
import com.zomato.chatsdk.chatuikit.snippets.ImageBubbleSnippetView
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.ui.android.aerobar.AeroBarAnalytics
import com.zomato.ui.android.aerobar.AeroBarClickListener
import com.zomato.ui.android.aerobar.AeroBarData
import com.zomato.ui.android.aerobar.AeroBarView
import com.zomato.ui.android.animations.AnimationHelper
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.AssetPosition
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.AlertSnippetViewHolder
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.tab.SearchBarData
import com.zomato.ui.lib.organisms.snippets.crystal.type2.CrystalSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.crystal.v2.type2.CrystalSnippetView
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetType37View
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.ZV2RestaurantCardType4
import com.zomato.ui.lib.organisms.snippets.timer.type2.TimerSnippetType2View
import java.io.Serializable
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.t
import kotlin.math.roundToInt
import payments.zomato.upibind.flows.manage.fragments.manage_upi_account.views.ManageParentFragment
import payments.zomato.upibind.flows.manage.fragments.pay_info_page.data.BottomSnippetData

/**
 * Click listener shared by several snippets; [clickType] selects which handler runs
 * and how [owner], [dataItem] and [extraItem] are interpreted.
 */
class SnippetClickListener : View.OnClickListener {

    @JvmField
    val owner: Any?
    @JvmField
    val dataItem: Any?
    @JvmField
    val extraItem: Any?
    @JvmField
    val clickType: Int

    /**
     * The general form takes its arguments in the order owner, clickType, extraItem, dataItem,
     * which differs from the field order. Callers must match arguments by position.
     */
    constructor(
        owner: Any?,
        clickType: Int,
        extraItem: Any?,
        dataItem: Any?
    ) {
        this.owner = owner
        this.dataItem = dataItem
        this.extraItem = extraItem
        this.clickType = clickType
    }

    /**
     * The button form takes dataItem first and clickType last. The click type decides which
     * concrete class owner must be when the click happens.
     */
    constructor(
        dataItem: ButtonData?,
        owner: ConstraintLayout?,
        extraItem: Serializable?,
        clickType: Int
    ) {
        this.owner = owner
        this.dataItem = dataItem
        this.extraItem = extraItem
        this.clickType = clickType
    }

    /**
     * This form fixes clickType at 14, which matches no explicit branch, so its clicks run the
     * else branch.
     */
    constructor(
        owner: BottomSnippetData?,
        dataItem: ButtonData?,
        extraItem: ManageParentFragment?
    ) {
        this.owner = owner
        this.dataItem = dataItem
        this.extraItem = extraItem
        this.clickType = 14
    }

    /**
     * The v parameter is never read; every input comes from the stored fields.
     */
    override fun onClick(v: View?) {
        when (clickType) {

            // Crystal snippet first button
            0 -> {
                // The interaction callback runs before tracking. A null extraItem is allowed and
                // is passed on as null data. Tracking is skipped when the button disables click
                // tracking.
                val owner = owner as CrystalSnippetType2View
                val data = extraItem as CrystalSnippetDataType2?
                val dataItem = dataItem as ButtonData
                owner.interaction?.onCrystalSnippetType2FirstButtonClicked(data)
                if (!dataItem.disableClickTracking()) {
                    t.h?.trackingProvider()?.trackButtonAction(dataItem)
                }
            }

            // Generic bottom sheet button
            1 -> {
                val owner = owner as GenericBottomSheet
                val clickAction = extraItem as ActionItemData
                val dataItem = dataItem as ButtonData
                // The primary action runs first, then each secondary click action in list order. A
                // null or empty list adds nothing.
                owner.handleAction(clickAction)
                dataItem.secondaryClickActions?.takeIf { it.isNotEmpty() }?.forEach {
                    owner.handleAction(it)
                }
            }

            // Game snippet asset
            2 -> {
                val owner = owner as GameSnippetView
                val holder = extraItem as Ref.ObjectRef<View>
                val dataItem = dataItem as AssetPosition
                // Scrolls so the tapped view sits two scroll margins in from the left edge. For
                // example, with x = 530.6 and a margin of 16, the target is 531 - 32 = 499.
                owner.scrollView?.smoothScrollTo(
                    holder.element.x.roundToInt() - GameSnippetView.scrollMargin * 2,
                    0
                )
                // Installs LockedScrollTouchListener on the same scroll view. A null scrollView
                // skips both this step and the scroll.
                owner.scrollView?.setOnTouchListener(LockedScrollTouchListener())
                // The delayed runnable receives the owner, the value 3, the asset position and the
                // holder, and runs 100 ms later. It is skipped when delayHandler is null.
                owner.delayHandler?.postDelayed(n(owner, 3, dataItem, holder), 100)
            }

            // Gold dialog positive action
            3 -> {
                val owner = owner as AlertActionData
                val extraItem = extraItem as GoldActionListener?
                val dataItem = dataItem as GoldActionData
                val actionableItem = owner.postivedialogActionItem
                // The listener fires only for a non-default positive item. A null item evaluates
                // null == false, which is false, so it is skipped; a null listener is skipped too.
                if (actionableItem?.isDefaultAction == false && extraItem != null) {
                    extraItem.onGoldDialogActionClicked(
                        dataItem.source,
                        owner.postivedialogActionItem?.type
                    )
                }
            }

            // On-time-or-free bottom container
            4 -> {
                val owner = owner as OnTimeOrFree.BottomContainer
                val extraItem = extraItem as OnTimeOrFreeViewHolder
                val dataItem = dataItem as ActionItemData
                // Tracks the tap with the container itself as payload before the view holder's
                // interaction handles the action data.
                UiKitTracker.tracker.trackEvent(owner, "tap")
                extraItem.interaction.onBottomContainerClicked(dataItem)
            }

            // Search bar trailing icon
            5 -> {
                val owner = owner as SearchBarData
                val extraItem = extraItem as SearchV14Fragment
                val dataItem = dataItem as FilterActionData?
                UiKitTracker.track(owner.trailingIconData, "tap", null, null, null)
                // Tracks the trailing icon, then opens the filter for the pill's modal key. A null
                // dataItem or null button state passes a null key.
                extraItem.getFilterViewModel().onFilterPillClicked(dataItem?.filterButtonState?.modalKey)
            }

            // Auto suggestion item
            6 -> {
                val owner = owner as ActionItemData?
                val extraItem = extraItem as AutoSuggestionGenericViewHolder
                val dataItem = dataItem as AutoSuggestionGenericRenderer.Data
                val data = owner?.actionData as? DeeplinkActionData
                // An empty URL counts as no URL, so "" falls through to the generic click-action
                // path.
                val url = data?.url?.takeIf { it.isNotEmpty() }
                if (url != null) {
                    extraItem.interaction?.let {
                        dataItem.data.recentSearchData
                        // The deeplink path passes the URL along with the item's secondary click
                        // actions and the postback params of that same deeplink action.
                        it.handleDeeplink(
                            url,
                            dataItem.data.secondaryClickActions,
                            (owner?.actionData as? DeeplinkActionData)?.postbackParams
                        )
                    }
                } else {
                    // Without a usable URL, the whole action item is handed to the interaction.
                    // With a null owner, nothing is dispatched.
                    owner?.let {
                        extraItem.interaction?.handleClickAction(it)
                    }
                }
                // Runs on every tap, whichever path ran above. It stores the tap time under
                // as_page_cta, notifies AnimationHelper and stops the glow animation.
                SharedPrefsHelper.putLong("as_page_cta", System.currentTimeMillis())
                AnimationHelper.onCtaTapped("as_page_cta")
                extraItem.glowAnimatorSet?.cancel()
                val timeStamp = extraItem.glowStartTime
                // A glow tap is logged only when a glow start time was recorded (0 means none) and
                // AnimationHelper still reports that animation as running.
                if (timeStamp != 0L && AnimationHelper.isAnimationRunning(timeStamp)) {
                    AnimationHelper.trackAnimationEvent(
                        "GlowTap",
                        "as_page_cta",
                        dataItem.data.subText?.text,
                        AnimationHelper.animationVariant.toString(),
                        AnimationHelper.animationIteration.toString()
                    )
                }
            }

            // Chat image bubble
            7 -> {
                val owner = owner as ImageBubbleSnippetView
                val dataItem = dataItem as String
                val extraItem = extraItem as ImageBubbleDataInterface
                // The string dataItem is passed with the bubble data and the image view. Nothing
                // happens when interaction is null.
                owner.interaction?.onImageClicked(extraItem, owner.imageView, dataItem)
            }

            // AeroBar
            8 -> {
                val owner = owner as AeroBarView
                val extraItem = extraItem as AeroBarClickListener?
                val aeroBarData = dataItem as AeroBarData

                // With no listener, the click does nothing at all, including analytics.
                if (extraItem != null) {
                    extraItem.onAeroBarClicked(aeroBarData)
                    // The id is matched against the cart tag without regard to case. An id of
                    // "Cart" with cartTag "cart" tracks "cta2"; a null or empty id, or any other
                    // id, tracks "rightContainer".
                    if (!aeroBarData.id.isNullOrEmpty() && aeroBarData.id.equals(owner.cartTag, true)) {
                        AeroBarAnalytics.trackComponentClick(aeroBarData, "cta2")
                    } else {
                        AeroBarAnalytics.trackComponentClick(aeroBarData, "rightContainer")
                    }
                    AeroBarAnalytics.trackClick(aeroBarData)
                }
            }

            // Alert negative button
            9 -> {
                val owner = owner as AlertSnippetViewHolder
                val data = extraItem as AlertData
                val dataItem = dataItem as ButtonData
                // Only the alert's negative action runs here. Tracking goes through
                // AppUtils.crashLogger's provider and is skipped when the button disables click
                // tracking.
                owner.actionHandler.handleAction(data.negativeAction)
                if (!dataItem.disableClickTracking()) {
                    AppUtils.crashLogger?.trackingProvider()?.trackButtonAction(dataItem)
                }
            }

            // Crystal v2 type 2 button
            10 -> {
                // Unlike branch 0, tracking runs before the interaction callback, and the callback
                // receives possibly null snippet data.
                val dataItem = dataItem as ButtonData
                val owner = owner as CrystalSnippetView
                val data = extraItem as CrystalSnippetDataType2?
                if (!dataItem.disableClickTracking()) {
                    t.h?.trackingProvider()?.trackButtonAction(dataItem)
                }
                owner.interaction?.onCrystalSnippetButtonClicked(data)
            }

            // Image text type 37 snippet
            11 -> {
                val owner = owner as ImageTextSnippetType37View
                val actionData = extraItem as ActionItemData
                val data = dataItem as ImageTextSnippetDataType37?
                val interaction = owner.interaction
                // Both the action item and the possibly null snippet data go to the view's
                // interaction; nothing happens when it is null.
                interaction?.onSnippetType37Clicked(actionData, data)
            }

            // Restaurant card bottom button
            12 -> {
                // Tracks the button without checking disableClickTracking, then passes the
                // possibly null action to the card's interaction.
                val dataItem = dataItem as ButtonData
                val owner = owner as ZV2RestaurantCardType4
                val actionData = extraItem as ActionItemData?
                t.h?.trackingProvider()?.trackButtonAction(dataItem)
                val interaction = owner.interaction
                interaction?.onBottomButtonClicked(actionData)
            }

            // Timer type 2 button
            13 -> {
                val owner = owner as TimerSnippetType2View
                val actionData = extraItem as ActionItemData
                val dataItem = dataItem as ButtonData
                // The callback also receives the view's current snippetData. Tracking follows it
                // and is not gated by disableClickTracking.
                owner.interaction?.onButtonClicked(actionData, owner.snippetData)
                t.h?.trackingProvider()?.trackButtonAction(dataItem)
            }

            // UPI account bottom snippet button
            else -> {
                // Any click type outside 0 to 13 ends here, including the 14 set by the third
                // constructor. Tracking uses owner.rightButton rather than dataItem. A null
                // clickAction leaves the fragment untouched.
                val owner = owner as BottomSnippetData
                val dataItem = dataItem as ButtonData
                val extraItem = extraItem as ManageParentFragment
                AppUtils.crashLogger?.trackingProvider()?.trackButtonAction(owner.rightButton)
                dataItem.clickAction?.let { extraItem.handleClickAction(it) }
            }
        }
    }
}
