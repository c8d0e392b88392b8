/*
 * Sends one view click to one of many handlers, picked by the integer type fixed at construction.
 * Each branch casts data and owner to the classes it expects and passes the click to a fragment,
 * view holder, view or handler. Which field holds the receiver varies by branch, so a caller must
 * pair each type code with the matching data and owner classes or onClick throws
 * ClassCastException. Codes 0 to 28 have their own branches, and every other value, negatives
 * included, falls to the removable bill item branch. The three fields are set once in a
 * constructor and never reassigned, so a listener's behavior does not change after creation.
 */
package com.application.zomato.gold.newgold.cart.views

import android.view.HapticFeedbackConstants
import android.view.View
import com.application.zomato.bookmarks.BookmarksTracking
import com.application.zomato.language.LanguageBottomSheet
import com.application.zomato.newRestaurant.models.data.v14.RestaurantEventItemRendererData
import com.application.zomato.newRestaurant.view.RestaurantKnowMoreFragment
import com.application.zomato.newRestaurant.viewholders.ResEventItemVH
import com.application.zomato.newRestaurant.viewholders.RestaurantPostViewHolder
import com.application.zomato.newRestaurant.viewmodel.ResTabsHeaderViewModel
import com.application.zomato.tabbed.data.BottomContainer
import com.application.zomato.tabbed.fragment.TabsFragment
import com.application.zomato.trBookingFlowV2.BottomContainerData
import com.application.zomato.trBookingFlowV2.view.TrBookingFragment
import com.application.zomato.user.bookmarks.BookmarksActionHandler
import com.application.zomato.user.bookmarks.BookmarksButtonData
import com.application.zomato.user.drawer.DrawerFragment
import com.calvizo.calvizoCommonsKit.base.data.CancelOrderTimerData
import com.calvizo.calvizoCommonsKit.ui.snippets.cancelOrderTimer.CancelOrderTimerSnippetView
import com.calvizo.calvizoCommonsKit.ui.snippets.instructionListSnippet.InstructionListSnippetView
import com.calvizo.calvizoCommonsKit.ui.snippets.type2.CrystalSnippetType2View
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartPromoStrip.CartPromoStripData
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartPromoStrip.CartPromoStripViewHolder
import com.calvizo.calvizoCommonsKit.ui.snippets.typePrintSettings.PrintSettingData
import com.calvizo.calvizoCommonsKit.ui.snippets.typePrintSettings.PrintSettingsView
import com.calvizo.calvizoCommonsKit.ui.snippets.typefooter.ImageTextFooterView
import com.library.zomato.jumbo2.JumboEvents
import com.library.zomato.jumbo2.tables.EventTable
import com.library.zomato.ordering.crystal.viewholder.CrystalSnippetViewHolder
import com.library.zomato.ordering.data.ResTabsHeaderData
import com.library.zomato.ordering.dine.commons.cart.DineCartPaymentFailureUIData
import com.library.zomato.ordering.dine.suborderCart.view.DineSuborderCartFragment
import com.library.zomato.ordering.feed.snippet.viewholder.FeedSnippetType11ViewHolder
import com.library.zomato.ordering.leaderboard.LeaderBoardFragment
import com.library.zomato.ordering.leaderboard.repo.LBBottomHeaderData
import com.library.zomato.ordering.leaderboard.repo.LeaderBoardHeaderData
import com.library.zomato.ordering.location.search.recyclerview.LocationItemViewHolder
import com.library.zomato.ordering.location.search.recyclerview.viewmodel.LocationItemViewModel as LocationItemVM
import com.library.zomato.ordering.menucart.rv.RightButtonViewHolder
import com.library.zomato.ordering.menucart.rv.data.cart.CartPromoAppliedData
import com.library.zomato.ordering.menucart.rv.data.cart.CartRemovableBillItemWithPopupData
import com.library.zomato.ordering.menucart.rv.data.customisation.AddOnsCollapsibleData
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationGroupTemplate1Data
import com.library.zomato.ordering.menucart.rv.viewholders.AddOnsCollapsibleViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.ImageTextType38ViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.MenuButtonViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.MenuCustomisationGroupViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartOfferViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartPromoAppliedViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartRemovableBillItemViewHolder
import com.library.zomato.ordering.uikit.TrackingHelper
import com.zomato.commons.common.ConsumableEvent
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.organisms.snippets.crystal.type2.CrystalSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.type38.ImageTextSnippetDataType38
import com.zomato.zdatakit.utils.DeeplinkUtils
import kotlin.jvm.internal.t
import com.library.zomato.ordering.init.OrderActionHandler

