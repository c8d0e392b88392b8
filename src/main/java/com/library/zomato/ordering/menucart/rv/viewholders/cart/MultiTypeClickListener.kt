/*
 * A single View.OnClickListener that serves many unrelated screens. It picks a branch by the
 * integer clickType, then casts target and payload to the types that branch expects. Most branches
 * read a listener or interaction from the target and pass it fields of the payload, or hand a
 * click action to a shared action handler. Nothing is kept between clicks, and the three
 * constructor values never change. Whoever creates an instance must pair clickType with matching
 * runtime types: a mismatch throws when the click happens, and any clickType outside 0..28,
 * including negatives, falls into the final branch.
 */
package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.application.zomato.R
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.dine.CustomisationBottomSnackBarData
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.library.zomato.ordering.menucart.rv.data.cart.CartApplyPromoData
import com.library.zomato.ordering.menucart.rv.viewholders.CartPromoViewHolder
import com.library.zomato.ordering.menucart.views.BaseMenuCustomizationFragment
import com.library.zomato.ordering.menucart.views.UpdateLocationPromptFragment
import com.library.zomato.ordering.newpromos.view.model.PromoVHData
import com.library.zomato.ordering.newpromos.view.viewrender.PromoViewRenderer
import com.library.zomato.ordering.order.history.recyclerview.OrderHistoryAdapter
import com.library.zomato.ordering.order.history.recyclerview.data.OrderItemCardData
import com.library.zomato.ordering.order.history.recyclerview.viewholder.OrderHistoryViewHolder
import com.library.zomato.ordering.referralScratchCard.ReferralScratchCardDetailActivity
import com.library.zomato.ordering.searchv14.filterv14.data.FilterObject
import com.library.zomato.ordering.searchv14.viewholders.PillView
import com.library.zomato.ordering.uikit.UiKitTracker
import com.library.zomato.ordering.utils.LocationAnalytics
import com.library.zomato.ordering.watch.tvShowDetailPage.TvShowDetailActivity
import com.library.zomato.ordering.zStories.ZStoryCallback
import com.library.zomato.ordering.zStories.ZStoryFragmentType2
import com.library.zomato.ordering.zStories.ZStoryFragmentType3
import com.library.zomato.ordering.zStories.ZStoryViewWrapper
import com.library.zomato.ordering.zStories.data.ZStoryType2Data
import com.library.zomato.ordering.zStories.data.ZStoryType3Data
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui.GiftCardCustomisationFragment
import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltip
import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltipHelper
import com.zomato.chatsdk.chatuikit.data.ImageBubbleDataInterface
import com.zomato.chatsdk.chatuikit.data.ImageNetworkState
import com.zomato.chatsdk.chatuikit.data.LocalMediaItemData
import com.zomato.chatsdk.chatuikit.rv.viewholders.LocalMediaViewHolder
import com.zomato.chatsdk.chatuikit.snippets.ChatSnippet
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.library.editiontsp.dashboard.models.EditionSwitcherModel
import com.zomato.library.editiontsp.dashboard.viewholders.EditionSwitcherViewHolder
import com.zomato.library.editiontsp.misc.models.EditionButtonData
import com.zomato.library.editiontsp.misc.viewholders.EditionButtonViewHolder
import com.zomato.library.editiontsp.misc.views.EditionToolbar
import com.zomato.library.mediakit.reviews.writereview.WriteReviewView
import com.zomato.ui.android.fab.MenuFab
import com.zomato.ui.android.fab.ToolTipConfigData
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.ScreenshotActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.snippets.ActionSnippet
import com.zomato.ui.atomiclib.uitracking.TrackingData2
import com.zomato.ui.lib.data.ZTrailingBlockData
import com.zomato.ui.lib.data.action.CopyToClipboardData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.video.ShareData
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetType1
import com.zomato.ui.lib.organisms.snippets.crystal.type6.CrystalSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.crystal.type6.CrystalSnippetViewHolder6
import com.zomato.ui.lib.organisms.snippets.crystal.v2.type1.CrystalSnippetV2Type1
import com.zomato.ui.lib.organisms.snippets.imagetext.multiCarouselTypes.MultiCarouselSnippet
import com.zomato.ui.lib.organisms.snippets.imagetext.multiCarouselTypes.ZMultiScrollViewRvDataItem
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type20.ScratchCardCopyContainer
import com.zomato.ui.lib.organisms.snippets.interactions.RestaurantInteraction
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type6.MultiLineTextSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type6.MultiLineTextSnippetType6
import com.zomato.ui.lib.organisms.snippets.rescards.ResBottomContainer
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseHelper
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.ZV2RestaurantCardType4
import com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher.CircularViewSwitcherViewImpl
import com.zomato.zdatakit.utils.ActivityRouter

