/*
 * Routes a tap to one of many view holders, fragments, dialogs and activities through a single
 * View.OnClickListener, picking the branch by the integer actionCode fixed at construction. Each
 * branch casts host to the type it expects, so a code paired with the wrong host throws
 * ClassCastException only when the view is tapped. A typical branch reads state from its host, may
 * flip a flag or reset a field, records tracking, and then hands off to the host's listener, view
 * model or dismiss call. Codes that no branch names, including anything outside 0 to 28, land in
 * the full-screen video player branch.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.ComponentActivity
import com.google.android.play.core.assetpacks.h1
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartBillHelper
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartBillItemViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartCheckboxViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartCheckoutViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartFooterViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartItemViewHolder
import com.library.zomato.ordering.menucart.views.BaseMenuCustomizationFragment
import com.library.zomato.ordering.menucart.views.EDVFragment
import com.library.zomato.ordering.menucart.views.EDVReviewFragment
import com.library.zomato.ordering.menucart.views.MakeOrderCancelDialog
import com.library.zomato.ordering.menucart.views.MenuCustomizationFragment
import com.library.zomato.ordering.menucart.views.MenuSearchFragment
import com.library.zomato.ordering.newpromos.view.PromoActivity
import com.library.zomato.ordering.offerwall.view.PromoFragmentV2
import com.library.zomato.ordering.offerwall.view.PromoSnippetViewHolder
import com.library.zomato.ordering.offerwall.view.promoview3.PromoType3ViewHolder
import com.library.zomato.ordering.order.address.ui.UserAddressesActivity
import com.library.zomato.ordering.order.address.v2.views.LocationMapFragment
import com.library.zomato.ordering.order.address.v2.views.SaveAddressFragment
import com.library.zomato.ordering.order.ordersummary.OrderSummaryActivity
import com.library.zomato.ordering.order.ordersummary.OrderSummaryRestaurantViewHolder
import com.library.zomato.ordering.referralScratchCard.ReferralScratchCardFragment
import com.library.zomato.ordering.searchv14.filterv14.FilterV14Fragment
import com.library.zomato.ordering.searchv14.tracking.FilterV14Tracker
import com.library.zomato.ordering.uikit.UiKitTracker
import com.library.zomato.ordering.views.ClearCartBottomSheet
import com.library.zomato.ordering.views.ZCheckableStripWithTags
import com.library.zomato.ordering.views.genericsnippetslist.GenericSnippetDialogFragment
import com.library.zomato.ordering.watch.fullScreenVideoPlayer1.FullScreenVideoPlayer1Activity
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.commons.helpers.StringUtils
import com.zomato.ui.android.animations.AnimationHelper
import com.zomato.ui.atomiclib.init.providers.AnalyticsTracker
import kotlin.jvm.internal.t

/**
 * Holds only the host and the action code, both fixed for the life of the listener, so one
 * instance serves one click target and keeps no state between taps.
 */
