/*
 * Routes every click from many unrelated screens, sheets and list rows through one
 * View.OnClickListener, choosing the behaviour from an integer code fixed at construction. The
 * owner creates the listener with itself as target and a code, and onClick casts target back to
 * the concrete type that code stands for, then works directly on that object's fields, view model
 * or interaction callback. No state is kept between clicks; everything is read from the target at
 * click time, so the target's data must already be bound when the click arrives.
 */
package com.daldelia.quickdelivery.ui.screens.feed.views

import android.text.TextUtils
import android.view.HapticFeedbackConstants
import android.view.View
import com.application.zomato.R
import com.application.zomato.app.ReviewTagSearchIntentProvider
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.CalvizoDeeplinkActionData
import com.calvizo.calvizoCommonsKit.utils.address.constants.AddressSelectionType
import com.daldelia.quickdelivery.QuickDeliveryLib
import com.daldelia.quickdelivery.base.action.ActionManager
import com.daldelia.quickdelivery.ui.screens.print.views.uploadfilebottomsheet.UploadFileBottomSheetFragment
import com.daldelia.quickdelivery.ui.screens.productListing.views.AgeConsentBottomSheet
import com.library.zomato.jumbo2.tables.TrackingEvent
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.crystal.tips.TipsCartBottomSheet
import com.library.zomato.ordering.dateRangePicker.DateRangePickerFragment
import com.library.zomato.ordering.dine.commons.snippets.checkoutCartPayOptHeader.ZDineCheckoutPayOptHeaderSnippet
import com.library.zomato.ordering.dine.commons.snippets.suborderHeader.ZDineMenuSubOrderHeaderSnippet
import com.library.zomato.ordering.dine.history.orderDetails.view.DineHistoryOrderActivity
import com.library.zomato.ordering.dine.paymentStatus.view.DinePaymentStatusFragment
import com.library.zomato.ordering.feed.snippet.viewholder.FeedSnippetType13ViewHolder
import com.library.zomato.ordering.feed.snippet.viewholder.FeedSnippetType4ViewHolder
import com.library.zomato.ordering.feed.snippet.viewholder.FeedSnippetViewHolder
import com.library.zomato.ordering.feed.ui.activity.FeedPostActivity
import com.library.zomato.ordering.feedback.FeedbackFragment
import com.library.zomato.ordering.feedback.snippets.viewholders.FeedbackCheckboxViewHolder
import com.library.zomato.ordering.feedback.snippets.viewholders.FeedbackMediaViewHolder
import com.library.zomato.ordering.instructions.view.InstructionsFragment
import com.library.zomato.ordering.location.search.ui.LocationSearchActivity
import com.library.zomato.ordering.menucart.gold.views.GoldAnimatedView
import com.library.zomato.ordering.menucart.rv.data.cart.MakeOrderCancelDialogV2
import com.library.zomato.ordering.menucart.rv.viewholders.CartOfferStripViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.ClickableRowViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.MenuInterstitialItemViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.MenuItemViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.MenuPromoViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.NutritionalInfoViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.RecommendedItemViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.SearchBarViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.V2MenuInterstitialItemViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartOrderItemViewHolder
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.library.mediakit.initialise.AppConfig
import com.zomato.ui.android.utils.LoginUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable
import kotlin.random.Random

/**
 * The pairing of target and actionType must match: each branch casts with a hard cast, so a
 * mismatched target throws ClassCastException on click, and any code outside 0 to 28 falls into
 * the else branch and is treated as a CartOrderItemViewHolder.
 */
