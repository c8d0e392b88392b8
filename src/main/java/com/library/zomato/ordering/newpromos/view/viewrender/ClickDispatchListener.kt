/*
 * One click listener serves many unrelated screens and snippets. The integer fixed at construction
 * picks one branch of a when. That branch casts target and payload to the types it expects and
 * hands the click to an interaction, view model, handler or action resolver. Nothing is kept
 * between clicks, but several branches change the objects they were given, such as selection or
 * expanded flags. Ids 0 through 28 have their own branches, and every other id, negatives
 * included, falls into the info rail type 4 branch.
 */
package com.library.zomato.ordering.newpromos.view.viewrender

import android.view.View
import android.widget.ImageView
import com.google.android.gms.maps.CameraUpdateFactory
import com.library.zomato.ordering.crystalrevolution.util.resolveActionItemIfPresent
import com.library.zomato.ordering.newpromos.view.model.PromoVHData
import com.library.zomato.ordering.order.address.v2.views.LocationMapFragment
import com.library.zomato.ordering.order.history.recyclerview.data.OrderItemCardData
import com.library.zomato.ordering.order.history.recyclerview.viewholder.OrderHistoryViewHolder
import com.library.zomato.ordering.order.ordersummary.OrderSummaryCallAdapter
import com.library.zomato.ordering.order.ordersummary.data.OrderSummaryCallData
import com.library.zomato.ordering.order.ordersummary.viewholder.OrderSummaryViewHolder
import com.library.zomato.ordering.postordercart.view.POCFragment
import com.library.zomato.ordering.searchv14.filterv14.data.FilterObject
import com.library.zomato.ordering.searchv14.filterv14.viewholders.FilterItemViewHolder
import com.library.zomato.ordering.searchv14.goldtoggle.TabFloatingViewData
import com.library.zomato.ordering.searchv14.view.AutoSuggestionTabsFragment
import com.library.zomato.ordering.searchv14.viewholders.PillView
import com.library.zomato.ordering.utils.FloatingViewHandler
import com.library.zomato.ordering.utils.OrderingUtils2
import com.library.zomato.ordering.uikit.UiKitTracker
import com.library.zomato.ordering.zStories.ZStoryFragmentType4
import com.library.zomato.ordering.zStories.data.ZStoriesTopContainer
import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltipHelper
import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment
import com.zomato.chatsdk.chatcorekit.network.response.ChatBaseAction
import com.zomato.chatsdk.chatuikit.data.FeedbackRatingViewData
import com.zomato.chatsdk.chatuikit.data.ImageBubbleDataInterface
import com.zomato.chatsdk.chatuikit.data.ZiaImageChatBubbleDataInterface
import com.zomato.chatsdk.chatuikit.helpers.ActivityHelper
import com.zomato.chatsdk.chatuikit.molecules.data.AttachmentIconData
import com.zomato.chatsdk.chatuikit.snippets.ImageBubbleSnippet
import com.zomato.chatsdk.chatuikit.snippets.MessageInputSnippet
import com.zomato.chatsdk.chatuikit.snippets.ZiaImageSnippet
import com.zomato.chatsdk.repositories.data.ActionOrigin
import com.zomato.chatsdk.utils.ChatHapticHelper
import com.zomato.chatsdk.views.FeedbackRateView
import com.zomato.crystal.view.snippets.viewholder.RatingTagViewHolder
import com.zomato.library.editiontsp.dashboard.models.EditionSwitcherModel
import com.zomato.library.editiontsp.dashboard.viewholders.EditionSwitcherViewHolder
import com.zomato.library.editiontsp.misc.viewholders.EditionImageTextVerticalViewHolder
import com.zomato.library.mediakit.reviews.api.model.CrystalDeliveryRatingClickActionData
import com.zomato.library.mediakit.reviews.api.model.DeliveryOrderItemData
import com.zomato.library.mediakit.reviews.writeReviewV2.DeliveryRatingHandler
import com.zomato.library.mediakit.reviews.writereview.WriteReviewAlertHandler
import com.zomato.ui.android.fab.MenuFab
import com.zomato.ui.android.fab.ToolTipConfigData
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.snippets.BlockRatingView
import com.zomato.ui.atomiclib.snippets.ButtonSnippet
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.lib.organisms.snippets.accordion.type7.AccordionSnippetType7View
import com.zomato.ui.lib.organisms.snippets.crystal.data.OpenTipCartAction
import com.zomato.ui.lib.organisms.snippets.crystal.data.RatingTagData
import com.zomato.ui.lib.organisms.snippets.crystal.data.RiderTipSnippetData
import com.zomato.ui.lib.organisms.snippets.crystal.generic.RiderTipViewHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.inforail.RailItemClickListener
import com.zomato.ui.lib.organisms.snippets.imagetext.inforail.RailItemsData
import com.zomato.ui.lib.organisms.snippets.imagetext.inforail.ZInfoRailSnippetItemTypeI
import com.zomato.ui.lib.organisms.snippets.imagetext.type29.ImageTextType29View
import com.zomato.ui.lib.organisms.snippets.imagetext.type36.ImageTextSnippetDataType36
import com.zomato.ui.lib.organisms.snippets.imagetext.type36.ImageTextType36View
import com.zomato.ui.lib.organisms.snippets.inforail.type4.InfoRailType4Data
import com.zomato.ui.lib.organisms.snippets.inforail.type4.InfoRailType4View
import com.zomato.ui.lib.organisms.snippets.timeline.TimelineSnippetHelper
import kotlin.jvm.internal.Ref
import payments.zomato.upibind.sushi.data.ChatActionLogger