class OnClickDispatcher(
    @JvmField val host: Any,
    @JvmField val actionCode: Int,
) : View.OnClickListener {
    /**
     * The clicked view v is never read; the result depends only on host and actionCode.
     */
    override fun onClick(v: View) {
        when (actionCode) {
            0 -> {
                val holder = host as OrderPromoViewHolder
                // Tracking runs before the holder's own tap handler, and a null promo passes null
                // display data to the tracker.
                UiKitTracker.trackButton(holder.promo?.displayCodeTagData, "tap", null, null, null)
                holder.onPromoTapped()
            }
            1 -> {
                val holder = host as QuickNavStripViewHolder
                holder.listener.onQuickNavSectionClicked(holder.quickNavStripData?.actionData)
            }
            2 -> {
                val holder = host as CartSavingsViewHolder
                UiKitTracker.trackButton(holder.currentData?.bottomButtonData, "tap", null, null, null)
                holder.interaction?.onBottomButtonClicked(holder.currentData?.bottomButtonData)
            }
            3 -> {
                val holder = host as SelectedLocationViewHolder
                holder.listener.onLocationChangeClicked()
            }
            4 -> {
                val holder = host as SuperHitViewHolder
                // The null check is needed because the listener takes a non-null item via !!; 0
                // and true are passed as fixed arguments.
                if (holder.menuItemData != null) {
                    holder.listener.onMenuItemImageClicked(holder.menuItemData!!, 0, true)
                }
            }
            5 -> {
                val holder = host as CartBillItemViewHolder
                val helper = holder.helper
                val billItem = holder.billItem

                // Only a bill item with a non-empty dropdown snippet list can toggle; a null
                // holder item, a null list or an empty list skips the toggle and the refresh
                // alike.
                if (billItem != null && billItem.dropdownSnippetList.isNullOrEmpty().not()) {
                    // Flips the expanded flag in place; false becomes true and true becomes false,
                    // but a null flag stays null, which the check below treats as not expanded and
                    // so collapses.
                    billItem.dropdownData?.isExpanded = billItem.dropdownData?.isExpanded?.not()

                    if (billItem.dropdownData?.isExpanded == true) {
                        CartBillHelper.expand(billItem, true)
                    } else {
                        CartBillHelper.collapse(billItem, true)
                    }
                    // Refresh runs after expand or collapse so the list redraws from the item's
                    // new state.
                    helper.refresh(billItem, true, true)
                }
            }
            6 -> {
                val holder = host as CartCheckboxViewHolder
                // Inverts the checkbox's checked state; whatever reacts to that state change does
                // the real work.
                holder.checkbox.isChecked = !holder.checkbox.isChecked
            }
            7 -> {
                val holder = host as CartItemViewHolder
                // Same toggle as the checkbox row, applied to the cart item's own checkbox.
                holder.checkbox.isChecked = !holder.checkbox.isChecked
            }
            8 -> {
                val holder = host as CartCheckoutViewHolder
                holder.listener.onCheckoutClicked()
            }
            9 -> {
                val holder = host as CartFooterViewHolder
                holder.listener?.onActionClicked()
            }
            10 -> {
                val holder = host as BaseMenuCustomizationFragment
                val lastAnimationTime = holder.lastAnimationTime
                // Glow tracking fires only for a nonzero timestamp whose glow is still active, and
                // the timestamp is reset to 0 first so a second tap cannot track the same glow
                // twice.
                if (lastAnimationTime != 0L && AnimationHelper.isGlowActive(lastAnimationTime)) {
                    holder.lastAnimationTime = 0L
                    AnimationHelper.trackGlow(
                        "GlowTap",
                        "customization_add",
                        null,
                        AnimationHelper.glowCategory.toString(),
                        AnimationHelper.glowItemId.toString()
                    )
                }
                // The glow is cleared on every tap, whether or not it was tracked.
                AnimationHelper.clearGlow(holder.glowView, "customization_add")
                val sessionId = holder.viewModel?.sessionId
                // With a session id the view model shows a message tagged "button", and the item
                // copy and dismiss check below are skipped entirely.
                if (sessionId != null) {
                    holder.viewModel?.showMessage(sessionId, "button")
                } else {
                    // Copies the view model's selected item into the fragment; any Throwable from
                    // the clone or the cast is caught and handed to h1.a0, so
                    // dismissIfNoAddableItems still runs.
                    try {
                        if (holder.viewModel?.selectedItem != null) {
                            holder.menuItem = holder.viewModel?.selectedItem?.clone() as ZMenuItem
                        }
                    } catch (e: Throwable) {
                        h1.a0(e)
                    }
                    holder.dismissIfNoAddableItems()
                }
            }
            11 -> {
                val holder = host as EDVFragment
                val viewModel = holder.viewModel
                if (viewModel != null) {
                    val tracker = viewModel.tracker
                    if (tracker != null) {
                        // Unset LiveData values fall back to a count of 0 and an empty title, and
                        // a missing repository counts as not pickup.
                        val selectedCount = viewModel.selectedCount.value ?: 0
                        val selectedTitle = StringUtils.emptyIfNull(viewModel.selectedTitle.value)
                        tracker.trackTabSelectionCta(
                            selectedCount,
                            selectedTitle,
                            viewModel.repository?.isPickupFlow() ?: false
                        )
                    }
                    // All items selected starts loading; otherwise a changed selection re-posts
                    // the current index, 0 if unset; with neither, the tap only records tracking.
                    if (viewModel.hasAllItemsSelected()) {
                        viewModel.setLoading(true)
                    } else if (viewModel.isSelectionChanged) {
                        viewModel.setSelectedIndex(viewModel.selectedIndex.value ?: 0)
                    }
                }
            }
            12 -> {
                val holder = host as EDVReviewFragment
                holder.viewModel?.onProceedClicked()
            }
            13 -> {
                val holder = host as MakeOrderCancelDialog
                // The cancelled flag is set and the progress reset to 0 before tracking and
                // dismissal, so the dialog is marked cancelled before it closes.
                holder.cancelled = true
                holder.progressView?.clearAnimation()
                holder.progressView?.progress = 0

                t.n(
                    t.g_3, "MakeOrderCancelDialog", "cancelled",
                    null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null,
                    null, 8388604
                )
                holder.cancelTracker?.trackCancel()

                // Dismissal comes last, after both tracking calls.
                holder.dismiss()
            }
            14 -> {
                val holder = host as MenuCustomizationFragment
                // Mirrors the item copy in the customization glow branch, but catches only
                // Exception, so an Error thrown here skips dismissIfNoAddableItems.
                try {
                    if (holder.viewModel?.selectedItem != null) {
                        holder.menuItem =
                            holder.viewModel?.selectedItem?.clone() as ZMenuItem
                    }
                } catch (e: Exception) {
                    h1.a0(e)
                }
                holder.dismissIfNoAddableItems()
            }
            15 -> {
                val holder = host as MenuSearchFragment
                holder.dismiss()
            }
            16 -> {
                val holder = host as PromoActivity
                // TextUtils.isEmpty is true for null or zero-length text, so an empty field or a
                // disallowed apply does nothing at all, not even hide the keyboard.
                if (holder.viewModel.isPromoApplyAllowed && !TextUtils.isEmpty(holder.promoEditText.text)) {
                    KeyboardHelper.hideKeyboard(holder)
                    // The keyboard is hidden before the code is submitted to the view model.
                    holder.viewModel.onPromoCodeEntered(holder.promoEditText.text)
                    t.m(
                        "PromoPagePromoApplyClicked",
                        holder.promoIndex.toString(),
                        holder.promoEditText.text,
                        "",
                        holder.promoSection,
                        "",
                        holder.promoType,
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        holder.isTrackingEnabled()
                    )
                }
            }
            17 -> {
                val holder = host as PromoSnippetViewHolder
                // The listener is called before tracking, with null as its second argument.
                if (holder.listener != null) {
                    holder.listener!!.onKnowMoreClicked(holder.promoData, null)
                }
                UiKitTracker.trackButton(holder.promoData?.topContainer?.knowMoreButton, "tap", null, null, null)
            }
            18 -> {
                val holder = host as PromoFragmentV2
                // Same gate as the promo activity branch, but the edit text may be null; null text
                // becomes an empty string through orEmpty, and no tracking call is made here.
                if (holder.promoViewModel.isPromoApplyAllowed && !TextUtils.isEmpty(holder.promoCodeEditText?.text)) {
                    KeyboardHelper.hideKeyboard(holder.activity)
                    holder.promoViewModel.onPromoCodeEntered(holder.promoCodeEditText?.text?.toString().orEmpty())
                }
            }
            19 -> {
                val holder = host as PromoType3ViewHolder
                // Runs only when accordion data exists; the flag is inverted, and a null flag
                // becomes true, so null or false both end as true.
                holder.promoData?.topContainer?.accordianData?.run {
                    isExpanded = holder.promoData?.topContainer?.accordianData?.isExpanded?.not()
                        ?: true
                }
                if (holder.listener != null) {
                    // Unlike the promo snippet branch, promoData is passed as both arguments.
                    holder.listener!!.onKnowMoreClicked(holder.promoData, holder.promoData)
                }

                // Clears the rebinded flag after the listener has been told about the toggle.
                holder.promoData?.rebinded = false

                UiKitTracker.trackButton(holder.promoData?.topContainer?.accordianData, "tap", null, null, null)
            }
            20 -> {
                val holder = host as UserAddressesActivity
                holder.openAddAddressFlow()
            }
            21 -> {
                // The weak reference may be cleared or null, in which case the chosen location is
                // dropped but the back press still runs.
                val holder = host as LocationMapFragment
                (holder.hostReference?.get() as LocationMapFragment.LocationSearchHost?)
                    ?.locationSearchListener
                    ?.onLocationSelected(holder.selectedLocation)
                (holder.activity as? ComponentActivity)?.onBackPressed()
            }
            22 -> {
                val holder = host as SaveAddressFragment
                holder.communicator.onAddressSaved()
            }
            23 -> {
                val holder = host as OrderSummaryRestaurantViewHolder
                val activityHolder =
                    holder.activityHolder as OrderSummaryActivity.OrderSummaryActivityHolder
                val summaryHost = activityHolder.activity.summaryHost
                val view = summaryHost.viewRef.get()
                // Navigation needs a live view and a restaurant id above 0; the summary tap is
                // tracked afterwards whether or not navigation happened.
                if (view != null) {
                    val zTab = summaryHost.zTab
                    if (zTab != null && zTab.restaurant != null && zTab.restaurant.id > 0) {
                        val extras = Bundle()
                        extras.putInt("res_id", zTab.restaurant.id)
                        extras.putString("preferred_mode", "delivery")
                        extras.putInt("REQUEST_CODE", 1901)
                        // The comparison ignores case, so "Takeaway" or "TAKEAWAY" adds is_pickup
                        // true; otherwise the key is absent and preferred_mode stays "delivery".
                        if ("takeaway".equals(zTab.deliveryMode, ignoreCase = true))
                            extras.putBoolean("is_pickup", true)
                        view.openRestaurant(
                            zTab.getQueryParams(),
                            zTab.restaurant.id,
                            extras
                        )
                    }
                }
                val activity = activityHolder.activity
                OrderSummaryActivity.trackSummaryTap(
                    activity.orderId,
                    activity.sessionId,
                    "restaurant_name"
                )
            }
            24 -> {
                // The back press happens only when the host's activity is a ComponentActivity;
                // otherwise the tap has no effect.
                val holder = host as ReferralScratchCardFragment
                (holder.activity as? ComponentActivity)?.onBackPressed()
            }
            25 -> {
                val holder = host as FilterV14Fragment
                // The clear-all action is reported to the fragment before the active-filter check
                // and the listener call.
                holder.onFilterAction(FilterV14Tracker.FilterAction.ClearAll)
                // The listener gets the provider's filters for the container's modelID, or for
                // defaultModelId when the container or its id is null; it gets null when no
                // filters are active or no provider is set.
                val clearedFilters = if (holder.hasActiveFilters()) {
                    holder.dataProvider?.let { provider ->
                        provider.filtersByModelId[holder.filterContainer?.modelID ?: holder.defaultModelId]
                    }
                } else {
                    null
                }
                holder.filterListener?.onFilterDialogClearAllClicked(clearedFilters)
                // dismissAllowingStateLoss lets the dialog close even after the fragment's state
                // has been saved, where a plain dismiss would throw.
                holder.dismissAllowingStateLoss()
            }
            26 -> {
                val holder = host as ClearCartBottomSheet
                holder.dismiss()
            }
            27 -> {
                val holder = host as ZCheckableStripWithTags
                // Forwards the tap to the checkable view's own performClick so its click handling
                // runs; a null view makes this a no-op.
                holder.checkableView?.performClick()
            }
            28 -> {
                val holder = host as GenericSnippetDialogFragment
                var shouldTrackClick = false
                val trackingData = holder.dialogData?.footer?.bottomButton2
                // Click tracking needs a second bottom button that does not disable click
                // tracking; a missing footer or button means no tracking.
                if (trackingData != null && !trackingData.disableClickTracking()) {
                    shouldTrackClick = true
                }
                if (shouldTrackClick) {
                    t.h?.analyticsTracker()?.let { tracker ->
                        AnalyticsTracker.AnalyticsProviderHelper.trackClick(
                            tracker,
                            holder.dialogData?.footer?.bottomButton2,
                            null,
                            14
                        )
                    }
                }
                val actionType = holder.dialogData?.footer?.bottomButton2?.clickAction?.actionType
                // Only the exact action type "dismiss" closes the dialog here; any other type, or
                // a null button or action, goes to the listener with the click action, which may
                // itself be null.
                if (actionType == "dismiss") {
                    holder.dismiss()
                } else {
                    holder.listener?.onSnippetAction(holder.dialogData?.footer?.bottomButton2?.clickAction)
                }
            }
            else -> {
                // Reached by every code not matched above, so any unlisted action code must pair
                // with this activity or the cast fails.
                val holder = host as FullScreenVideoPlayer1Activity
                holder.exitFullScreen()
            }
        }
    }

}