class ViewClickListener(val target : Any?, val actionType: Int) : View.OnClickListener {
    override fun onClick(view: View) {

        when(actionType) {
            0 -> { // FeedActivity
                val mActivity = target as FeedActivity
                // Opens the shared address picker, tagging the request as coming from the feed so
                // the picker knows its caller.
                QuickDeliveryLib.getCommunicator()
                    .openAddressSelection(mActivity, AddressSelectionType.SOURCE_FEED)
            }
            1 -> { // UploadFileBottomSheetFragment
                val mActivity = target as UploadFileBottomSheetFragment
                mActivity.dismiss()

            }
            2 -> { // AgeConsentBottomSheet
                val mActivity = target as AgeConsentBottomSheet
                mActivity.context?.let {
                    // The fragment's context is null once it is detached, so the action is skipped
                    // rather than started without a context.
                    ActionManager.handleAction(
                        it,
                        ActionItemData(
                            actionData = CalvizoDeeplinkActionData("daldelia://web-browser?url=https%3A%2F%2Fshop.example%2Fterms%3Fmobile%3D1")
                        )
                    )
                }
            }
            3 -> { // TipsCartBottomSheet
                val mActivity = target as TipsCartBottomSheet
                // Retries through the payment listener first, then hides the failure view so the
                // error no longer shows while the retry runs.
                mActivity.paymentListener?.retryPayment()
                mActivity.pgFailure.visibility = View.GONE
            }
            4 -> {
                val mActivity = target as DateRangePickerFragment
                val viewModel = mActivity.viewModel
                // Clears the selection and then reports an empty range with two nulls before
                // dismissing, so the listener sees the reset before the picker closes; if get()
                // yields null, both calls are skipped.
                viewModel.dateRangePickerToolbarEvent.get()?.onClearSelection()
                viewModel.dateRangePickerToolbarEvent.get()?.onDateRangeSelected(null, null)
                mActivity.dismiss()
            }
            5 -> {
                val mActivity = target as ZDineCheckoutPayOptHeaderSnippet
                // Forwards the checkbox's click action together with the whole current data, so
                // the interaction can resolve both from one call.
                mActivity.interaction?.onCheckboxClicked(mActivity.currentData?.checkBoxData?.clickActionData, mActivity.currentData)
            }
            6 -> {
                val mActivity = target as ZDineMenuSubOrderHeaderSnippet
                val expanded = mActivity.currentData
                expanded?.let {
                    // The interaction receives the expanded state from before the toggle and a
                    // position of -1; the flag is flipped only afterwards and the view is then
                    // synced to the new value.
                    mActivity.interaction?.onHeaderClicked(it, -1, expanded.isExpanded)
                    expanded.isExpanded = !expanded.isExpanded
                    mActivity.setExpandedState(expanded.isExpanded, false)
                }
            }
            7 -> { // DineHistoryOrderActivity
                val mActivity = target as DineHistoryOrderActivity
                mActivity.onBackPressed()
            }
            8 -> { // DinePaymentStatusFragment
                val mActivity = target as DinePaymentStatusFragment
                // Reuses whatever listener the title container already has instead of repeating
                // its logic here.
                mActivity.pageTitleContainer.performClick()
            }
            9 -> {
                val mActivity = target as FeedSnippetType13ViewHolder
                mActivity.data?.let {
                    mActivity.interaction?.onFeedSnippetType13LayoutClicked(it, it.feedPostTrackingDataList)
                }
            }

            10 -> {
                val mActivity = target as FeedSnippetType4ViewHolder
                // Nothing is forwarded when the snippet has no click action.
                mActivity.data?.clickAction?.let {
                    mActivity.interaction?.onFeedSnippetType4ItemClicked(it, mActivity.data?.feedPostTrackingDataList)
                }
            }
            11 -> {
                val mActivity = target as FeedSnippetViewHolder
                mActivity.handleClick(1)
            }
            12 -> { // FeedPostActivity
                val mActivity = target as FeedPostActivity
                if (LoginUtils.isLoggedIn()) {
                    val comment = mActivity.commentInputField?.editText?.text.toString()
                    // Whitespace-only input counts as empty, so such a comment is neither posted
                    // nor cleared from the field.
                    if (!TextUtils.isEmpty(comment.trim())) {
                        // Sends the untrimmed text with the post id, or an empty id when none is
                        // set, plus a random integer as a string; the input is then cleared and
                        // the keyboard hidden so the field is ready for the next comment.
                        mActivity.viewModel?.postComment(comment, mActivity.postId ?: "", Random.nextInt().toString())
                        mActivity.commentInputField?.editText?.setText("")
                        mActivity.commentInputField?.editText?.clearFocus()

                        // Hide soft keyboard
                        mActivity.currentFocus?.clearFocus()
                        KeyboardHelper.hideKeyboard(mActivity)
                    }
                } else {
                    (AppConfig.instance as ReviewTagSearchIntentProvider)
                    // Logged-out users are sent to the login flow, with a source label for the
                    // login screen, instead of posting.
                    OrderSDK.getInstance().openLoginFlow(mActivity, "ReviewAddComment")
                }
            }
            13 -> { // FeedbackFragment
                val mActivity = target as FeedbackFragment
                // Haptic feedback is given before the view model handles the action, so the tap is
                // felt even if the handling takes time.
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                mActivity.viewModel?.onActionButtonClicked()
            }
            14 -> {
                val mActivity = target as FeedbackCheckboxViewHolder
                // Feedback and the callback only happen when the suffix icon carries a click
                // action.
                mActivity.currentData?.suffixIcon?.clickAction?.let {
                    mActivity.suffixIconView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                    mActivity.interaction?.onSuffixIconClicked(mActivity.suffixIconView, it, mActivity.currentData?.suffixIcon)
                }
            }
            15 -> {
                val mActivity = target as FeedbackMediaViewHolder
                mActivity.currentData?.let {
                    mActivity.addMediaView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                    mActivity.interaction?.onAddPhotosClicked(
                        ArrayList(it.selectedPhotoList),
                        (it.extraData as? Serializable) ?: "-1",
                        it.addPhotosBtnData
                    )
                }
            }
            16 -> { // InstructionsFragment
                // The nullable cast lets a null target reach the static handler, which takes care
                // of it.
                InstructionsFragment.handleViewClick(target as InstructionsFragment?)
            }
            17 -> { // LocationSearchActivity
                val mActivity = target as LocationSearchActivity
                mActivity.onBackPressed()
            }
            18 -> {
                val mActivity = target as GoldAnimatedView
                // When skipClickCallback is set the listener is not told, but the animation is
                // cleared either way.
                if (mActivity.skipClickCallback.not()) {
                    mActivity.listener?.onClicked()
                }
                mActivity.animatedView.clearAnimation()
            }
            19 -> { // MakeOrderCancelDialogV2
                // Hands both the dialog and the clicked view to the static handler, which can tell
                // the dialog's buttons apart by the view.
                MakeOrderCancelDialogV2.handleViewClick(target as MakeOrderCancelDialogV2?, view)
            }
            20 -> {
                val mActivity = target as CartOfferStripViewHolder
                // Prefers the bottom button's click action and falls back to the strip's own
                // action data when there is no button or no action on it.
                mActivity.interaction?.onOfferStripClicked(mActivity.currentData?.bottomButton?.clickAction ?: mActivity.currentData?.actionData)
            }
            21 -> {
                val mActivity = target as MenuInterstitialItemViewHolder
                mActivity.itemData?.let { item ->
                    mActivity.interaction?.onMenuItemClicked(item, mActivity.getItemPosition())
                }
            }
            22 -> {
                val mActivity = target as MenuItemViewHolder
                // A clickable description is reported to the interaction as is; otherwise the tap
                // expands the description in place or opens the item.
                if (mActivity.itemState.isDescriptionClickable()) {
                    mActivity.itemState.menuItemData?.let {
                        mActivity.interaction?.onMenuItemDescClicked(it)
                    }
                } else {
                    // Marks the description as expanded before choosing what to show, so a rebind
                    // keeps the expanded form.
                    mActivity.itemState.menuItemData?.descriptionExpanded = true

                    // A non-empty last customization takes priority over the plain description and
                    // is shown in full.
                    if (!TextUtils.isEmpty(mActivity.itemState.menuItemData?.lastCustomization)) {
                        mActivity.descriptionText?.text =
                            mActivity.buildDescriptionText(
                                mActivity.itemState.menuItemData?.lastCustomization,
                                R.color.sushi_grey_900,
                                null
                            )?.first
                    } else {
                        // If the shown text is as long as the full description, it is already
                        // complete and the tap opens the item instead; for example a 120-character
                        // description showing 80 characters gets expanded, while one showing all
                        // 120 navigates.
                        val shouldNavigateToDetails =
                            mActivity.itemState.menuItemData?.desc?.let { it.length == mActivity.descriptionText?.text!!.length } == true

                        if (shouldNavigateToDetails) {
                            mActivity.itemState.menuItemData?.let { itemData ->
                                // Menu Clicks Analytics
                                TrackingEvent.Builder().apply {
                                    pageName = "menu_enhanced_tap"
                                    objectId = "menu_enhanced_tap_description"
                                }.track()
                                // Opening the item is tracked first, then reported with the
                                // holder's current position, after which the holder updates its
                                // own opened state.
                                mActivity.interaction?.onMenuItemClicked(itemData, mActivity.getItemPosition())
                                mActivity.onItemOpened()
                            }
                        } else {
                            mActivity.descriptionText?.text =
                                mActivity.buildDescriptionText(
                                    mActivity.itemState.menuItemData?.desc,
                                    R.color.sushi_grey_900,
                                    null
                                )?.first
                        }
                    }
                }

                // Runs after every path above, including the clickable-description one, whenever
                // item data is present.
                mActivity.itemState.menuItemData?.let { item ->
                    mActivity.interaction?.onMenuItemDescriptionExpanded(item)
                }
            }
            23 -> {
                val mActivity = target as MenuPromoViewHolder
                mActivity.promoData?.let {
                    mActivity.interaction?.onPromoClicked(it)
                }
            }
            24 -> {
                val mActivity = target as NutritionalInfoViewHolder
                // Unlike the dine header, the flag is flipped first, so the interaction and the
                // view both receive the new state; nutritionalInfoData must be non-null, as the !!
                // calls that follow throw otherwise.
                mActivity.nutritionalInfoData?.let { it.currentlyExpanded = !it.currentlyExpanded }
                mActivity.interaction?.let {
                    val expanded = mActivity.nutritionalInfoData?.currentlyExpanded!!
                    it.onExpandToggled(mActivity.nutritionalInfoData?.nutritionSnippetPosition, expanded)
                }
                // The second argument differs from the dine header's call, which passes false.
                mActivity.updateExpandedState(mActivity.nutritionalInfoData?.currentlyExpanded!!, true)
            }
            25 -> {
                val mActivity = target as ClickableRowViewHolder
                mActivity.listener.onClicked()
            }
            26 -> {
                val mActivity = target as RecommendedItemViewHolder
                mActivity.itemData?.let { item ->
                    mActivity.interaction.onMenuItemClicked(item, item.positionInRecommendationList)
                }
            }
            27 -> {
                val mActivity = target as SearchBarViewHolder
                mActivity.interaction.onSearchBarClicked()
            }
            28 -> {
                val mActivity = target as V2MenuInterstitialItemViewHolder
                mActivity.itemData?.let { item ->
                    mActivity.interaction?.onMenuItemImageClicked(item, item.positionInRecommendationList, false)
                }
            }
            else -> {
                val mActivity = target as CartOrderItemViewHolder
                mActivity.currentData?.let {
                    // Uses the holder's item index so the interaction can locate the order item
                    // whose image was tapped.
                    mActivity.interaction?.onImageClick(it.orderItem, mActivity.getItemIndex())
                }
            }
        }

    }
}
