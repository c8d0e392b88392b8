/*
 * Routes one View click to one of many screen-specific handlers. The constructor stores two
 * untyped references and an integer selector, and onClick casts those references to the types the
 * selected branch expects before calling into the owning fragment, view holder, snippet or
 * activity. The casts are unchecked until the click happens, so whoever builds the listener must
 * pair each actionId with objects of exactly the types its branch casts to, or onClick throws a
 * ClassCastException. Most branches forward to an interaction callback, open a deeplink or bottom
 * sheet, and fire analytics. Any id without its own branch falls to the final else.
 */
package com.library.zomato.ordering.menucart.views

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.application.zomato.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.library.zomato.chat.UnifiedChatHelper
import com.library.zomato.ordering.crystalrevolution.jumbo.CrystalJumboTracker
import com.library.zomato.ordering.crystalrevolution.util.resolveActionItemIfPresent
import com.library.zomato.ordering.location.LocationFacade
import com.library.zomato.ordering.location.LocationSettingsActionData
import com.library.zomato.ordering.newpromos.view.model.PromoVHData
import com.library.zomato.ordering.order.address.ui.UserAddressesActivity
import com.library.zomato.ordering.order.address.ui.UserAddressesAdapter
import com.library.zomato.ordering.order.address.v2.models.LocationSearchViewData
import com.library.zomato.ordering.order.history.recyclerview.data.OrderItemCardData
import com.library.zomato.ordering.order.ordersummary.OrderSummaryActivity
import com.library.zomato.ordering.orderscheduling.OrderScheduleSelectorFragment
import com.library.zomato.ordering.uikit.UiKitTracker
import com.library.zomato.ordering.utils.JsonUtils
import com.library.zomato.ordering.utils.LocationAnalytics
import com.library.zomato.ordering.utils.UiKitProviderHolder
import com.library.zomato.ordering.views.TabularBottomSheet
import com.library.zomato.ordering.views.genericbottomsheet.GenericBottomSheet
import com.library.zomato.ordering.zStories.ZStoryFragmentType3
import com.library.zomato.ordering.zStories.data.ZStoryType3Data
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui.GiftCardCustomisationFragment
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui.GiftCartFragment
import com.zomato.android.zcommons.permissions.RuntimePermissionUtils
import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment
import com.zomato.chatsdk.chatcorekit.network.response.ChatBaseAction
import com.zomato.chatsdk.chatuikit.data.ActionableIcon
import com.zomato.chatsdk.chatuikit.data.ImageBubbleDataInterface
import com.zomato.chatsdk.chatuikit.data.RatingTagsData
import com.zomato.chatsdk.chatuikit.helpers.ChatUIKitViewUtils
import com.zomato.chatsdk.repositories.data.ActionOrigin
import com.zomato.chatsdk.utils.ButtonSpringAnimation
import com.zomato.commons.helpers.AnalyticsUtils
import com.zomato.ui.lib.utils.ContextUtils
import com.zomato.library.mediakit.reviews.views.ReviewTextSnippetForList
import com.zomato.ui.android.animations.ViewAnimationHelper
import com.zomato.ui.android.fab.MenuFab
import com.zomato.ui.android.fab.ToolTipConfigData
import com.zomato.ui.android.overlay.OverlayTracker
import com.zomato.ui.android.overlay.data.ActiveOrderDBWrapper
import com.zomato.ui.android.overlay.data.ActiveOrderItem
import com.zomato.ui.android.snippets.SocialActionSnippet
import com.zomato.ui.android.utils.AuthUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.SnippetClickListener
import com.zomato.ui.atomiclib.data.radiobutton.type3.ZRadioButton3Data
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemData
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemDataIdentifier
import com.zomato.ui.atomiclib.uitracking.TrackingData2
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.organisms.snippets.crystal.data.DeliveryInstructionAction
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.ZV2ImageTextSnippetType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type29.V2ImageTextSnippetDataType29
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type37.V2ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type45.V2ImageTextSnippetDataType45
import com.zomato.zdatakit.interfaces.PhotoLikeListener
import com.zomato.zdatakit.utils.DeeplinkUtils

