/*
 * Routes clicks from many unrelated views through one View.OnClickListener. Each instance stores a
 * target, an integer kind and a payload. When clicked, it casts target and payload to the types
 * that kind expects and hands the click to the matching interaction, fragment, helper or tracker.
 * The fields are set only in the constructors, so the pairing of kind with target and payload
 * types is fixed at creation and must match the branches in onClick; a mismatch shows up only at
 * click time as a cast exception. Kinds 0 to 28 have their own branches, any other value falls
 * into the circular view switcher branch, and several branches report the click to a tracker
 * before calling the interaction.
 */
package com.library.zomato.ordering.orderForSomeOne.view

import android.app.Dialog
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import com.library.zomato.ordering.searchv14.viewholders.AutoSuggestButtonCardViewHolder
import com.library.zomato.ordering.uikit.UiKitTracker
import com.library.zomato.ordering.utils.AppUtils
import com.library.zomato.ordering.utils.ListUtils
import com.library.zomato.ordering.zStories.ZStoryFragmentType4
import com.library.zomato.ordering.zStories.data.ZStoryType4Data
import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltip
import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltipHelper
import com.zomato.chatsdk.chatuikit.atoms.ChatDateRangePickerView
import com.zomato.chatsdk.chatuikit.data.ImageBubbleDataInterface
import com.zomato.chatsdk.chatuikit.data.LocalMediaItemData
import com.zomato.chatsdk.chatuikit.rv.viewholders.LocalMediaViewHolder
import com.zomato.chatsdk.chatuikit.snippets.ImageBubbleSnippet
import com.zomato.chatsdk.utils.PermissionUtils
import com.zomato.crystal.data.HeaderData
import com.zomato.crystal.view.CrystalFragmentV2
import com.zomato.crystal.view.RiderRatingBottomSheet
import com.zomato.crystal.view.snippets.viewholder.FeedbackRateView
import com.zomato.library.editiontsp.misc.models.EditionCardDisplayModel
import com.zomato.library.editiontsp.misc.viewholders.EditionCardViewHolder
import com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData
import com.zomato.library.mediakit.reviews.writereview.WriteReviewDialogHelper
import com.zomato.library.mediakit.reviews.writereview.view.ClickableTagsLayout
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.textbutton.ZTextButton1Data
import com.zomato.ui.atomiclib.molecules.VSearchBar
import com.zomato.ui.atomiclib.snippets.ZTextButton1Snippet
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.lib.data.ZTrailingBlockData
import com.zomato.ui.lib.data.cell.ZCellData
import com.zomato.ui.lib.molecules.ZCellView
import com.zomato.ui.lib.organisms.snippets.crystal.data.FeedbackRateItem
import com.zomato.ui.lib.organisms.snippets.crystal.type4.CrystalSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.crystal.type4.CrystalSnippetType4View
import com.zomato.ui.lib.organisms.snippets.crystal.v2.type3.CrystalSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.crystal.v2.type3.CrystalSnippetV2Type3View
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type1.TagLayoutItemDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type1.TagLayoutType1ItemView
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.GalleryCarouselViewHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.GalleryItemData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type47.V2ImageTextType47ViewHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type55.ImageTextType55ViewHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type55.ZV2ImageTextSnippetDataType55
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type66.ZV2ImageTextSnippetType66View
import com.zomato.ui.lib.organisms.snippets.instructions.v2.view.InstructionsV2Snippet
import com.zomato.ui.lib.organisms.snippets.interactions.RestaurantClickInteraction
import com.zomato.ui.lib.organisms.snippets.orderhistory.type2.OrderHistoryType2View
import com.zomato.ui.lib.organisms.snippets.rescards.ResBottomContainer
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseHelper
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.ZV2ResCardData3
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.ZV2RestaurantCardType4
import com.zomato.ui.lib.organisms.snippets.rescards.v2type6.ImageTitleWithGradientData
import com.zomato.ui.lib.organisms.snippets.rescards.v2type6.V2RestaurantCardDataType7
import com.zomato.ui.lib.organisms.snippets.rescards.v2type6.V2RestaurantCardType7View
import com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher.CircularViewSwitcherViewImpl
import com.zomato.ui.lib.utils.HapticFeedbackHelper
import kotlin.jvm.internal.t