import java.lang.ref.WeakReference

/**
 * target is the object that reacts to the click, clickType chooses the branch in onClick, and
 * payload is the data that branch works on. In branches 10, 14, 26 and 28 the roles are swapped:
 * target holds the data and payload holds the view, fragment or snippet.
 */
class MultiTypeClickListener(val target: Any?, val clickType: Int, val payload: Any?) : View.OnClickListener {

    /**
     * The clicked view is read only by branch 10, for haptic feedback. Every other branch works
     * only from target and payload.
     */
    override fun onClick(view: View) {
        // Most casts here are to non-nullable types, so a null target or payload throws as soon as
        // the branch starts. Branches 3, 9, 12 and 28 cast to nullable types and can take a null
        // value.
        when (clickType) {
            0 -> {
                val optInViewModel = target as CartOrderItemVH
                val orderItem = payload as OrderItem
                // Edits the customisations of the tapped cart item at the holder's current
                // position. The third argument is always true on this click path. Nothing happens
                // if the holder has no listener.
                optInViewModel.listener?.onClickEditCustomizations(orderItem, optInViewModel.currentPosition,true)
            }
            1 -> {
                val cartPromoViewHolder = target as CartPromoViewHolder
                val cartApplyPromoData = payload as CartApplyPromoData
                // Passes the promo's popup object, click action and state to the listener
                // unchanged. The click is dropped when the holder has no listener.
                cartPromoViewHolder.listener?.onApplyPromoClicked(
                    cartApplyPromoData.applyPopupObject,
                    cartApplyPromoData.clickAction,
                    cartApplyPromoData.state
                )
            }
            2 -> {
                val actionable = target as CustomisationBottomSnackBarData
                val customisationFragment = payload as BaseMenuCustomizationFragment
                // Runs only when the snack bar's button has a click action. The bottom button is
                // shown first, then the action is handled with the fragment's context.
                // requireContext throws if the fragment is not attached at that moment.
                actionable.buttonData?.clickAction?.let {
                    customisationFragment.viewModel?.showBottomButton(actionable.buttonData)
                    com.library.zomato.ordering.init.OrderActionHandler.instance?.handleActionItem(
                        customisationFragment.requireContext(),
                        it,
                        null
                    )
                }
            }
            3 -> {
                val updateLocationPrompt = target as UpdateLocationPromptFragment
                // The init model may be null. Tracking then falls back to the analytics call below
                // with a null type, and no deeplink is found.
                val initModel = payload as UpdateLocationPromptFragment.LocationPromptInitModel?

                val context = updateLocationPrompt.context
                // A detached fragment has no context, so tracking and navigation are skipped. The
                // dismiss check below still runs either way.
                if (context != null) {
                    // If the secondary button is a TrackingData2 with a tracking list, a "tap"
                    // event is fired from that data. Otherwise LocationAnalytics records event 0
                    // with the model's type, passed through ListUtils.toNonNullString.
                    val secondaryButtonTrackingData = initModel?.secondaryButton as? TrackingData2
                    if (secondaryButtonTrackingData?.trackingDataList != null) {
                        UpdateLocationPromptFragment.fireTrackingEvent(secondaryButtonTrackingData, "tap")
                    } else {
                        LocationAnalytics.trackEvent(
                            0,
                            ListUtils.toNonNullString(initModel?.type)
                        )
                    }
                    // The deeplink is read only when the click action's data is a
                    // DeeplinkActionData.
                    val deeplink = (initModel?.secondaryButton?.clickAction?.actionData as? DeeplinkActionData)?.url
                    // A non-blank deeplink is opened directly. For example, a url of "  " is
                    // blank, so that case goes to the listener instead.
                    if (deeplink != null && deeplink.isNotBlank()) {
                        ActivityRouter.openDeeplink(context, deeplink, null)
                    } else {
                        updateLocationPrompt.listener?.handleAction(initModel?.secondaryButton?.clickAction)
                    }
                }
                // Dismissal does not depend on the context check above. A detached prompt is still
                // dismissed when the flag is true, and a null model never dismisses it.
                if (initModel?.dismissOnSecondaryActionClick == true) {
                    updateLocationPrompt.dismiss()
                }
            }
            4 -> {
                val promoViewRenderer = target as PromoViewRenderer
                val data = payload as PromoVHData

                // All promo click handling happens inside the renderer.
                promoViewRenderer.onPromoClicked(data)
            }
            5 -> {
                val orderHistoryVH = target as OrderHistoryViewHolder
                val data = payload as OrderItemCardData

                // Reports the holder's adapter position with 0 as the second argument. Casting the
                // listener throws if it is not an OrderHistoryAdapter.ItemClickHandler, and a null
                // listener skips the call.
                orderHistoryVH.clickListener?.let { clickHandler ->
                    data.tabId
                    (clickHandler as OrderHistoryAdapter.ItemClickHandler).onItemClicked(orderHistoryVH.adapterPosition, 0)
                }
            }
            6 -> {
                val scratchCardDetail = target as ReferralScratchCardDetailActivity
                val payloadData = payload as ScratchCardCopyContainer

                // The text is null when the copy icon, its action, or action data of type
                // CopyToClipboardData is missing. It is still passed on as it is.
                val text = (payloadData.copyIcon?.clickAction?.actionData as? CopyToClipboardData)?.text

                // Copies the text, using the scratch card activity as the context. The third
                // argument is the string resource order_copied.
                ActivityRouter.copyToClipboard(
                    scratchCardDetail,
                    text,
                    ResourceHelper.getString(R.string.order_copied)
                )
            }
            7 -> {

                val targetView = target as PillView
                val filterItem = payload as FilterObject.FilterItem

                // The pill view is told about the click first, before any routing. This happens
                // even when the checks below end up calling no listener.
                targetView.onPillClicked()
                // The checks run in a fixed order and the first match wins: bottom sheet, then
                // parent model ID, then empty key (nothing more is called), then applied, then
                // click action, then suggested. For example, a pill with key "x", isApplied true
                // and a click action reaches only onAppliedPillClicked.
                if (filterItem.bottomSheet != null){
                    targetView.listener?.onBottomSheetPillClicked(filterItem.bottomSheet)

                    return
                }

                if(!filterItem.parentModelID.isNullOrEmpty()){
                    targetView.listener?.onFilterPillClicked(filterItem.parentModelID)
                    return
                }

                if(filterItem.key.isNullOrEmpty())
                    return


                // A null isApplied counts as not applied.
                if(filterItem.isApplied == true){
                    targetView.listener?.onAppliedPillClicked(filterItem)
                    return
                }

                if(filterItem.clickAction != null){
                    targetView.listener?.onPillClickListener(filterItem.clickAction, filterItem)
                    return
                }
                else {
                    // A pill that reaches this point has a non-empty key, is not applied and has
                    // no click action.
                    targetView.listener?.onSuggestedPillClicked(filterItem)
                    return
                }
            }
            8 -> {
                val fragmentView = target as TvShowDetailActivity
                val shareData = payload as ShareData
                // The share helper is static and is given the activity and the share data.
                TvShowDetailActivity.handleShareClick(fragmentView, shareData)
            }
            9 -> {
                val zStoryFragmentType2 = target as ZStoryFragmentType2
                val data = payload as ZStoryType2Data?
                zStoryFragmentType2.activity ?.takeUnless{
                    // If the host activity is missing, finishing or destroyed, the whole branch is
                    // skipped, tracking included.
                    it.isFinishing || it.isDestroyed
                } ?.let {
                    // The tap on the bottom container is tracked before its action runs, with
                    // three null extra arguments.
                    UiKitTracker.track(
                        data?.bottomContainer,
                        "tap",
                        null,
                        null,
                        null
                    )

                    // A "screenshot" action builds the capture view, then goes to the order action
                    // handler with a ZStoryCallback. Any other action type goes to
                    // SnippetInteractionProvider with the z-stories source key.
                    if (
                        data!!.bottomContainer.clickAction ?.actionType
                        == "screenshot"
                    ) {
                        (data.bottomContainer.clickAction?.actionData as? ScreenshotActionData) ?. let { scd ->
                            // Invisible copy of the story's views, attached to the container so it can be captured for sharing
                            var screenshotView: View? = null
                            // If the fragment was removed or its activity is closing,
                            // screenshotView stays null. The action data then gets a weak
                            // reference to null, and shouldShare is still set to true.
                            if (zStoryFragmentType2.isAdded
                                && zStoryFragmentType2.activity ?.isFinishing != true
                                && zStoryFragmentType2.activity ?.isDestroyed != true
                            ) {

                                zStoryFragmentType2.activity?.let {

                                    // The outer frame is full width and wraps its height. It is
                                    // the view handed to the action data at the end.
                                    val parentLayout = FrameLayout(it).also {
                                        it.layoutParams =
                                            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                    }
                                    screenshotView = parentLayout

                                    // Vertical column centred vertically inside the frame, with
                                    // its children centred horizontally.
                                    var mainLayout = LinearLayout(it).also {

                                        it.orientation = LinearLayout.VERTICAL
                                        val layoutParams = FrameLayout.LayoutParams(
                                            FrameLayout.LayoutParams.MATCH_PARENT,
                                            FrameLayout.LayoutParams.WRAP_CONTENT
                                        )
                                        layoutParams.gravity = Gravity.CENTER_VERTICAL
                                        it.layoutParams = layoutParams
                                        it.gravity = Gravity.CENTER_HORIZONTAL
                                    }

                                    parentLayout.removeAllViews()
                                    mainLayout.removeAllViews()

                                    // The background is added to the frame directly, before the
                                    // column at the end. Frame children draw in the order they are
                                    // added, so the column appears on top of the background.
                                    zStoryFragmentType2.bgImage?.let { bgImage ->
                                        val bgImageWrapper = ZStoryViewWrapper(bgImage.context, bgImage)
                                        bgImageWrapper.layoutParams = LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT,
                                            LinearLayout.LayoutParams.MATCH_PARENT
                                        )

                                        parentLayout.addView(bgImageWrapper)
                                    }

                                    // Wraps the top image with a fixed height of size_40 and a
                                    // free width. LinearLayout.LayoutParams extends
                                    // MarginLayoutParams, so the margin block always runs.
                                    zStoryFragmentType2.topImage?.let { image ->
                                        val showTagWrapper = ZStoryViewWrapper(image.context, image)
                                        val imageWidth = zStoryFragmentType2.resources.getDimensionPixelSize(R.dimen.size_40)
                                        var params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, imageWidth)
                                        (params as? ViewGroup.MarginLayoutParams)?.let {
                                            it.topMargin =
                                                zStoryFragmentType2.resources.getDimensionPixelSize(R.dimen.sushi_spacing_extra)

                                            it.leftMargin =
                                                zStoryFragmentType2.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)

                                            it.rightMargin =
                                                zStoryFragmentType2.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
                                        }

                                        showTagWrapper.layoutParams = params
                                        // The column's children stack in the order they are added:
                                        // top image, title, story tag, then snippet list. Any that
                                        // are null are left out.
                                        mainLayout.addView(showTagWrapper)
                                    }



                                    // The title spans the full width, with an extra top margin and
                                    // base margins on the sides.
                                    zStoryFragmentType2.titleView?.let { titleView ->

                                        val titleWrapper = ZStoryViewWrapper(titleView.context, titleView)

                                        val params = LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT,
                                            LinearLayout.LayoutParams.WRAP_CONTENT
                                        )

                                        params.topMargin = zStoryFragmentType2.resources.getDimensionPixelSize(R.dimen.sushi_spacing_extra)
                                        params.leftMargin = zStoryFragmentType2.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
                                        params.rightMargin = zStoryFragmentType2.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)

                                        titleWrapper.layoutParams = params
                                        mainLayout.addView(titleWrapper)
                                    }

                                    // The story tag wraps both dimensions and gets a looser top
                                    // margin than the title.
                                    zStoryFragmentType2.storyTag?.let { storyTag ->
                                        val storyTagWrapper = ZStoryViewWrapper(storyTag.context, storyTag)

                                        val params = LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.WRAP_CONTENT,
                                            LinearLayout.LayoutParams.WRAP_CONTENT
                                        )

                                        params.topMargin = zStoryFragmentType2.resources.getDimensionPixelSize(R.dimen.sushi_spacing_loose)
                                        params.leftMargin = zStoryFragmentType2.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
                                        params.rightMargin = zStoryFragmentType2.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)

                                        storyTagWrapper.layoutParams = params
                                        mainLayout.addView(storyTagWrapper)
                                    }

                                    // The snippet list is the only child given a bottom margin, so
                                    // spacing stays below the last item.
                                    zStoryFragmentType2.snippetList ?.let {
                                        var listWrapper = ZStoryViewWrapper(it.context, it)

                                        LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT,
                                            LinearLayout.LayoutParams.WRAP_CONTENT
                                        ).also {
                                            it.topMargin =
                                                zStoryFragmentType2.resources.getDimensionPixelSize(R.dimen.sushi_spacing_loose)

                                            it.leftMargin =
                                                zStoryFragmentType2.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)

                                            it.rightMargin =
                                                zStoryFragmentType2.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)