import payments.zomato.upibind.sushi.data.ChatEventTracker
import payments.zomato.upibind.sushi.data.CommunicatorHolder

import java.lang.ref.WeakReference
import java.util.LinkedHashMap

/**
 * Click listener shared by many screens; [actionId] selects which handler runs
 * and how [boundTarget] and [boundArg] are interpreted.
 */
class ClickActionDispatcher(
    val boundTarget: Any?,
    val actionId: Int,
    val boundArg: Any?
) : View.OnClickListener {

    /**
     * Lets callers pass the argument first. It stores actionItemData as boundTarget, which lines
     * up with branches that cast boundTarget to ActionItemData, such as 0 and 8.
     */
    constructor(boundArg: Any?, actionItemData: ActionItemData?, actionId: Int) : this(actionItemData, actionId, boundArg)

    /**
     * Chooses the branch from actionId alone. Only branches 11, 15, 17 and 21 use the clicked
     * view; the rest read only the two bound references.
     */
    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                val item = boundTarget as ActionItemData
                val target = boundArg as BaseMenuCustomizationFragment
                val actionData = item.actionData
                // Only GenericBottomSheetData is handled, so any other action data type makes this
                // click a no-op. Showing through the child fragment manager ties the sheet to the
                // customization fragment's lifecycle.
                val genericBottomSheetData = actionData as? GenericBottomSheetData
                genericBottomSheetData?.let {
                    GenericBottomSheet
                        .newInstance(it)
                        .show(target.childFragmentManager, "GenericBottomSheet")
                }
            }


            1 -> {
                val target = boundTarget as LocationCorrectionPromptFragment
                // The init model may be null, in which case null is passed as the primary button
                // and the fragment decides what that means.
                val arg = boundArg as LocationCorrectionPromptFragment.LocationCorrectionPromptInitModel?
                target.onPrimaryButtonClicked(arg?.primaryButton)

            }
            2 -> {
                val target = boundTarget as UpdateLocationPromptFragment
                val arg = boundArg as UpdateLocationPromptFragment.LocationPromptInitModel?
                val context = target.context
                // With no context, every step below is skipped and only the dismiss at the end of
                // the branch runs.
                if(context != null) {
                    // tracked is Unit only when the primary button is TrackingData2 with a
                    // non-null tracking list. Otherwise it is null and the fallback analytics
                    // event below fires, so exactly one of the two events is sent per click.
                    val tracked = (arg?.primaryButton as? TrackingData2)
                        ?.takeIf { it.trackingDataList != null }
                        ?.let {
                            UpdateLocationPromptFragment.trackButtonEvent(it, "tap")
                            Unit
                        }
                    if (tracked == null) {
                        LocationAnalytics.trackEvent(
                            1,
                            AnalyticsUtils.getAnalyticsDenyCountFromList(arg?.type)
                        )
                    }
                    val deeplinkActionData = arg?.primaryButton?.clickAction?.actionData as?  DeeplinkActionData
                    // handled becomes Unit only when the action data is a DeeplinkActionData with
                    // a non-blank URL that was opened. A blank or missing URL, or any other action
                    // data type, falls through to the run block.
                    val handled = (deeplinkActionData?.let {
                        it.url?.takeIf { str -> str.isBlank().not() }?.let { nonEmptyUrl ->
                            DeeplinkUtils.openDeeplink(context,nonEmptyUrl,null)
                            Unit
                        }
                    }) ?: run {
                        // This block yields null when t.h is null or the action type does not
                        // resolve to LocationSettingsActionData. The click is then treated as
                        // unhandled.
                        val it = kotlin.jvm.internal.t.h
                        if(it != null)
                        {
                            // A missing action type becomes an empty string, so the lookup always
                            // receives a non-null key.
                            val type = arg?.primaryButton?.clickAction?.actionType ?: ""
                            val actionClass = it.getActionDataType(type)
                            // The activity is used only when the resolved class is exactly
                            // LocationSettingsActionData and the fragment is still attached. A
                            // detached fragment yields null here and the click counts as
                            // unhandled.
                            val activity = if (actionClass != null && actionClass == LocationSettingsActionData::class.java) target.activity else null
                            if(activity != null)
                            {
                                // Without fine location permission the runtime permission prompt
                                // is shown. Only when permission is already held is location
                                // access requested directly. Either path marks the click as
                                // handled.
                                if (!(LocationFacade.hasFineLocationPermission())) {
                                    RuntimePermissionUtils.requestLocationPermission(activity)
                                } else {
                                    LocationFacade.getInstance()
                                        .requestLocationAccess(activity, false)
                                }
                                Unit
                            } else {
                                null
                            }

                        } else {
                            null
                        }
                    }
                    // Neither deeplink nor location settings handled the click, so the raw
                    // clickAction goes to the fragment's interaction. If interaction is null,
                    // nothing is forwarded.
                    if (handled == null) {
                        target.interaction?.onActionClicked(arg?.primaryButton?.clickAction)
                        target.dismiss()
                    }
                }
                // Runs on every path, including when the context was null.
                target.dismiss()

            }
            3 -> {
                // Forwards the bound promo data, which may be null, to the view holder's own click
                // handling.
                val target = boundTarget as com.library.zomato.ordering.newpromos.view.viewrender.PromoViewHolder
                val arg = boundArg as PromoVHData?
                target.onPromoClicked(arg)

            }
            4 -> {
                // Acts only when button data, its clickAction and its actionData are all present.
                // getButtonData is called again for each check, so every check reads the view
                // model's current value.
                val target = boundTarget as com.library.zomato.ordering.order.address.ui.viewholder.AddressViewHolder
                val arg = boundArg as UserAddressesAdapter.Interaction?
                if (target.itemViewModel.getButtonData() != null
                    && target.itemViewModel.getButtonData()?.clickAction != null
                    && target.itemViewModel.getButtonData()?.clickAction?.actionData != null
                ) {
                    // Delivery-instruction data opens the instructions screen, and
                    // GenericBottomSheetData opens a sheet. Any other action data type does
                    // nothing. Both paths need the interaction to actually be a
                    // UserAddressesActivity.
                    if (target.itemViewModel.getButtonData()?.clickAction?.actionData is DeliveryInstructionAction) {
                        val actionData =
                            target.itemViewModel.getButtonData()?.clickAction?.actionData as DeliveryInstructionAction
                        (arg as UserAddressesActivity).openDeliveryInstructions(actionData)
                    } else if (target.itemViewModel.getButtonData()?.clickAction?.actionData is GenericBottomSheetData) {
                        val actionData =
                            target.itemViewModel.getButtonData()?.clickAction?.actionData as GenericBottomSheetData
                        val activity = arg as UserAddressesActivity
                        GenericBottomSheet
                            .newInstance(actionData)
                            .show(
                                activity.supportFragmentManager,
                                "GenericBottomSheet"
                            )
                    }
                }

            }
            5 -> {
                // The button data is read when the listener is built, not when the click happens.
                // A null interaction makes the click a no-op.
                val target = boundTarget as com.library.zomato.ordering.order.address.v2.views.AddressChangeView
                val arg = boundArg as ButtonData?
                val interaction = target.interaction
                if (interaction != null) {
                    interaction.onChangeButtonClicked(arg)
                }
            }
            6 -> {
                // boundArg must be non-null here; a null value fails the non-nullable cast before
                // the interaction is checked.
                val target = boundTarget as com.library.zomato.ordering.order.address.v2.views.LocationSearchViewHolder
                val arg = boundArg as LocationSearchViewData
                val interaction = target.interaction
                if (interaction != null) {
                    interaction.onLocationSearchItemClicked(arg)
                }

            }
            7 -> {
                val target =
                    boundTarget as com.library.zomato.ordering.order.history.recyclerview.viewholder.OrderItemViewHolder
                // When a click listener is set, arg must be non-null or the !! throws.
                // adapterPosition is read at click time, so it reflects the row's current position
                // rather than the position it was bound at.
                val arg = boundArg as OrderItemCardData?
                target.clickListener?.let { clickListener ->
                    clickListener.onOrderItemClicked(
                        arg!!.tabId,
                        target.adapterPosition
                    )
                }
            }
            8 -> {
                // boundArg is the activity itself and supplies every tracking field. The support
                // button click is tracked first, then a jumbo event with a fixed "Order Details"
                // label and three empty trailing values.
                val arg = boundArg as OrderSummaryActivity
                val target = boundTarget as ActionItemData?

                OrderSummaryActivity.trackButtonClick(arg.tabId, arg.resId, "support")
                CrystalJumboTracker.trackEvent(
                    arg.trackingSource,
                    arg.tabId,
                    arg.resId,
                    arg.orderStatus,
                    arg.deliveryStatus,
                    arg.paymentStatus,
                    "Order Details",
                    "",
                    "",
                    ""
                )
                // A configured action item takes priority. Without one, the click falls back to
                // starting a chat for this order's tab, tagged with the order_summary source.
                if (target != null) {
                    resolveActionItemIfPresent(target, arg, null, null)
                }
                else
                {
                    UnifiedChatHelper
                        .startChatInit(
                            arg,
                            null,
                            "order_summary",
                            arg.tabId
                        )
                }
            }
            9 -> {
                // Forwards the tapped button's data, possibly null, to the scheduling fragment.
                val target = boundTarget as OrderScheduleSelectorFragment
                val arg = boundArg as ButtonData?
                target.onButtonClicked(arg)
            }
            10 -> {
                // Here the roles are reversed: boundArg is the view holder and boundTarget is the
                // action to forward.
                val arg = boundArg as com.library.zomato.ordering.restaurant.viewholder.RestaurantActionViewHolder
                val target = boundTarget as ActionItemData
                arg.interaction.onActionItemClicked(target)

            }
            // A deeplink is opened only when the button's click action carries DeeplinkActionData.
            // Other action types and a null button open nothing.
            11 -> {
                val item = boundTarget as ButtonData?
                val target = boundArg as TabularBottomSheet
                item?.let {
                    val clickAction = it.clickAction
                    if (clickAction != null && clickAction.actionData is DeeplinkActionData) {
                        val context = view.context
                        val deeplinkActionData = clickAction.actionData
                        DeeplinkUtils.openDeeplink(
                            context,
                            (deeplinkActionData as DeeplinkActionData).url,
                            null
                        )
                    }
                }
                // The sheet is dismissed on every click, whether or not a deeplink was opened.
                target.dismiss()
            }
            12 -> {
                // The top container's click action is resolved against the story fragment's
                // current activity, and only then is the tap tracked. Tracking runs even when
                // there is no action to resolve.
                val item = boundTarget as ZStoryType3Data
                val target = boundArg as ZStoryFragmentType3
                resolveActionItemIfPresent(
                    item.topContainer.clickAction, target.activity,
                    null, null
                )
                UiKitTracker.trackEvent(
                    item.topContainer,
                    "tap",
                    null,
                    null,
                    null
                )
            }
            13 -> {
                // Navigation happens only when the fragment is added, its activity is neither
                // finishing nor destroyed, and an interaction exists. Otherwise the navigation is
                // skipped, but the tracking below still runs.
                val target = boundTarget as GiftCardCustomisationFragment
                val arg = boundArg as ButtonData?
                var fragment: Fragment? = target
                if (!target.isAdded()) fragment = null
                fragment?.let { fragment1 ->
                    val activity = fragment1.getActivity()
                    if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                        val manager = target.interaction
                        if (manager != null) {
                            val data = target.viewModel?.getGiftCartRequestData()
                            // The cart screen receives the view model's current request data under
                            // the init_model key. That data may be null if the view model is
                            // missing.
                            val giftCartFragment = GiftCartFragment()
                            val bundle = Bundle()
                            bundle.putSerializable("init_model", data)
                            giftCartFragment.setArguments(bundle)
                            manager.openFragment(giftCartFragment, "GiftCartFragment")
                        }
                    }
                }
                arg?.let {
                    // The request data is fetched once per field, and each key is added only when
                    // its value exists. With a card id and an amount of 500, the map becomes var2
                    // = id, var3 = "500", var4 = the message or an empty string. LinkedHashMap
                    // keeps that insertion order.
                    val id = target.viewModel?.getGiftCartRequestData()?.cardId
                    val amount = target.viewModel?.getGiftCartRequestData()?.amount
                    val amountStr = amount?.toString()
                    val message = target.viewModel?.getGiftCartRequestData()?.message
                    val map = LinkedHashMap<String, String>().apply {
                        id?.let {
                            put("var2", it)
                        }
                        amountStr?.let {
                            put("var3", it)
                        }
                        // var4 depends on whether amountStr is present, not on the message. It
                        // therefore appears exactly when var3 does, defaulting to an empty string
                        // when the message is null.
                        amountStr?.let {
                            put("var4", message ?: "")
                        }
                    }
                    UiKitTracker.tracker.trackEvent(it, "tap", map)
                }

            }
            14 -> {
                // The full action is serialized to JSON for the tracking event first. Then it is
                // handed to the chat window as a one-element list with the NO_PROGRESS origin.
                val item = boundTarget as ChatBaseAction
                val target = boundArg as ChatMainWindowFragment

                ChatEventTracker
                    .trackEvent("CLOSED_BANNER_CLICK_ACTION", JsonUtils.toJson(item))
                target.handleActions(
                    listOf(item),
                    ActionOrigin.NO_PROGRESS
                )
            }
            15 -> {
                val target = boundTarget as com.zomato.chatsdk.chatuikit.rv.viewholders.ActionableIconViewHolder
                val arg = boundArg as ActionableIcon
                // The container is wrapped in a WeakReference, so the receiver does not keep the
                // view alive. Haptic feedback follows the callback and runs even when interaction
                // is null.
                target.interaction?.onActionableIconClicked(arg.action, WeakReference(target.container))
                ChatUIKitViewUtils.performHapticFeedback(view)
            }
            16 -> {
                val target = boundTarget as com.zomato.chatsdk.chatuikit.snippets.ImageBubbleSnippet
                val arg = boundArg as ImageBubbleDataInterface
                // The snippet's current bubble data is flagged for download and redrawn before the
                // interaction hears about the click. The interaction receives the data bound when
                // the listener was built, which may not be the same object.
                target.imageBubbleData?.let {
                    it.shouldDownload = true
                    target.updateImage(it)
                }

                target.interaction?.onImageBubbleClicked(arg)
            }
            17 -> {
                val target = boundTarget as com.zomato.chatsdk.views.RatingTagsView
                val arg = boundArg as RatingTagsData
                // The shared spring animation is created lazily on first use and reused by later
                // clicks.
                if (ButtonSpringAnimation.instance == null) {
                    ButtonSpringAnimation.instance = ButtonSpringAnimation(null)
                }
                ButtonSpringAnimation.instance?.animate(view, 0.85f, 0.1f, 0.05f)
                ChatUIKitViewUtils.performHapticFeedback(view)
                val questionId = target.questionsAndTagsData?.questionID
                val id = arg.id
                // The press animation and haptic run on every click, but the tag click is reported
                // only when the question id is known.
                if (questionId != null) {
                    target.interaction.onRatingTagClicked(questionId, id)
                }
            }
            18 -> {
                // With no like listener, nothing happens at all, including the icon toggle.
                val target = boundTarget as ReviewTextSnippetForList
                val arg = boundArg as PhotoLikeListener?
                if (arg != null) {
                    val context = target.getContext()
                    val thumbIconView = target.thumbIconView
                    val whiteColor = context.getResources()
                        .getColor(R.color.color_white)
                    if (thumbIconView != null) {
                        val filledUpThumb = context.getResources()
                            .getString(R.string.thumb_up_filled)
                        val emptyUpThumb = context.getResources()
                            .getString(R.string.thumb_up_empty)
                        // The icon scales over 300 ms while its glyph and colour flip between the
                        // filled and empty thumb strings.
                        ViewAnimationHelper.getInstance().animateScale(thumbIconView, 300L)
                        // Only text equal to the filled glyph switches to empty and white. The run
                        // block ends in setTextColor, which returns Unit, so the elvis branch does
                        // not also run. Any other text, including null, switches to filled and
                        // red.
                        thumbIconView.text?.takeIf { it == filledUpThumb }?.run {
                            thumbIconView.text = emptyUpThumb
                            thumbIconView.setTextColor(whiteColor)
                        } ?: run {
                            thumbIconView.text = filledUpThumb
                            thumbIconView.setTextColor(
                                context.getResources()
                                    .getColor(R.color.color_iconfont_red)
                            )
                        }
                    }
                    // The listener is notified after the icon has already been toggled locally.
                    arg.onLikeClicked()
                }
            }
            19 -> {
                // The tooltip config may be null, and the handler receives it unchanged.
                val target = boundTarget as MenuFab.ToolTipHandler
                val arg = boundArg as ToolTipConfigData?
                target.handleToolTipClick(arg)

            }
            20 -> {
                // With order details present, the order's tab deeplink is opened and tracked.
                // Without them, the delivery support chat opens only when the remote config flag
                // is true. Otherwise the click does nothing. Both deeplinks use the application
                // context taken from the wrapper.
                val target = boundTarget as ActiveOrderItem
                val arg = boundArg as ActiveOrderDBWrapper
                if (target.orderDetails != null) {
                    DeeplinkUtils.openDeeplink(
                        arg.context.getApplicationContext(),
                        "zomato://t/" + target.tabId,
                        null
                    )
                    OverlayTracker.trackEvent(
                        "order_clicked_from_error_page",
                        target.tabId,
                        "",
                        ""
                    )
                } else if (FirebaseRemoteConfig.getInstance()
                        .getBoolean("IS_ONE_SUPPORT_ENABLED_O2")
                ) {
                    DeeplinkUtils.openDeeplink(
                        arg.context.getApplicationContext(),
                        "zomato://chat?service_type=delivery&tab_id=" + target.tabId,
                        null
                    )
                    OverlayTracker.trackEvent(
                        "support_clicked_from_error_page",
                        target.tabId,
                        "",
                        ""
                    )
                }
            }
            21 -> {
                val target = boundTarget as SocialActionSnippet
                val arg = boundArg as SnippetClickListener?
                val isLoggedIn: Boolean = AuthUtils.isLoggedIn()
                if (isLoggedIn) {
                    arg!!.onClick(view)
                } else {
                    CommunicatorHolder.communicator.openPassportActivity(
                        false,
                        ContextUtils.findActivity(
                            target.context
                        ),
                        "ReviewComment",
                        null
                    )
                }
            }
            22 -> {
                // As in branch 10, boundArg is the view and boundTarget is the action data. The
                // interaction receives the data unchanged.
                val target = boundTarget as ActionItemData
                val arg = boundArg as com.zomato.ui.atomiclib.snippets.ButtonSnippet
                arg.interaction?.handleButtonClickInteraction(target)
            }
            23 -> {
                // Passes the radio button data bound when the listener was built, possibly null.
                val target = boundTarget as com.zomato.ui.atomiclib.snippets.radiobutton.type3.ZRadioButtonSnippetType3
                val arg = boundArg as ZRadioButton3Data?
                target.interaction?.onRadioButtonSnippet3ButtonClicked(arg)
            }
            24 -> {
                // The click is tracked only when both a provider and its tracker exist. The action
                // is forwarded with its second flag true only for the OPEN_O2_MENU identifier. A
                // runnable is then posted on the button view after 100 ms, whether or not an
                // action existed.
                val item = boundTarget as ZButtonItemData
                val arg = boundArg as com.zomato.ui.atomiclib.utils.rv.viewrenderer.viewholder.ZButtonViewHolder

                UiKitProviderHolder.provider
                    ?.getTracker()
                    ?.let {
                        it.trackClick(item)
                    }
                item.action?.let {
                    arg.interaction?.onActionItemClicked(
                        it,
                        item.identifier == ZButtonItemDataIdentifier.OPEN_O2_MENU
                    )
                }
                arg.buttonView.postDelayed(com.google.firebase.messaging.ActionRunnable(arg, 23), 100L)
            }
            25 -> {
                // The interaction itself may be null, which makes the click a no-op. The snippet's
                // current data is read at click time.
                val target: com.zomato.ui.lib.organisms.snippets.imagetext.type29.ZImageTextSnippetType29.Interaction? =
                    boundTarget as com.zomato.ui.lib.organisms.snippets.imagetext.type29.ZImageTextSnippetType29.Interaction?
                val arg = boundArg as com.zomato.ui.lib.organisms.snippets.imagetext.type29.ZImageTextSnippetType29
                target?.onType29ItemClicked(arg.currentData)
            }
            26 -> {
                // Forwards the data bound at creation, possibly null, through the snippet's
                // interaction.
                val target = boundTarget as ZV2ImageTextSnippetType10
                val arg = boundArg as V2ImageTextSnippetDataType10?
                target.interaction?.onImageTextType7V10ActionClick(arg)
            }
            27 -> {
                // Same pattern as branch 26: bound data, possibly null, goes to the snippet's
                // interaction.
                val target = boundTarget as com.zomato.ui.lib.organisms.snippets.imagetext.v2type29.ZV2ImageTextSnippetType29
                val arg = boundArg as V2ImageTextSnippetDataType29?
                target.interaction?.onV2Type29ItemClicked(
                    arg
                )
            }
            28 -> {
                // Nothing happens without a right button. Tracking is skipped when the button
                // disables it or when t.h or its tracker is null. The click action is forwarded
                // either way.
                val target = boundTarget as V2ImageTextSnippetDataType37
                val arg = boundArg as com.zomato.ui.lib.organisms.snippets.imagetext.v2type37.ZV2ImageTextSnippetType37
                target.rightButton?.let {

                    if (!it.disableClickTracking()) {
                        kotlin.jvm.internal.t.h
                            ?.getTracker()
                            ?.let { tracker ->
                                tracker.trackClick(it)
                            }
                    }
                    arg.interaction?.onV2ImageTextSnippetType37RightButtonClicked(it.clickAction)
                }
            }
            else -> {
                // Catches every actionId not listed above, including negatives and values past 28,
                // so any such id must be bound to these two types.
                val target = boundTarget as V2ImageTextSnippetDataType45.TopContainer
                val arg = boundArg as com.zomato.ui.lib.organisms.snippets.imagetext.v2type45.ZV2ImageTextSnippetType45
                if (!target.disableClickTracking()) {
                    kotlin.jvm.internal.t.h
                        ?.getTracker()
                        ?.let { tracker ->
                            tracker.trackClick(target)
                        }
                }
                // Like branch 28, tracking runs unless disabled and depends on t.h and its
                // tracker. The interaction receives the snippet's current data at click time
                // rather than the bound top container.
                arg.interaction?.onZV2ImageTextSnippetType45Clicked(arg.currentData)
            }
        }
    }

}