/**
 * Click listener shared by many screens: [type] selects the handler, [data] and [owner]
 * are the values that handler works on.
 */
class ClickDispatchListener : View.OnClickListener {

    /**
     * Branch selector read on every click; values outside 0 to 28 all reach the else branch.
     */
    val type: Int
    /**
     * Role depends on type: often the fragment or view holder receiving the click, but in some
     * branches (4, 6, 10, 11, 17) it is a data model and data holds the receiver.
     */
    val owner: Any?
    val data: Any?

    constructor(type: Int, data: ButtonData?, owner: Any?) {
        // Both constructors store the same three fields; only the parameter order and the declared
        // type of data differ.
        this.type = type
        this.owner = owner
        this.data = data
    }

    /**
     * Data comes first here and may be any type, so this form serves the branches whose data is
     * not ButtonData.
     */
    constructor(data: Any?, type: Int, owner: Any?) {
        this.type = type
        this.data = data
        this.owner = owner
    }

    /**
     * The clicked view v is read only by type 6 for haptic feedback; every other branch ignores
     * it.
     */
    override fun onClick(v: View?) {
        when (type) {
            // A button click action takes priority; only when data or its clickAction is null does
            // the code log a retry event and retry payment.
            0 -> {
                val data = data as ButtonData?
                val fragment = owner as GoldCartFragment

                // Set inside the let block so the fallback runs exactly when no click action was
                // handled; for example, null data leaves it false and payment is retried.
                var success = false
                data?.clickAction?.let {
                    fragment.handleClickAction(it)
                    success = true
                }

                if (!success) {
                    val viewModel = fragment.getViewModel()
                    // orEmpty turns a missing view model, state or payment instrument into empty
                    // strings, so the event values below are never null.
                    val paymentMethodId = fragment.getViewModel()?.state?.paymentInstrument?.paymentMethodId.orEmpty()
                    val paymentMethodType = fragment.getViewModel()?.state?.paymentInstrument?.paymentMethodType.orEmpty()

                    // Fails fast when the view model or its tracker is missing
                    viewModel!!.tracker!!

                    // The retry event is built and sent before retryPayment is called, so the tap
                    // is logged first.
                    val event = EventTable.Builder()
                    event.eventName = "ProCartPaymentRetryTapped"
                    event.firstValue = paymentMethodId
                    event.secondValue = paymentMethodType
                    JumboEvents.send(event.build())

                    fragment.retryPayment()
                }
            }
            // Non-null cast, so null data throws here; a button without a click action does
            // nothing.
            1 -> {
                val data = data as ButtonData
                val fragment = owner as RestaurantKnowMoreFragment

                data.clickAction?.let { fragment.handleClickAction(it) }
            }
            2 -> {
                val data = data as RestaurantEventItemRendererData
                val viewHolder = owner as ResEventItemVH

                // The safe cast makes any non-deeplink action data yield a null url, and the click
                // is then ignored.
                val url = (data
                    .restaurantEventItemData
                    ?.clickAction
                    ?.actionData as? DeeplinkActionData)?.url

                url?.let { viewHolder.interaction?.openDeeplink(it) }
            }
            3 -> {
                // Here data carries the view holder and owner the post id string, the reverse of
                // what the parameter names suggest.
                val data = data as RestaurantPostViewHolder
                val id = owner as String

                data.interaction.onPostClicked(id)
            }
            4 -> {
                // Data is the header view model and owner the header data; the right icon's click
                // action is forwarded even when it is null.
                val viewHolder = data as ResTabsHeaderViewModel
                val data = owner as ResTabsHeaderData

                viewHolder.interaction.onRightIconClicked(data.rightIcon?.clickAction)
            }
            5 -> {
                val viewToHide = data as View
                val fragment = owner as TabsFragment

                // The view is hidden before the sheet is shown, and the sheet is shown only while
                // the fragment has an activity.
                viewToHide.visibility = View.GONE
                val languageBottomSheet = LanguageBottomSheet.newInstance(null, false, 500L)
                fragment.activity?.supportFragmentManager?.let { fm ->
                    languageBottomSheet.show(fm, "LanguageBottomSheet")
                }
            }
            6 -> {
                val fragment = data as TrBookingFragment
                val buttonDataBc = owner as BottomContainerData

                // Skipped when v is null, because of the safe call.
                v?.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_PRESS)

                // The action is handled before the click is tracked, and a null button or action
                // is passed through as null.
                fragment.handleActionItem(buttonDataBc.buttonData?.clickAction, null)
                t.h?.getClickTracker()?.let { analyticsProvider ->
                    analyticsProvider.trackClick(buttonDataBc.buttonData)
                }
            }
            7 -> {
                val presenter = data as BookmarksActionHandler
                val data = owner as BookmarksButtonData

                // Tracking and handling both happen only when the button has a click action, so a
                // tap without one is neither logged nor handled.
                if (data.clickAction != null) {
                    BookmarksTracking.trackButtonTap(data)
                    presenter.handleAction(data.clickAction)
                }
            }
            8 -> {
                val bottomContainer = data as BottomContainer
                val fragment = owner as DrawerFragment

                // The click is tracked with the container cast from data, but the action posted
                // below is read from the view model's current header data.
                t.h?.getClickTracker()?.let { analyticsProvider ->
                    analyticsProvider.trackClick(bottomContainer)
                }
                // LiveData.postValue may be called from any thread and reaches observers later on
                // the main thread; the wrapped action can be null.
                fragment.viewModel?.let { viewModel ->
                    viewModel.actionItemLiveData.postValue(
                        ConsumableEvent(viewModel.headerData.value?.headerData?.bottomContainer?.clickAction)
                    )
                }
            }
            9 -> {
                val timerData = data as CancelOrderTimerData
                val itemViewRenderer = owner as CancelOrderTimerSnippetView
                // A timer snippet without a click action ignores the tap.
                timerData.clickAction?.let {
                    itemViewRenderer.interaction?.onCancelOrderTimerSnippetClicked(it)
                }
            }
            10 -> {
                val snippetData = data as InstructionListSnippetView
                val actionItemData = owner as ActionItemData
                // Data is the snippet view and owner the action item; nothing is called if the
                // view has no interaction.
                snippetData.interaction?.onButtonClicked(actionItemData)
            }
            11 -> {
                val snippetData = data as CrystalSnippetType2View
                // The owner may be null and is passed through to the callback as is.
                val actionItemData = owner as CrystalSnippetDataType2?
                snippetData.interaction.onCrystalSnippetImageClicked(actionItemData)
            }
            12 -> {
                val stripData = data as CartPromoStripData
                val stripSnippet = owner as CartPromoStripViewHolder
                // Only the state "select" forwards the click; any other state, or a null header,
                // does nothing, so a strip in another state ignores taps.
                val itemType = stripData.promoHeaderData?.state
                if (itemType == "select") {
                    stripSnippet.listener?.onCartPromoStripClicked(stripData)
                }
            }
            13 -> {
                val itemRenderer = data as PrintSettingsView
                // A null choice sends a null choice type to the callback.
                val choiceData = owner as PrintSettingData.SettingData.RightSectionData.ChoiceData?
                itemRenderer.interaction?.onColorSettingClicked(choiceData?.choiceType)
            }
            14 -> {
                // Data is the footer listener and owner the footer view; the call is made only
                // when both the view's snippetData and the listener are non-null.
                val snippetData = data as ImageTextFooterView.OnFooterClickListener?
                val itemView = owner as ImageTextFooterView
                itemView.snippetData?.let { snippetData?.onFooterClicked(it) }
            }
            15 -> {
                val hs = data as CrystalSnippetViewHolder
                // The interaction is only read here; no call is made on it
                hs.interaction
            }
            16 -> {
                // The lambda runs before the failure view is hidden, and the view is hidden even
                // when data or the lambda is null.
                val data = data as DineCartPaymentFailureUIData?
                val fragment = owner as DineSuborderCartFragment

                data?.changePaymentMethodLambda?.invoke()
                fragment.pgFailure.visibility = View.GONE
            }
            17 -> {
                val snippetData = data as FeedSnippetType11ViewHolder
                val actionItemData = owner as ActionItemData
                // Data is the view holder and owner the action item; the second argument is always
                // null here.
                snippetData.interaction?.onFeedType11Clicked(actionItemData, null)
            }
            18 -> {
                // The deeplink opens only when the action data is a deeplink with a non-null url
                // and the button has a context.
                val clickActionData = (data as ButtonData?)?.clickAction
                val zButton = owner as ZButton
                val deepLink = (clickActionData?.actionData as? DeeplinkActionData)?.url

                if (deepLink != null && zButton.context != null) {
                    DeeplinkUtils.openDeeplink(zButton.context, deepLink, null)
                }
            }
            19 -> {
                val data = data as LeaderBoardHeaderData?
                val fragment = owner as LeaderBoardFragment

                // Tracking and handling run only when the right button has a click action;
                // requireActivity throws if the fragment is not attached at that moment.
                data?.rightButton?.clickAction?.let { clickAction ->
                    TrackingHelper.trackButtonEvent(data.rightButton, "tap", null, null, null)
                    OrderActionHandler.instance?.handleClickAction(fragment.requireActivity(), clickAction, null)
                }
            }
            20 -> {
                val data = data as LBBottomHeaderData?
                val fragment = owner as LeaderBoardFragment

                // A missing container, checkbox or action makes the click do nothing.
                val checkBox = data?.container3?.checkBoxdata
                val clickActionData = checkBox?.clickActionData

                if (clickActionData != null) {
                    // The checkbox is toggled before its action is handled, so the handler runs
                    // after the new checked state is set.
                    fragment.toggleCheckBox()
                    fragment.handleCheckBoxAction(clickActionData)
                }
            }
            21 -> {
                val cornerData = data as LocationItemVM
                val act = owner as LocationItemViewHolder
                // Forwarded only when the view model holds a location item.
                cornerData.locationItem?.let { item ->
                    act.listener?.onLocationItemClicked(item)
                }
            }
            22 -> {
                // Here owner is the view holder and data the button; the click action may be null.
                val viewType = owner as RightButtonViewHolder
                val data = data as ButtonData

                viewType.listener?.onRightButtonClicked(data.clickAction)
            }
            23 -> {
                val itemId = data as AddOnsCollapsibleViewHolder
                val baseActionData = owner as AddOnsCollapsibleData
                // The position is read from the view holder at click time, so it reflects where
                // the item sits when tapped, not when bound.
                itemId.interaction.onAddOnsCollapsibleClicked(itemId.getItemPosition(), baseActionData)
            }
            24 -> {
                val viewHolder = data as ImageTextType38ViewHolder
                val baseActionData = owner as ImageTextSnippetDataType38?
                viewHolder.interaction?.onMenuItemDescriptionExpanded(baseActionData)
            }
            25 -> {
                // Data is the view holder and owner the group data, which is passed unchanged to
                // the callback.
                val vh = data as MenuCustomisationGroupViewHolder
                val buttonData = owner as MenuCustomisationGroupTemplate1Data

                vh.interaction.onCustomisationGroupClicked(buttonData)
            }
            26 -> {
                // Owner is the view holder and data the button; nothing happens when the holder
                // has no listener.
                val vh = owner as MenuButtonViewHolder
                val button = data as ButtonData

                vh.listener?.onButtonClicked(button)
            }
            27 -> {
                val vh = owner as CartOfferViewHolder
                val button = data as ButtonData

                // Only the button's click action reaches the callback, and it may be null.
                vh.interaction?.onClickChangeFreeDishButton(button.clickAction)
            }
            28 -> {
                // Both the popup object and the state are taken from the applied promo model and
                // passed together.
                val vh = data as CartPromoAppliedViewHolder
                val model = owner as CartPromoAppliedData

                vh.interaction.onPromoAppliedClicked(model.popupObject, model.state)
            }
            else -> {
                // Default branch: every type not matched above is treated as a removable bill item
                // click, so a wrong type code ends up here and fails its casts.
                val viewHolder = data as CartRemovableBillItemViewHolder
                val cartElement = owner as CartRemovableBillItemWithPopupData

                viewHolder.interaction.onRemovableBillItemClicked(cartElement)
            }
        }
    }

}