/**
 * Shared click listener; [clickKind] selects how [target] and [payload] are handled.
 */
class ClickHandler : View.OnClickListener {
    /**
     * Receiver of the click, usually the view, holder, fragment or dialog that owns the action;
     * kinds 3, 14 and 27 cast it as nullable, and in kinds 18, 19 and 27 it holds data rather than
     * a view.
     */
    val target: Any?
    val clickKind: Int
    /**
     * Data that goes with the click; only kinds 4, 8, 17, 22 and 26 cast it as nullable, so for
     * the other kinds a null payload throws at the cast.
     */
    val payload: Any?

    override fun onClick(v: View?) {
        // Every branch casts target and payload before doing anything else, so a wrong type throws
        // before any tracking, haptic or interaction call happens.
        when (clickKind) {
            0 -> {
                val fragment = target as OrderForSomeOneFragment
                val buttonData = payload as ButtonData
                // The safe cast means only an ApiCallActionData reaches the view model; any other
                // action type, or a missing click action, arrives as null, and nothing runs when
                // the fragment has no viewModel.
                fragment.viewModel?.handleApiAction(
                    buttonData.clickAction?.actionData as? ApiCallActionData
                )
            }
            1 -> {
                val buttonData = payload as ButtonData
                val holder = target as AutoSuggestButtonCardViewHolder
                // The button is tracked before the holder's interaction is told, and tracking
                // still happens when the holder has no interaction.
                AppUtils.atomicLibProvider?.getTracker()?.trackClick(buttonData)
                holder.interaction?.autoSuggestActionButtonCardButtonClicked(buttonData)
            }
            2 -> {
                val fragment = target as ZStoryFragmentType4
                val storyType4Data = payload as ZStoryType4Data
                // FLAG_IGNORE_GLOBAL_SETTING requests the feedback even when the user has turned
                // haptic feedback off in system settings.
                v!!.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                // The tap is tracked with the share icon from the fragment's own storyData, while
                // the action run below comes from the payload's share icon, so the two sources are
                // read separately.
                UiKitTracker.trackIconEvent(
                    fragment.storyData?.rightIconsContainer?.shareIcon,
                    "tap",
                    null,
                    null,
                    null
                )
                // The share action runs only when the fragment is attached and its activity is
                // neither finishing nor destroyed; a tap during teardown is still tracked but
                // starts nothing.
                val addedFragment = if (fragment.isAdded) fragment else null
                if (addedFragment != null) {
                    val activity = addedFragment.activity
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        val provider = t.h
                        if (provider != null) {
                            provider.handleClickAction(
                                activity,
                                storyType4Data.rightIconsContainer?.shareIcon?.clickAction
                            )
                        }
                    }
                }
            }
            3 -> {
                val clickListener = target as NitroTooltip.ClickListener?
                val helper = payload as NitroTooltipHelper
                // The listener is notified before the tooltip is dismissed. With no listener, the
                // tooltip is still dismissed.
                clickListener?.onTooltipClicked()
                helper.tooltip?.dismiss()
            }
            4 -> {
                val picker = target as ChatDateRangePickerView
                val interaction = payload as ChatDateRangePickerView.Interaction?
                val id = picker.data?.id
                // A picker with no bound data or no id, or a missing interaction, turns the tap
                // into a no-op.
                if (id != null && interaction != null) {
                    interaction.onDateRangePickerClicked(id)
                }
            }
            5 -> {
                val holder = target as LocalMediaViewHolder
                val mediaItem = payload as LocalMediaItemData
                holder.interaction?.onLocalMediaItemClicked(mediaItem)
            }
            6 -> {
                val snippet = target as ImageBubbleSnippet
                val bubbleData = payload as ImageBubbleDataInterface
                // The snippet's current data is marked for download and rebound before the
                // interaction is told, so the view is refreshed first; the interaction still
                // receives the payload even when currentData is null.
                val currentData = snippet.currentData
                if (currentData != null) {
                    currentData.shouldDownload = true
                    snippet.bindData(currentData)
                }
                snippet.interaction?.onImageBubbleClicked(bubbleData)
            }
            7 -> {
                val dialog = target as Dialog
                val callback = payload as PermissionUtils.DialogInteraction
                // The dialog is dismissed before the callback runs, so the callback always sees it
                // already closed.
                dialog.dismiss()
                callback.onAction()
            }
            8 -> {
                val fragment = target as CrystalFragmentV2
                val headerData = payload as HeaderData?
                fragment.handleHeaderClick(headerData)
            }
            9 -> {
                RiderRatingBottomSheet.handleButtonClick(
                    target as RiderRatingBottomSheet,
                    payload as ButtonData
                )
            }
            10 -> {
                val rateView = target as FeedbackRateView
                val data = payload as FeedbackRateItem
                // The click animation on the tapped view starts before the rating is handled,
                // using a fresh helper built with a null argument.
                HapticFeedbackHelper(null).performClickAnimation(v, 0.7f, 0.2f, 0.1f)
                rateView.onRateItemClicked(data)
            }
            11 -> {
                val holder = target as EditionCardViewHolder
                val model = payload as EditionCardDisplayModel
                holder.interaction.onEditionCardClicked(model)
            }
            12 -> {
                val dialogHelper = target as WriteReviewDialogHelper
                val alertData = payload as AlertData
                // Only the alert's neutral action is forwarded; an alert without a neutral action
                // passes null to the listener.
                dialogHelper.listener.onActionClicked(alertData.neutralAction?.clickAction)
            }
            13 -> {
                val layout = target as ClickableTagsLayout
                val tagItem = payload as ReviewTagItemData
                layout.tagClickListener?.onTagClicked(tagItem)
            }
            14 -> {
                val clickListener = target as View.OnClickListener?
                val searchBar = payload as VSearchBar
                if (clickListener != null) {
                    // The search bar's searchLayout is passed on instead of the clicked view, so
                    // the wrapped listener receives the same view wherever the tap landed; with no
                    // wrapped listener the tap does nothing.
                    clickListener.onClick(searchBar.searchLayout)
                }
            }
            15 -> {
                val snippet = target as ZTextButton1Snippet
                val buttonData = payload as ZTextButton1Data
                snippet.interaction.onTextButtonClicked(buttonData)
            }
            16 -> {
                val cellView = target as ZCellView
                val cellData = payload as ZCellData
                // A null clicked view skips the callback; otherwise the cell's data goes out
                // together with its state and its current position.
                if (v != null) {
                    cellView.interaction.onCellClicked(cellData, cellData.state, cellView.getCellPosition())
                }
            }
            17 -> {
                val type4 = target as CrystalSnippetType4View
                val data = payload as CrystalSnippetDataType4?
                type4.interaction.onCrystalType4SnippetClicked(data)
            }
            18 -> {
                // Target and payload are reversed here: target is the data and payload is the
                // view.
                val dataType3 = target as CrystalSnippetDataType3
                val snippetView = payload as CrystalSnippetV2Type3View
                // Tracking is skipped when the bottom button opts out, but the interaction is
                // called either way with the button's action and the whole data.
                if (!dataType3.bottomButton.disableClickTracking()) {
                    t.h?.getTracker()?.trackClick(dataType3.bottomButton)
                }
                val interactionType3 = snippetView.interaction
                if (interactionType3 != null) {
                    interactionType3.onBottomButtonClicked(dataType3.bottomButton.clickAction, dataType3)
                }
            }
            19 -> {
                // As in kind 18, target holds the data and payload the view; this branch tracks
                // the tag without any opt-out check.
                val tagLayout = target as TagLayoutItemDataType1
                val itemView = payload as TagLayoutType1ItemView
                t.h?.getTracker()?.trackClick(tagLayout)
                val interactionType1 = itemView.interaction
                if (interactionType1 != null) {
                    interactionType1.onTagLayoutType1Clicked(tagLayout)
                }
            }
            20 -> {
                val holder = target as GalleryCarouselViewHolder
                val item = payload as GalleryItemData
                val interaction = holder.interaction
                if (interaction != null) {
                    interaction.onCarouselGalleryItemClicked(item)
                }
            }
            21 -> {
                val bottomButton = payload as ButtonData
                val holder = target as V2ImageTextType47ViewHolder
                // The clicked button is what gets tracked, yet the interaction receives the
                // holder's data rather than the button.
                t.h?.getTracker()?.trackClick(bottomButton)
                val interaction = holder.interaction
                if (interaction != null) {
                    interaction.onZV2ImageTextSnippetType47BottomButtonClick(holder.data)
                }
            }
            22 -> {
                val holder = target as ImageTextType55ViewHolder
                val data = payload as ZV2ImageTextSnippetDataType55?
                val interaction = holder.interaction
                if (interaction != null) {
                    // A null payload is passed through unchanged to the interaction.
                    interaction.onImageTextSnippet55BottomButtonClicked(data)
                }
            }
            23 -> {
                val viewType66 =
                    target as ZV2ImageTextSnippetType66View
                val titleData = payload as TextData
                val interaction =
                    viewType66.interaction
                // Only the suffix icon's click action is sent; a title without a suffix icon sends
                // null.
                interaction?.onSuffixIconClicked(
                    titleData.suffixIcon?.clickAction
                )
            }
            24 -> {
                InstructionsV2Snippet.handleButtonClick(
                    target as InstructionsV2Snippet,
                    payload as ButtonData
                )
            }
            25 -> {
                val buttonData = payload as ButtonData
                val orderHistoryView = target as OrderHistoryType2View
                // The button is tracked, then the view's own data is paired with the button's
                // click action for the interaction.
                t.h?.getTracker()?.trackClick(buttonData)
                val interaction = orderHistoryView.interaction
                if (interaction != null) {
                    interaction.onOrderHistoryType2ButtonClicked(orderHistoryView.data, buttonData.clickAction)
                }
            }
            26 -> {
                val cardHolder =
                    target as ZResCardBaseHelper.CardViewHolder
                val interactionInfo = payload as ActionItemData?
                (cardHolder.interaction!! as RestaurantClickInteraction).onRestaurantClick(
                    cardHolder.data,
                    null,
                    interactionInfo
                )
                // Tracking runs after the restaurant callback and receives null from the safe cast
                // when the card data is not TrackingData.
                t.h?.getTracker()?.trackClick(cardHolder.data as? TrackingData)
                val resCardData = cardHolder.data
                // For ZV2ResCardData3 cards the click turns off carousel auto-scroll and scrolling
                // on the data object itself, so the change stays in that data for any later bind.
                if (resCardData is ZV2ResCardData3) {
                    resCardData.carouselData?.shouldAutoScroll = false
                    resCardData.enableScrolling = false
                }
            }
            27 -> {
                val trailingBlock = target as ZTrailingBlockData?
                val card = payload as ZV2RestaurantCardType4
                // The trailing block is tracked before its action is checked, so tracking does not
                // depend on the action being present.
                t.h?.getTracker()?.trackClick(trailingBlock)
                // Nothing is called when the block or its click action is null.
                trailingBlock?.clickAction?.let { card.interaction?.onTrailingBlockClicked(it) }
            }
            28 -> {
                val cardView =
                    target as V2RestaurantCardType7View
                val data = payload as V2RestaurantCardDataType7
                val interaction = cardView.interaction
                if (interaction != null) {
                    // Only the first bottom item is used: whatever was tapped, the action at index
                    // 0 is sent. For example, with three bottom items the first one's action goes
                    // out; when getSafely returns null the interaction gets a null action.
                    val imageTitleWithGradientData =
                        ListUtils.getSafely(
                            0,
                            data.bottomItems
                        ) as ImageTitleWithGradientData?
                    interaction.onResV2Type7BottomItemClicked(
                        if (imageTitleWithGradientData != null) imageTitleWithGradientData.clickAction else null
                    )
                }
            }
            else -> {
                // Any kind without its own branch, such as 29 or a negative value, lands here, so
                // it must come with a CircularViewSwitcherViewImpl target and a ResBottomContainer
                // payload.
                val switcher = target as CircularViewSwitcherViewImpl
                val container = payload as ResBottomContainer
                switcher.actionHandler?.fireAction(container.clickAction, null)
            }
        }
    }

    /**
     * The view group becomes target and the button data becomes payload, the reverse of the
     * parameter order; kind must name a branch whose casts accept these two types.
     */
    constructor(data: ButtonData?, viewGroup: ViewGroup?, kind: Int) : super() {
        target = viewGroup
        clickKind = kind
        payload = data
    }

    /**
     * Stores target, kind and payload as given, without checking that they fit the branch selected
     * by kind.
     */
    constructor(target: Any?, kind: Int, payload: Any?) : super() {
        this.target = target
        clickKind = kind
        this.payload = payload
    }
}
