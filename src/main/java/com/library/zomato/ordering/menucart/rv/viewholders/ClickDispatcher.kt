/*
 * Routes a view's click to one of many handlers chosen by an integer id, so one
 * View.OnClickListener class can serve many screens. The constructor pairs a target object with a
 * methodId, and onClick switches on that id. Each branch casts target to the type it expects, then
 * dismisses a sheet, goes back, forwards to an interaction callback, tracks a tap or requests
 * permissions. The id and target must match, because a mismatched pair throws ClassCastException
 * at click time. Ids 0 through 28 have their own branches, and every other value goes to the final
 * branch.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.app.Activity
import android.os.Build
import android.view.View
import androidx.core.app.ActivityCompat
import com.library.zomato.ordering.crystalrevolution.util.resolveActionItemIfPresent
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartActionViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartItemViewHolder
import com.library.zomato.ordering.menucart.viewmodels.MenuCartViewModel
import com.library.zomato.ordering.menucart.views.BaseMenuCustomizationFragment
import com.library.zomato.ordering.menucart.views.CartFragment
import com.library.zomato.ordering.menucart.views.EDVFragment
import com.library.zomato.ordering.menucart.views.LocationCorrectionPromptFragment
import com.library.zomato.ordering.offerwall.view.PromoType2View
import com.library.zomato.ordering.offerwall.view.promoview3.PromoType3View
import com.library.zomato.ordering.order.address.ui.UserAddressesActivity
import com.library.zomato.ordering.order.address.v2.views.SaveAddressFragment
import com.library.zomato.ordering.order.ordersummary.OrderSummaryActivity
import com.library.zomato.ordering.preferences.view.UserPreferenceBottomSheetFragment
import com.library.zomato.ordering.searchv14.filterv14.FilterV14Fragment
import com.library.zomato.ordering.searchv14.tracking.FilterV14Tracker.FilterAction
import com.library.zomato.ordering.uikit.UiKitTracker
import com.library.zomato.ordering.views.ZCheckableStripWithMultipleImages
import com.library.zomato.ordering.views.genericsnippetslist.GenericSnippetDialogFragment
import com.library.zomato.ordering.watch.fullScreenVideoPlayer1.FullScreenVideoPlayer1Activity
import com.library.zomato.ordering.watch.tvShowDetailPage.TvShowDetailActivity
import com.library.zomato.ordering.webview.WebViewActivity
import com.library.zomato.ordering.zStories.ZStoryFragmentType2
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui.GiftCardCustomisationFragment
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui.GiftCardLandingPageFragment
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui.GiftCartFragment
import com.zomato.android.zcommons.permissions.RuntimePermissionUtils
import com.zomato.android.zmediakit.video.helper.viewhelper.VolumeButtonViewHelper
import com.zomato.chatsdk.activities.AudioInputBottomSheetChatSDKFragment

/**
 * Shared click listener for several screens; [methodId] selects which handler runs on [target].
 */
class ClickDispatcher(@JvmField val target: Any, @JvmField val methodId: Int) : View.OnClickListener {

