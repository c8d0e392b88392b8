/*
 * Routes a view click to one of many handlers, chosen by an integer case code, using two objects
 * captured when the listener is built. Each branch casts the two targets to the types it expects.
 * It then usually checks that a fragment is attached or an activity is still alive, records a
 * click with a tracker, and passes the data's click action to an interaction callback, a view
 * model or an action handler. The listener keeps no state beyond its three constructor values.
 * Because of this, one instance can be shared, but the targets must match the case code.
 */
package com.library.zomato.ordering.order.ordersummary

import android.view.HapticFeedbackConstants
import android.view.View
import com.application.zomato.R
import com.library.zomato.ordering.crystalrevolution.util.resolveActionItem
import com.library.zomato.ordering.order.ordersummary.viewholder.OrderTimelineViewHolder
import com.library.zomato.ordering.referralScratchCard.ReferralScratchCardDetailActivity
import com.library.zomato.ordering.searchv14.filterv14.data.FilterObject
import com.library.zomato.ordering.uikit.UiKitTracking
import com.library.zomato.ordering.utils.AppUtils
import com.library.zomato.ordering.zStories.ZStoryFragmentType4
import com.library.zomato.ordering.zStories.data.ZStoryType4Data
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui.GiftCardLandingPageFragment
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui.GiftCardOrderSummaryFragment
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.crystal.data.HeaderData
import com.zomato.crystal.view.CrystalFragmentV2
import com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData
import com.zomato.library.mediakit.reviews.writereview.view.TagInputLayout
import com.zomato.ui.atomiclib.atom.ZCheckBox
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.ZButtonFontWithBadgeCountData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.data.action.ActionSheetButtonData
import com.zomato.ui.lib.data.action.CopyToClipboardData
import com.zomato.ui.lib.data.action.PopupMenuItemData
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.crystal.type2.CrystalSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.crystal.v2.type1.CrystalSnippetV2Type1
import com.zomato.ui.lib.organisms.snippets.crystal.v2.type2.CrystalSnippetV2Type2
import com.zomato.ui.lib.organisms.snippets.genericsheet.GenericActionSheet
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvDataItem
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryViewHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.type27.ZImageTextSnippetType27
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.ZV2ImageTextSnippetType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type66.ZV2ImageTextSnippetType66
import com.zomato.ui.lib.organisms.snippets.models.HorizontalOverlayModel
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type2.MultilineTextType2StickyContainer
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type2.ZMultilineTextSnippetType2
import com.zomato.ui.lib.organisms.snippets.rescards.v2type8.V2RestaurantCardDataType8
import com.zomato.ui.lib.organisms.snippets.rescards.v2type8.ZV2RestaurantCardType8
import com.zomato.ui.lib.organisms.snippets.snackbar.type1.ZSnackbarType1
import com.zomato.ui.lib.organisms.snippets.timeline.type2.TimelineDataType2
import com.zomato.ui.lib.snippets.ZCheckBoxType3Snippet
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.HorizontalListOverlayViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.TextSnippetViewHolder
import com.zomato.zdatakit.utils.ActivityUtils
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.t
import com.library.zomato.ordering.init.OrderActionHandler
import payments.zomato.paymentkit.recyclerviewcomponents.imagewithdescription.ImageWithDescriptionItem
import payments.zomato.paymentkit.recyclerviewcomponents.imagewithdescription.ImageWithDescriptionViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderItem
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderViewHolder
import payments.zomato.upibind.flows.manage.fragments.manage_upi_account.views.ManageParentFragment
import payments.zomato.upibind.flows.manage.fragments.pay_info_page.data.PayInfoPageResponseContainer
import payments.zomato.upibind.flows.manage.fragments.pay_info_page.views.PayInfoPageFragment
import payments.zomato.upibind.flows.onboarding.fragments.select_bank.views.PopularBankView
import payments.zomato.upibind.upiui.popularbankview.PopularBankViewData

/**
 * Shared click listener; [caseId] selects which handler runs on the two captured targets.
 */