/**
 * Click listener shared by several views; [actionId] selects the click handling to run,
 * [target] and [payload] are the objects that handling works on.
 */
class ClickDispatchListener(
    val target: Any?,
    val actionId: Int,
    val payload: Any?,
) : View.OnClickListener {

    /**
     * The clicked view is read only by id 15, for the press animation and haptic feedback, and
     * there it must be non-null.
     */
    override fun onClick(view: View?) {
        // Each branch casts with as, so a target or payload of the wrong type throws when the
        // click happens. Only casts to nullable types accept null.
        when (actionId) {
            0 -> (target as EditionKycListObserver).onPromoClicked(payload as PromoVHData)
            1 -> {
                val fragment = target as LocationMapFragment
                val promptItem = payload as LocationMapFragment.PromptItem
                // Moves the map camera to the prompt's marker with a 300 ms animation and no
                // completion callback. The stored coordinate is converted with toLatLng before the
                // camera update is built.
                fragment.map.animateCamera(
                    CameraUpdateFactory.newLatLng(promptItem.markerData.latLng.toLatLng()),
                    300,
                    null,
                )
            }
            2 -> {
                val viewHolder = target as OrderHistoryViewHolder
                val cardData = payload as OrderItemCardData
                // adapterPosition is read at click time, so it gives the holder's current place.
                // It is RecyclerView.NO_POSITION (-1) while the holder is being removed.
                viewHolder.interaction.onOrderItemClicked(cardData.tabId, viewHolder.adapterPosition)
            }
            3 -> {
                val adapter = target as OrderSummaryCallAdapter
                val viewHolder = payload as OrderSummaryViewHolder
                // With no call listener registered the click does nothing, and the row data is
                // never looked up.
                if (adapter.callListener != null) {
                    // The row is looked up by the holder's current adapter position and cast to
                    // OrderSummaryCallData. The same lookup is made twice, once for the numbers
                    // and once for the masking flag.
                    val phoneNumbers = (adapter.dataList[viewHolder.adapterPosition] as OrderSummaryCallData).phoneNumbers
                    val callMaskingEnabled =
                        (adapter.dataList[viewHolder.adapterPosition] as OrderSummaryCallData).isCallMaskingEnabled
                    adapter.callListener?.onCallClicked(phoneNumbers, callMaskingEnabled, adapter.sourceId)
                }
            }
            4 -> {
                val fragment = target as POCFragment
                val buttonData = payload as ButtonData
                // The view model hears about the button first, and then the button's click action
                // is resolved with a null second argument. Both steps run on every click, in that
                // order.
                fragment.getPocViewModel().onBottomButtonClicked(buttonData)
                fragment.getPocViewModel().handleClickAction(buttonData.clickAction, null)
            }
            5 -> {
                val filterItem = target as FilterObject.FilterItem?
                val viewHolder = payload as FilterItemViewHolder
                // A null filter item drops the click, so the holder's interaction is never called.
                if (filterItem != null) {
                    viewHolder.interaction?.onFilterItemClicked(filterItem)
                }
            }
            6 -> {
                val icon = target as IconData
                val fragment = payload as AutoSuggestionTabsFragment
                // A dismiss_page action closes the screen through the activity's back handling
                // instead of being resolved. Any other action goes to resolveActionItemIfPresent
                // with the fragment's activity. A null click action takes the else branch and does
                // nothing.
                if (icon.clickAction?.actionType == "dismiss_page") {
                    fragment.activity?.onBackPressed()
                } else {
                    icon.clickAction?.let { resolveActionItemIfPresent(it, fragment.activity, null, null) }
                }
            }
            7 -> {
                val pillView = target as PillView
                val buttonState = payload as FilterObject.FilterButtonState
                // Selection is flipped on the pill before the interaction is told, and only the
                // modal key of the button state is passed on.
                pillView.toggleSelection()
                pillView.interaction?.onFilterPillClicked(buttonState.modalKey)
            }
            8 -> {
                val handler = target as FloatingViewHandler?
                val data = payload as TabFloatingViewData
                // The floating view data is cast to ButtonData, and a null handler drops the
                // click.
                handler?.handleClickAction((data.floatingViewData as ButtonData).clickAction)
            }
            9 -> {
                val container = target as ZStoriesTopContainer
                val fragment = payload as ZStoryFragmentType4
                // The container's click action is resolved first. Then two tap events are tracked:
                // one built from the story's tracking data list and one for its bottom container.
                resolveActionItemIfPresent(container.clickAction, fragment.activity, null, null)
                UiKitTracker.trackInteraction(
                    BaseTrackingData.fromTrackingDataList(fragment.storyData?.trackingDataList),
                    "tap",
                    null,
                    null,
                    null,
                )
                // storyData may be null, and the tap is still reported with a null container.
                UiKitTracker.trackInteraction(fragment.storyData?.bottomContainer, "tap", null, null, null)
            }
            10 -> {
                val isDismissedFromCrossButton = target as Ref.BooleanRef
                val helper = payload as NitroTooltipHelper
                // The BooleanRef is a mutable flag shared with whoever built this listener. It is
                // set before onDismiss runs, so code that reads the flag during or after the
                // dismissal sees true.
                isDismissedFromCrossButton.element = true
                // Without a dismiss listener only the flag changes.
                helper.dismissListener?.onDismiss()
            }
            11 -> {
                val chatBaseAction = target as ChatBaseAction
                val fragment = payload as ChatMainWindowFragment
                // The action is logged as a JSON string before it goes to the fragment as a
                // one-element list marked ActionOrigin.NO_PROGRESS.
                ChatActionLogger.shared.logEvent("CLOSED_BANNER_CLICK_ACTION", OrderingUtils2.toJsonString(chatBaseAction))
                fragment.handleChatActions(listOf(chatBaseAction), ActionOrigin.NO_PROGRESS)
            }
            12 -> {
                val snippet = target as ImageBubbleSnippet
                val imageBubbleData = payload as ImageBubbleDataInterface
                // The payload bubble data is passed on as given, and a null interaction drops the
                // click.
                snippet.interaction?.onImageClicked(imageBubbleData)
            }
            13 -> {
                val snippet = target as MessageInputSnippet
                val icon = payload as AttachmentIconData
                // The typed text is trimmed, and an empty string is passed when the edit text or
                // its text is null. The snippet's current reply data goes along with it.
                snippet.interaction?.onAttachmentIconClicked(
                    icon.iconType,
                    snippet.editText?.text?.toString()?.trim() ?: "",
                    snippet.replyData,
                )
            }
            14 -> {
                val snippet = target as ZiaImageSnippet
                val imageBubbleData = payload as ZiaImageChatBubbleDataInterface
                val bubbleData = snippet.bubbleData
                // The snippet's own bound data, not the payload, is marked for download and bound
                // again so the view redraws. The interaction is then told about the payload
                // whether or not bound data existed.
                if (bubbleData != null) {
                    bubbleData.shouldDownload = true
                    snippet.bindData(bubbleData)
                }
                snippet.interaction?.onImageDownloadClicked(imageBubbleData)
            }
            15 -> {
                val rateView = target as FeedbackRateView
                val item = payload as FeedbackRatingViewData
                // Clicks on a rating view that is not editable are ignored completely.
                if (rateView.isEditable) {
                    // The shared haptic helper is created on first use and reused after that.
                    if (ChatHapticHelper.instance == null) {
                        ChatHapticHelper.instance = ChatHapticHelper(null)
                    }
                    ChatHapticHelper.instance?.animateClick(view, 0.7f, 0.2f, 0.1f)
                    ActivityHelper.performHapticFeedback(view!!)
                    // Clicking an unselected item clears every item and selects this one. Clicking
                    // the selected item changes nothing, so a rating never toggles off here, but
                    // the interaction is still called.
                    if (!item.selected) {
                        rateView.ratingItems?.forEach { it.selected = false }
                        item.selected = !item.selected
                    }
                    rateView.interaction?.onRatingSelected(item)
                    // Refresh every rating icon to its selected or unselected image.
                    rateView.ratingItems?.forEachIndexed { index, rating ->
                        val imageView = rateView.getChildAt(index) as? ImageView
                        // The i-th rating item is assumed to be drawn by the i-th child. Children
                        // that are not ImageViews are skipped.
                        imageView?.setImageData(if (rating.selected) rating.selectedData else rating.unSelectedData)
                    }
                }
            }
            16 -> {
                val tagData = target as RatingTagData
                val viewHolder = payload as RatingTagViewHolder
                // A null selection counts as false, so the first click on an unset tag selects it:
                // null becomes true, true becomes false.
                tagData.isSelected = !(tagData.isSelected ?: false)
                // The interaction is told before the holder, so it already sees the new selection.
                viewHolder.interaction?.onTagSelectionChanged()
                val isSelected = tagData.isSelected ?: false
                // A missing rating is passed as 0, together with the selection just computed.
                viewHolder.onTagClicked(tagData.rating ?: 0, isSelected)
            }
            17 -> {
                val viewHolder = target as EditionSwitcherViewHolder
                val model = payload as EditionSwitcherModel
                // Only the model's left action is passed, with the holder's current adapter
                // position.
                viewHolder.interaction.onSwitcherActionClicked(model.leftAction, viewHolder.adapterPosition)
            }
            18 -> {
                val viewHolder = target as EditionImageTextVerticalViewHolder
                val interaction = payload as EditionImageTextVerticalViewHolder.EditionVerticalButtonListener?
                kotlin.jvm.internal.t.h?.getTracker()?.trackClick(viewHolder.model?.footerButton)
                // The footer button goes to the listener only when the model has one. A null
                // listener or model drops the click.
                viewHolder.model?.footerButton?.let { interaction?.onButtonClick(it) }
            }
            19 -> {
                val data = target as DeliveryOrderItemData
                val handler = payload as DeliveryRatingHandler
                // The interaction is called only when the action data is a
                // CrystalDeliveryRatingClickActionData with a non-null, non-empty tab id. In every
                // other case nothing happens.
                val actionData = data.clickAction?.actionData as? CrystalDeliveryRatingClickActionData
                if (actionData != null) {
                    val tabId = actionData.tabId
                    if (tabId != null && tabId.isNotEmpty()) {
                        handler.interaction?.onOrderItemClicked(data)
                    }
                }
            }
            20 -> {
                val handler = target as WriteReviewAlertHandler
                val alertData = payload as AlertData
                // Only the alert's positive action is forwarded, and it may be null when the alert
                // has none.
                handler.listener.handleAction(alertData.positiveAction?.clickAction)
            }
            // A null tooltip config is passed straight through.
            21 -> (target as MenuFab.ToolTipController).showToolTip(payload as ToolTipConfigData?)
            22 -> {
                val snippet = target as ButtonSnippet
                val actionItemData = payload as ActionItemData
                // The payload action goes to the snippet's interaction unchanged, and a null
                // interaction drops it.
                snippet.interaction?.handleButtonClickInteraction(actionItemData)
            }
            23 -> (target as BlockRatingView.Interaction).onActionItemClicked(payload as ActionItemData)
            24 -> {
                val view = target as AccordionSnippetType7View
                val icon = payload as IconData
                // The expanded flag is flipped before anything else, so the interaction, the icon
                // and the expanded state all see the new value. With no bound data nothing flips.
                view.data?.let { data -> data.expanded = !data.expanded }
                // Click tracking is skipped when the icon disables it.
                if (!icon.disableClickTracking()) {
                    kotlin.jvm.internal.t.h?.getTracker()?.trackClick(icon)
                }
                view.interaction?.handleAccordionSnippetType7Tap(view.data)
                val iconView = view.iconView
                if (iconView != null) {
                    // The icon is updated only when the view has one, and missing data counts as
                    // collapsed.
                    TimelineSnippetHelper.setIconExpanded(iconView, view.data?.expanded == true)
                }
                view.setExpandedState(view.data?.expanded ?: false)
                // The expanded state is applied first, and then the view refreshes with true.
                view.updateState(true)
            }
            25 -> {
                val riderTipViewHolder = target as RiderTipViewHolder
                val tip = payload as RiderTipSnippetData
                // The default tip flag is passed only when the bottom button's action data is an
                // OpenTipCartAction. Otherwise null is passed.
                riderTipViewHolder.interaction?.onTipRiderButtonClicked(
                    (tip.bottomButton?.clickAction?.actionData as? OpenTipCartAction)?.defaultTipFlag
                )
            }
            26 -> {
                val item = target as ZInfoRailSnippetItemTypeI
                // The listener is read from interactionRef at click time. If the reference or its
                // value is null, the click is dropped.
                val railItem = payload as RailItemsData?
                val listener = item.interactionRef?.get() as RailItemClickListener?
                listener?.onItemClicked(railItem)
            }
            27 -> {
                val view = target as ImageTextType29View
                val interaction = payload as ImageTextType29View.Interaction?
                kotlin.jvm.internal.t.h?.getTracker()?.trackClick(view.currentData?.bottomContainer?.endButtonData)
                // The end button's click action is forwarded even when null, and a null
                // interaction drops the click.
                interaction?.onType29ButtonClicked(view.currentData?.bottomContainer?.endButtonData?.clickAction)
            }
            28 -> {
                val view = target as ImageTextType36View
                // The payload data, which may be null, goes to the view's own interaction. The
                // target view's data is not read.
                val data = payload as ImageTextSnippetDataType36?
                view.interaction?.onMenuItemDescriptionExpanded(data)
            }
            else -> {
                // Every id not matched above lands here. A null data or null click action drops
                // the click.
                val data = target as InfoRailType4Data?
                val view = payload as InfoRailType4View
                data?.clickAction?.let { view.interaction.onInfoRailType4Clicked(it) }
            }
        }
    }
}