    /**
     * The clicked view itself is never read; every input comes from target and methodId.
     */
    override fun onClick(view: View) {
        when (methodId) {
            0 -> {
                val holder = target as CartSavingsViewHolder
                // The tap is tracked before it is forwarded. If currentData is null, the tracker
                // and the callback both get null values rather than being skipped.
                UiKitTracker.track(holder.currentData?.rightButtonData, "tap", null, null, null)
                val interaction = holder.interaction
                // The interaction is copied to a local so that the null check and the call use the
                // same reference.
                if (interaction != null) {
                    interaction.onRightButtonClicked(holder.currentData?.rightButtonData, holder.currentData?.loaderSourceId)
                }
            }
            1 -> {
                val holder = target as SelectedLocationViewHolder
                holder.interaction.onLocationChangeClicked()
            }
            2 -> {
                val holder = target as SuperHitViewHolder
                val itemData = holder.itemData
                if (itemData != null) {
                    // The second argument is always 0 for clicks from this holder. Nothing happens
                    // when the holder has no item data.
                    holder.interaction.onMenuItemClicked(itemData, 0)
                }
            }
            3 -> {
                val orderItemView = target as QuickNavOrderItemView
                orderItemView.interaction?.onOrderTapped(orderItemView.orderData)
            }
            4 -> {
                val holder = target as CartItemViewHolder
                val button = holder.checkBox
                // Flipping isChecked lets a click anywhere on the row toggle the box. Any
                // OnCheckedChangeListener on the checkbox then fires as if it had been tapped
                // directly.
                button.isChecked = !button.isChecked
            }
            5 -> {
                val holder = target as CartActionViewHolder
                holder.interaction?.onButtonClicked()
            }
            6 -> {
                (target as BaseMenuCustomizationFragment).dismissSheet(true)
            }
            7 -> {
                val fragment = target as CartFragment
                // The view model is notified first, then the activity handles back. If the
                // fragment is detached, activity is null and only the view model call runs.
                fragment.viewModel?.onCloseCart(false)
                fragment.activity?.onBackPressed()
            }
            8 -> {
                val fragment = target as EDVFragment
                val viewModel = fragment.viewModel
                // All three conditions must hold, so a null view model also blocks dismissal.
                // dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss would
                // throw after state is saved.
                if (viewModel != null && !viewModel.isDismissBlocked() && fragment.isAdded) {
                    fragment.dismissAllowingStateLoss()
                }
            }
            9 -> {
                (target as LocationCorrectionPromptFragment).dismiss()
            }
            10 -> {
                (target as MenuCartViewModel).overlayHandler.dismissOverlay()
            }
            11 -> {
                val promoView = target as PromoType2View
                promoView.onPromoClicked()
                // Tracking runs after the promo handler, using the top container's display code.
                // If data is null, the track call still runs and receives null.
                UiKitTracker.track(promoView.data?.topContainer?.displayCode, "tap", null, null, null)
            }
            12 -> {
                val promoView = target as PromoType3View
                promoView.onPromoClicked()
                UiKitTracker.track(promoView.data?.topContainer?.displayCode, "tap", null, null, null)
            }
            13 -> {
                (target as UserAddressesActivity).onAddAddressClicked()
            }
            14 -> {
                (target as SaveAddressFragment).communicator.onCloseClicked()
            }
            15 -> {
                (target as OrderSummaryActivity).onBackPressed()
            }
            16 -> {
                val fragment = target as UserPreferenceBottomSheetFragment
                // "cross" is passed as the dismissal source before the sheet is dismissed.
                fragment.viewModel?.handleDismiss("cross")
                fragment.dismiss()
            }
            17 -> {
                val fragment = target as FilterV14Fragment
                // The Apply action is tracked even when filterManager is null and nothing is
                // applied.
                fragment.trackFilterAction(FilterAction.Apply)
                val manager = fragment.filterManager
                if (manager != null) {
                    // This removes deselected entries from the selected set in place, so the
                    // listener never receives a deselected filter as selected. For example,
                    // selected {A,B,C} with deselected {B} gives {A,C}.
                    manager.selectedFilters.removeAll(manager.deselectedFilters)
                    manager.listener?.onFiltersApplied(manager.deselectedFilters, manager.selectedFilters, manager.config.source)
                }
            }
            18 -> {
                (target as ZCheckableStripWithMultipleImages).checkableView?.performClick()
            }
            19 -> {
                val fragment = target as GenericSnippetDialogFragment
                val trackedButton = fragment.dialogData?.footer?.bottomButton
                // Tracking is skipped when there is no bottom button or when the button opts out
                // through disableClickTracking.
                if (trackedButton != null && !trackedButton.disableClickTracking()) {
                    kotlin.jvm.internal.t.h?.getTracker()?.trackClick(fragment.dialogData?.footer?.bottomButton)
                }
                // An action type of "dismiss" closes the dialog here. Any other action, including
                // a null one, goes to the listener instead.
                if (fragment.dialogData?.footer?.bottomButton?.clickAction?.actionType == "dismiss") {
                    fragment.dismiss()
                } else {
                    fragment.listener?.onSnippetAction(fragment.dialogData?.footer?.bottomButton?.clickAction)
                }
            }
            20 -> {
                (target as FullScreenVideoPlayer1Activity).closePlayer()
            }
            21 -> {
                (target as TvShowDetailActivity).finish()
            }
            22 -> {
                (target as WebViewActivity).onBackPressed()
            }
            23 -> {
                val fragment = target as ZStoryFragmentType2
                // The activity is taken only while the fragment is added. A detached fragment
                // gives null, and the click then does nothing.
                val activity = (if (fragment.isAdded) fragment else null)?.activity
                // The non-short-circuit `and` evaluates both checks, but the result is the same as
                // with &&.
                if (activity != null && (!activity.isFinishing and !activity.isDestroyed)) {
                    val iconData = fragment.iconData
                    if (iconData != null) {
                        // The click action is resolved first. A "dismiss" type then also finishes
                        // the activity, so both steps run for such actions.
                        resolveActionItemIfPresent(iconData.clickAction, activity, null, null)
                        if (iconData.clickAction?.actionType == "dismiss") {
                            activity.finish()
                        }
                    }
                }
            }
            24 -> {
                val fragment = target as GiftCardCustomisationFragment
                // This uses the same guard as the story branch: back is pressed only on an
                // attached host that is not finishing or destroyed.
                val activity = (if (fragment.isAdded) fragment else null)?.activity
                if (activity != null && (!activity.isFinishing and !activity.isDestroyed)) {
                    activity.onBackPressed()
                }
            }
            25 -> {
                val fragment = target as GiftCardLandingPageFragment
                val activity = (if (fragment.isAdded) fragment else null)?.activity
                if (activity != null && (!activity.isFinishing and !activity.isDestroyed)) {
                    val clickAction = fragment.viewModel?.bottomButtonData?.value?.clickAction
                    if (clickAction != null) {
                        // If OrderActionHandler.instance is null, the action is skipped but the
                        // tap below is still tracked, because only clickAction is checked.
                        com.library.zomato.ordering.init.OrderActionHandler.instance?.handleAction(activity, clickAction, null)
                        UiKitTracker.track(fragment.viewModel?.bottomButtonData?.value, "tap", null, null, null)
                    }
                }
            }
            26 -> {
                val fragment = target as GiftCartFragment
                val activity = (if (fragment.isAdded) fragment else null)?.activity
                if (activity != null && (!activity.isFinishing and !activity.isDestroyed)) {
                    activity.onBackPressed()
                }
            }
            27 -> {
                // Any Activity is accepted here. Request code 3 is the code
                // onRequestPermissionsResult receives for this request.
                val activity = target as Activity
                // Below Android 12 only the first permission is requested.
                if (Build.VERSION.SDK_INT < 31) {
                    // Only the first permission is wrapped in a one-element array. For example, if
                    // permissions holds two entries, the second is not requested on these
                    // versions.
                    ActivityCompat.requestPermissions(activity, arrayOf(RuntimePermissionUtils.permissions[0]), 3)
                } else {
                    ActivityCompat.requestPermissions(activity, RuntimePermissionUtils.permissions, 3)
                }
            }
            28 -> {
                val helper = target as VolumeButtonViewHelper
                val player = helper.videoHelper.player
                // Toggles between muted and full volume.
                if ((player?.volume ?: 0.0f) == 0.0f) {
                    player?.setVolume(100.0f)
                } else {
                    player?.setVolume(0.0f)
                }
            }
            else -> {
                (target as AudioInputBottomSheetChatSDKFragment).interaction?.onCloseClicked()
            }
        }
    }
}