                                            it.bottomMargin =
                                                zStoryFragmentType2.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)

                                            listWrapper.layoutParams = it
                                        }

                                        mainLayout.addView(listWrapper)
                                    }

                                    parentLayout.addView(mainLayout)
                                    // With alpha at zero, the copy can be laid out inside the
                                    // story's container without covering what the user sees.
                                    parentLayout.alpha = 0.0F

                                    // If the fragment has no container, the frame stays detached
                                    // but is still the view handed over below.
                                    zStoryFragmentType2.container?.addView(parentLayout as View)
                                }
                            }

                            // A weak reference means the action data alone does not keep the view
                            // alive. The container still holds it while the view is attached.
                            scd.view = WeakReference<View>(screenshotView)
                            scd.shouldShare = true
                        }

                        // The handler gets the activity, the bottom container's action, and a
                        // callback built from the fragment and that same action.
                        com.library.zomato.ordering.init.OrderActionHandler.instance ?. handleActionItem(
                            it,
                            data.bottomContainer.clickAction,
                            ZStoryCallback(
                                zStoryFragmentType2,
                                data.bottomContainer.clickAction
                            )
                        )
                    } else {

                        // Non-screenshot actions are handled with the activity and a fixed source
                        // key naming the stories page.
                        SnippetInteractionProvider(it, "key_interaction_source_zstories_page").handleClickAction(
                            data.bottomContainer ?. clickAction
                        )

                    }
                }
            }
            10 -> {
                val data = target as ZStoryType3Data
                val page = payload as ZStoryFragmentType3

                // FLAG_IGNORE_GLOBAL_SETTING makes the vibration happen even when the user has
                // turned off haptic feedback system-wide. It fires before any lifecycle check.
                view.performHapticFeedback(
                    HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )
                // The share icon's tap is tracked before the lifecycle checks, so it is recorded
                // even if the action is then skipped.
                data.shareIcon?.let {
                    UiKitTracker.track(
                        it,
                        "tap",
                        null,
                        null,
                        null
                    )
                }

                (if (page.isAdded) page else null)?.let { page ->
                    page.activity ?.takeUnless{
                        // The share action is forwarded only when the page is added and its
                        // activity is neither finishing nor destroyed. A missing share icon passes
                        // a null action.
                        it.isFinishing || it.isDestroyed
                    }?. let {
                        kotlin.jvm.internal.t.h ?.handleClickAction(
                            it,
                            data.shareIcon?.clickAction
                        )
                    }
                }
            }
            11 ->{
                // The action is handled only if the fragment is added, its activity is alive, and
                // the button has a click action. Unlike branch 9, the tap is tracked after the
                // action runs, and not at all when there is no action.
                val giftCardCustomisationFragment = target as GiftCardCustomisationFragment
                val buttonData = payload as ButtonData

                (if(giftCardCustomisationFragment.isAdded)  giftCardCustomisationFragment else null)?.let { fragment->
                    fragment.activity?.takeUnless {
                        it.isDestroyed || it.isFinishing
                    }?.let { context ->
                        buttonData.clickAction?.let {
                            com.library.zomato.ordering.init.OrderActionHandler.instance?.handleActionItem(context,it,null)
                            UiKitTracker.track(
                                buttonData,
                                "tap",
                                null,
                                null,
                                null
                            )
                        }
                    }
                }
            }
            12 -> {
                val tooltipDismissListener = target as NitroTooltip.TooltipDismissListener?
                val helper = payload as NitroTooltipHelper
                // With no dismiss listener, the tooltip is still dismissed.
                tooltipDismissListener?.onDismiss()
                // The listener is told first, then the helper's tooltip is dismissed. Nothing is
                // dismissed if the helper holds no tooltip.
                helper.tooltip?.dismiss()
            }
            13 ->{
                val vh=target as LocalMediaViewHolder
                val data=payload as LocalMediaItemData
                // The media item is passed on unchanged. A holder with no interaction ignores the
                // click.
                vh.interaction?.onMediaClicked(data)
            }
            14 -> {
                val data=target as ImageBubbleDataInterface
                val snippet=payload as ChatSnippet
                // TO_BE_UPLOADED leads to a retry of the upload. LOCATION and TO_BE_DOWNLOADED
                // both lead to the download callback. Any other state does nothing.
                when(data.imageNetworkState){
                    ImageNetworkState.TO_BE_UPLOADED ->{
                        snippet.interaction?.apply {
                            onRetryUploadClicked(data)

                        }
                    }
                    ImageNetworkState.LOCATION->{
                        snippet.interaction?.apply {
                            onDownloadClicked(data)
                        }
                    }
                    ImageNetworkState.TO_BE_DOWNLOADED ->{
                        snippet.interaction?.apply {
                            onDownloadClicked(data)
                        }
                    }
                    else ->{

                    }
                }
            }
            15 -> {
                val editionSwitcherViewHolder = target as EditionSwitcherViewHolder
                val dataType20 = payload as EditionSwitcherModel
                // interaction is called without a null check. adapterPosition is
                // RecyclerView.NO_POSITION (-1) when the holder is not bound to an adapter
                // position.
                editionSwitcherViewHolder.interaction.onRightActionClicked(
                    dataType20.rightAction,
                    editionSwitcherViewHolder.adapterPosition)
            }
            16 -> {
                val editionButtonViewHolder = target as EditionButtonViewHolder
                val editionButtonData = payload as EditionButtonData
                // Passes the button data with the holder's current adapter position, which is -1
                // when the holder is not bound.
                editionButtonViewHolder.interaction.onButtonClicked(editionButtonData,editionButtonViewHolder.adapterPosition)
            }
            17 -> {
                val editionToolbar= target as EditionToolbar
                val actionData=payload as ButtonData
                // The toolbar's activity reference is passed along with the button data, so the
                // interaction can act on that activity.
                editionToolbar.interaction?.onButtonClick(editionToolbar.activityRef,actionData)
            }
            18->{
                val writeReviewView = target as WriteReviewView
                val alertData = payload as AlertData
                // Only the alert's negative action is handled here. A missing negative action
                // passes null.
                writeReviewView.interaction.handleClickAction(alertData.negativeAction?.clickAction)
            }
            19 -> {
                val menuFabTooltip = target as MenuFab.TooltipController
                val tooltipConfigData = payload as ToolTipConfigData
                // Shows the tooltip described by the payload through the menu FAB's tooltip
                // controller.
                menuFabTooltip.showTooltip(tooltipConfigData)
            }
            20 -> {
                val textView = target as TextView
                val text = payload as CharSequence
                // Replaces the TextView's text with the payload on each click. The cast fails on a
                // null payload.
                textView.text = text
            }
            21 -> {
                val actionSnippet = target as ActionSnippet
                val actionItemData = payload as ActionItemData
                actionSnippet.interaction?.handleButtonClickInteraction(actionItemData)
            }
            22 -> {
                val crystalSnippetType1 = target as CrystalSnippetType1
                val data = payload as CrystalSnippetDataType1
                // The interaction is notified first. The click is then tracked unless the data
                // turns tracking off.
                crystalSnippetType1.interaction?.onCrystalSnippet1Clicked(data)

                if (!data.disableClickTracking()) {
                    kotlin.jvm.internal.t.h?.getTrackingProvider()?.let {
                        it.trackClick(data)
                    }
                }
            }
            23 -> {
                val viewHolder = target as CrystalSnippetViewHolder6
                val data = payload as CrystalSnippetDataType6
                // A null interaction drops the click, and nothing is tracked here.
                viewHolder.interaction?.onCrystalSnippet6Clicked(data)
            }
            24 -> {
                val crystalSnippetV2Type1 = target as CrystalSnippetV2Type1
                val data = payload as CrystalSnippetDataType1
                // Same flow as branch 22, for the V2 snippet view with the same data type.
                crystalSnippetV2Type1.interaction?.onCrystalSnippet1Clicked(data)

                if (!data.disableClickTracking()) {
                    kotlin.jvm.internal.t.h?.getTrackingProvider()?.let {
                        it.trackClick(data)
                    }
                }
            }
            25 -> {
                val viewHolder = target as MultiCarouselSnippet.MultiCarouselViewHolder
                val itemData = payload as ZMultiScrollViewRvDataItem
                // Passes the tapped carousel item to the holder's interaction, if there is one.
                viewHolder.interaction?.onItemClicked(itemData)
            }
            26 -> {
                val data = target as MultiLineTextSnippetDataType6
                val type6 = payload as MultiLineTextSnippetType6

                // Each click toggles the mid container: 0 becomes 1, while 1, or any other value
                // such as 2, becomes 0. A null isExpanded is left as it is.
                data.midContainer?.isExpanded?.let {
                    data.midContainer?.isExpanded = if (it.toInt() == 0) 1 else 0
                }

                // Rebinds the snippet with the updated data and true as the second argument. This
                // runs even when nothing was toggled.
                type6.bindData(data, true)
            }

            27 -> {
                // Only a RestaurantInteraction gets the second action item's click action. Any
                // other interaction type, or null, means nothing happens.
                val viewHolder = target as ZResCardBaseHelper.CardViewHolder
                val data = payload as ButtonData
                (viewHolder.interaction as? RestaurantInteraction)?.onActionItem2Clicked(data.clickAction)
            }

            28 -> {
                val viewHolder = target as ZTrailingBlockData?
                val data = payload as ZV2RestaurantCardType4

                // The click is tracked even when the trailing block data is null, and the possibly
                // null block is passed as it is.
                kotlin.jvm.internal.t.h?.getTrackingProvider()?.let {
                    it.trackClick(viewHolder)
                }

                // This runs after click tracking. Nothing is called when the block or its click
                // action is null.
                viewHolder?.clickAction?.let { data.interaction?.onTrailingBlockClicked(it) }
            }

            else -> {
                // Default branch for every clickType not matched above. The bottom container's
                // click action is fired with null as the second argument, and nothing happens if
                // the switcher has no interaction.
                val circularViewSwitcherViewImpl = target as CircularViewSwitcherViewImpl
                val clickAction = payload as ResBottomContainer

                circularViewSwitcherViewImpl.interaction?.fireAction(clickAction.clickAction, null)
            }
        }
    }
}