class DispatchingClickListener(
    val firstTarget: Any?,
    val caseId: Int,
    val secondTarget: Any?,
) : View.OnClickListener {

    /**
     * The suppression covers the generic casts below, Ref.ObjectRef<ZCheckBox> and the function
     * types, which the runtime cannot check fully.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        // Each branch treats firstTarget and secondTarget as a fixed pair of types. Building the
        // listener with a case code and objects of other types throws ClassCastException on the
        // first click. The casts to nullable types let a null target through.
        when (caseId) {
            0 -> {
                val adapter = firstTarget as OrderSummaryAdapter
                val holder = secondTarget as OrderTimelineViewHolder
                // adapterPosition is -1 when the holder is not bound to a current adapter
                // position, so the range check below must come before any indexing into items.
                val position = holder.adapterPosition
                // For example, with 5 items, positions 0 to 4 pass, while -1 or 5 skip the whole
                // branch. Items that are not TimelineDataType2 are also ignored.
                if (position >= 0 && position < adapter.items.size && adapter.items[position] is TimelineDataType2) {
                    val footer = (adapter.items[position] as TimelineDataType2).footer
                    val rightIcon = footer?.footerContainer?.rightIcon
                    // The interaction is cast to OrderSummaryActivity.AdapterInteractionImpl to
                    // reach its activity, so any other implementation throws ClassCastException
                    // here.
                    if (adapter.interaction != null && rightIcon != null) {
                        val activity = (adapter.interaction as OrderSummaryActivity.AdapterInteractionImpl).activity
                        val actionData = rightIcon.clickAction?.actionData
                        // Copy the footer text when the icon's action asks for it
                        if (actionData is CopyToClipboardData) {
                            // The clipboard write needs a live activity. If the activity is
                            // invalid, the copy is skipped silently, but the click tracking below
                            // still runs.
                            if (!ActivityUtils.isActivityInvalid(activity)) {
                                ActivityUtils.copyToClipboard(
                                    activity,
                                    actionData.text,
                                    ResourceHelper.getString(R.string.copied_to_clipboard)
                                )
                            }
                        }
                        // Tracking happens whatever kind of action the icon carries, unless the
                        // icon opts out through disableClickTracking.
                        if (!rightIcon.disableClickTracking()) {
                            t.h?.getTracker()?.trackClick(rightIcon, null, null, null)
                        }
                    }
                }
            }
            1 -> {
                // The activity is the context in which resolveActionItem carries out the clicked
                // action.
                val clickedActionData = firstTarget as ActionItemData
                val scratchCardDetailActivity = secondTarget as ReferralScratchCardDetailActivity
                resolveActionItem(clickedActionData, scratchCardDetailActivity)
            }
            2 -> {
                // With a null filter item the click does nothing, so the checkbox is only toggled
                // for rows that carry an item.
                val facilityFilterItem = firstTarget as FilterObject.FilterItem?
                val checkBoxView = secondTarget as Ref.ObjectRef<ZCheckBox>
                if (facilityFilterItem != null) {
                    // The checkbox is read from the Ref at click time, so a checkbox assigned
                    // after this listener was created is the one that receives the click.
                    checkBoxView.element.performClick()
                }
            }
            3 -> {
                val storyFragment = firstTarget as ZStoryFragmentType4
                val lockdownStoryData = secondTarget as ZStoryType4Data
                // Feedback fires even when the user turned haptics off system-wide.
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                // Tracking reads the more icon from the fragment's own storyData, while the click
                // action below comes from lockdownStoryData in secondTarget.
                UiKitTracking.trackEvent(
                    storyFragment.storyData?.rightIconsContainer?.moreIcon,
                    "tap",
                    null,
                    null,
                    null
                )
                // The action is only handled while the fragment is attached and its activity is
                // neither finishing nor destroyed. Tracking above has already run regardless.
                val fragment = if (storyFragment.isAdded) storyFragment else null
                if (fragment != null) {
                    val activity = fragment.activity
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        t.h?.handleClickAction(activity, lockdownStoryData.rightIconsContainer?.moreIcon?.clickAction)
                    }
                }
                // Video and progress are paused after the action is dispatched, whether or not the
                // fragment was attached, so the story stops advancing behind whatever the action
                // opens.
                storyFragment.videoViewModel?.pausePlayback()
                storyFragment.progressAnimator?.pause()
            }
            4 -> {
                val landingFragment = firstTarget as GiftCardLandingPageFragment
                val buttonData = secondTarget as ZButtonFontWithBadgeCountData
                // The guard is the same as in case 3: the fragment must be attached and its
                // activity alive before any action is handled.
                val fragment = if (landingFragment.isAdded) landingFragment else null
                if (fragment != null) {
                    val activity = fragment.activity
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        val clickAction = buttonData.clickAction
                        if (clickAction != null) {
                            // Tracking follows the action and sits inside the null check, so a
                            // button without a click action is neither handled nor tracked.
                            OrderActionHandler.instance?.handleActionItem(activity, clickAction, null)
                            UiKitTracking.trackEvent(buttonData, "tap", null, null, null)
                        }
                    }
                }
            }
            5 -> {
                val summaryFragment = firstTarget as GiftCardOrderSummaryFragment
                val buttonData = secondTarget as ButtonData?
                val fragment = if (summaryFragment.isAdded) summaryFragment else null
                if (fragment != null) {
                    val activity = fragment.activity
                    // Unlike case 4, the button data may be null here. A null button is treated
                    // like a missing click action.
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed && buttonData != null) {
                        val clickAction = buttonData.clickAction
                        if (clickAction != null) {
                            OrderActionHandler.instance?.handleActionItem(activity, clickAction, null)
                            UiKitTracking.trackEvent(buttonData, "tap", null, null, null)
                        }
                    }
                }
            }
            6 -> {
                val crystalFragment = firstTarget as CrystalFragmentV2
                // The header data may be null and is passed on unchanged. The fragment decides
                // what a null header means.
                crystalFragment.onHeaderDataClicked(secondTarget as HeaderData?)
            }
            7 -> {
                val tagInputLayout = firstTarget as TagInputLayout
                val reviewTagItemData = secondTarget as ReviewTagItemData
                // With no tag click listener set, the tap is a no-op.
                tagInputLayout.tagClickListener?.onTagClicked(reviewTagItemData)
            }
            9 -> {
                // Cases 9 and 10 forward possibly null snippet data to the left image callback
                // without checking it.
                val snippet = firstTarget as CrystalSnippetV2Type1
                val crystalSnippetDataType1 = secondTarget as CrystalSnippetDataType1?
                snippet.interaction?.onLeftImageClicked(crystalSnippetDataType1)
            }
            10 -> {
                val snippet = firstTarget as CrystalSnippetV2Type2
                val dataType2 = secondTarget as CrystalSnippetDataType2?
                snippet.interaction?.onLeftImageClicked(dataType2)
            }
            11 -> {
                val actionSheetButtonData = firstTarget as ActionSheetButtonData
                val actionSheet = secondTarget as GenericActionSheet
                val clickAction = actionSheetButtonData.clickAction
                if (clickAction != null) {
                    // A button with no click action never reaches the listener, so the sheet is
                    // not told about the tap.
                    actionSheet.listener?.onActionButtonClicked(clickAction)
                }
            }
            12 -> {
                val galleryViewHolder = firstTarget as ZCarouselGalleryViewHolder
                val galleryItem = secondTarget as ZCarouselGalleryRvDataItem
                galleryViewHolder.interaction?.onCarouselGalleryItemClicked(galleryItem)
            }
            13 -> {
                val interaction = firstTarget as ZImageTextSnippetType27.Interaction?
                val snippet = secondTarget as ZImageTextSnippetType27
                // currentData is read at click time, so the callback gets the data most recently
                // bound to the snippet, not data captured with the listener.
                interaction?.onType27ItemClicked(snippet.currentData)
            }
            14 -> {
                val dataType10 = firstTarget as V2ImageTextSnippetDataType10
                val snippet = secondTarget as ZV2ImageTextSnippetType10
                // Only the right button is tracked, but the callback receives the whole snippet
                // data.
                t.h?.getTracker()?.trackClick(dataType10.rightButton)
                snippet.interaction?.onImageTextType7V10ActionClick(dataType10)
            }
            15 -> {
                val snippet = firstTarget as ZV2ImageTextSnippetType66
                val buttonData = secondTarget as ButtonData
                // The click action may be null and is forwarded as is.
                snippet.interaction?.onButtonClicked(buttonData.clickAction)
            }
            16 -> {
                val container = firstTarget as MultilineTextType2StickyContainer
                val snippet = secondTarget as ZMultilineTextSnippetType2
                // A bottom button with a click action takes priority. For example, a button whose
                // clickAction is null sends the tap to the general snippet click with the current
                // data instead.
                if (container.button?.clickAction != null) {
                    snippet.interaction?.onMultilineType2BottomContainerButtonClick(container.button)
                } else {
                    snippet.interaction?.onMultilineType2SnippetClick(snippet.currentData)
                }
            }
            17 -> {
                val cardData = firstTarget as V2RestaurantCardDataType8
                val card = secondTarget as ZV2RestaurantCardType8
                // This uses the same haptic call as case 3, so it also fires with global haptics
                // disabled.
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                // bottomRightImage is accessed without a null check for both tracking and the
                // story action.
                AppUtils.uiKitProvider?.getTracker()?.trackClick(cardData.bottomRightImage)
                card.interaction?.onV2ResCardType8StoryOpenClicked(cardData.bottomRightImage.clickAction)
            }
            18 -> {
                val snackbar = firstTarget as ZSnackbarType1
                // A null tag turns into a null click action for the snackbar's interaction.
                val tag = secondTarget as TagData?
                snackbar.interaction?.onTagClicked(tag?.clickAction)
            }
            19 -> {
                val snippet = firstTarget as ZCheckBoxType3Snippet
                val buttonData = secondTarget as ButtonData
                // The tracking payload is built from the snippet's trackingDataList, not from the
                // tapped button.
                t.h?.getTracker()?.trackClick(
                    BaseTrackingData.createTrackingData(snippet.trackingData?.trackingDataList)
                )
                snippet.interaction?.onButtonClicked(buttonData.clickAction)
            }
            20 -> {
                val onItemClicked = firstTarget as (PopupMenuItemData?) -> Unit
                val menuItem = secondTarget as PopupMenuItemData?
                view.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
                onItemClicked(menuItem)
            }
            21 -> {
                val holder = firstTarget as HorizontalListOverlayViewHolder
                val model = secondTarget as HorizontalOverlayModel
                // A model without button data, or a button without an action, passes null to the
                // callback.
                holder.interaction?.onBGActionButtonClicked(model.getButtonData()?.clickAction)
            }
            22 -> {
                val holder = firstTarget as TextSnippetViewHolder
                val zTextView = secondTarget as ZTextView
                // The holder's currentData is read at click time and passed along with the tapped
                // text view.
                holder.interaction?.onTextClicked(zTextView, holder.currentData)
            }
            23 -> {
                val interaction = firstTarget as ImageWithDescriptionViewHolder.Interaction?
                val item = secondTarget as ImageWithDescriptionItem
                // Cases 23 and 24 do nothing when the captured interaction is null.
                interaction?.onItemClicked(item)
            }
            24 -> {
                val interaction = firstTarget as TextHeaderViewHolder.Interaction?
                val item = secondTarget as TextHeaderItem
                interaction?.onItemClicked(item)
            }
            25 -> {
                val buttonData = firstTarget as ButtonData
                val manageFragment = secondTarget as ManageParentFragment
                AppUtils.uiKitProvider?.getTracker()?.trackClick(buttonData)
                // The click action goes to the fragment's shared view model, even if it is null.
                // Tracking is skipped only when no ui kit provider or tracker exists.
                manageFragment.sharedViewModel.handleClickAction(buttonData.clickAction)
            }
            26 -> {
                val response = firstTarget as PayInfoPageResponseContainer
                val payInfoFragment = secondTarget as PayInfoPageFragment
                // Tracking runs even when bottomSnippet or its right button is null, and it
                // receives null in that case. The action is handled only when it is present.
                AppUtils.uiKitProvider?.getTracker()?.trackClick(response.bottomSnippet?.rightButton)
                val clickAction = response.bottomSnippet?.rightButton?.clickAction
                if (clickAction != null) {
                    payInfoFragment.handleClickAction(clickAction)
                }
            }
            27 -> {
                val bankCardData = firstTarget as PopularBankViewData
                // The companion function receives both the view and the bank data, and
                // secondTarget must be a PopularBankView.
                PopularBankView.onPopularBankClicked(secondTarget as PopularBankView, bankCardData)
            }
            else -> {
                // Every case code not listed above, 8 among them, lands in this branch and expects
                // a no-argument lambda plus a view.
                val retryPaymentLambda = firstTarget as () -> Unit
                val failureView = secondTarget as View
                // The retry runs before the view is hidden. If the lambda throws, the failure view
                // stays visible.
                retryPaymentLambda()
                failureView.visibility = View.GONE
            }
        }
    }
}
