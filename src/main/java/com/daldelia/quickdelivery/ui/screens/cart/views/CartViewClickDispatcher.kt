/*
 * Routes a click from any view to one of many fixed actions, chosen by the integer clickId given
 * at construction, so one listener class serves many screens. Each branch casts target to the type
 * that branch expects, so the caller must pair each clickId with a target of exactly that type; a
 * mismatch throws ClassCastException at click time, not at construction. Ids 0 through 28 have
 * their own branches, and every other value, negative ones included, falls through to the
 * HealthyViewModel branch. Branch 0 shares the isDismissing flag with
 * OrderCancelAnimationListener, which returns early from its animation-end callback once that flag
 * is set.
 */
package com.daldelia.quickdelivery.ui.screens.cart.views

import android.view.View

import com.daldelia.blinkitanalytics.AnalyticsManager
import com.daldelia.blinkitanalytics.base.init.AnalyticsInitializer
import com.daldelia.blinkitanalytics.events.core.AnalyticsCoreEvent
import com.daldelia.quickdelivery.ui.screens.feed.views.FeedActivity
import com.library.zomato.jumbo2.tables.JumboEvent
import com.library.zomato.ordering.crystal.tips.TipsCartBottomSheet
import com.library.zomato.ordering.dine.checkoutCart.view.DineCheckoutCartActivity
import com.library.zomato.ordering.dine.commons.snippets.gradientBanner.ZDineGradientBannerView
import com.library.zomato.ordering.dine.commons.snippets.suborderOptions.DineButtonOptionsSingleSelectItemView
import com.library.zomato.ordering.feed.snippet.viewholder.FeedSnippetType11ViewHolder
import com.library.zomato.ordering.feed.snippet.viewholder.FeedPersonSnippetViewHolder
import com.library.zomato.ordering.feed.snippet.viewholder.FeedSnippetType9ViewHolder
import com.library.zomato.ordering.feed.snippet.viewholder.FeedSnippetViewHolder
import com.library.zomato.ordering.feedback.FeedbackFragment
import com.library.zomato.ordering.feedback.snippets.viewholders.FeedbackPOSectionSnippetViewHolder
import com.library.zomato.ordering.healthy.viewmodel.HealthyViewModel
import com.library.zomato.ordering.instructions.view.InstructionsFragment
import com.library.zomato.ordering.location.search.recyclerview.LocationSearchAdapter
import com.library.zomato.ordering.location.search.ui.LocationSearchActivity
import com.library.zomato.ordering.menucart.gold.views.GoldCardView
import com.library.zomato.ordering.menucart.gold.views.GoldPlanBottomSheetFragment
import com.library.zomato.ordering.menucart.rv.viewholders.MenuCartActionViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.MenuCartItemViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.MenuItemViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.MenuPromoV3ViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.MenuSearchBarViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.OrderPromoViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.MenuRecommendedItemViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.QuickNavOrderItemView
import com.library.zomato.ordering.menucart.views.BaseMenuCustomizationFragment
import com.library.zomato.ordering.menucart.views.CartFragment
import com.library.zomato.ordering.menucart.views.MenuButtonHelper
import com.library.zomato.ordering.uikit.OrderTrackingUtils
import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltip

import kotlin.jvm.internal.Ref

/**
 * Shared click listener; [clickId] selects which action runs on [target].
 */
class CartViewClickDispatcher(val target: Any, val clickId: Int) : View.OnClickListener {
    /**
     * The clicked view v is ignored, so the action depends only on clickId and target and is the
     * same whichever view this listener is attached to.
     */
    override fun onClick(v: View?) {
        when (clickId) {
            0 -> {
                val fragment = target as OrderCancelBottomSheetFragment
                // Set before the animation is cleared so that
                // OrderCancelAnimationListener.onAnimationEnd sees isDismissing and returns
                // without calling onConfirmed or setting completed; a user cancel is then reported
                // only through onDismissed below.
                fragment.isDismissing = true
                fragment.binding.dialogProgressView.clearAnimation()
                // Resets the progress indicator to zero so a partly run countdown is not left
                // showing on the sheet.
                fragment.binding.dialogProgressView.progress = 0
                fragment.dismissListener?.onDismissed()
                // The map holds the event name and is also passed whole as the event's properties.
                val map = hashMapOf<String, Any>("event_name" to "Cancel Before Checkout Clicked")
                // Tracking failures are caught and logged, so the dismiss call after this block
                // still runs even when analytics throws.
                try {
                    val eventName = map["event_name"]
                    if (eventName != null) {
                        AnalyticsManager.trackEvent(AnalyticsCoreEvent(eventName as String, map))
                    }
                } catch (e: Exception) {
                    AnalyticsInitializer.logger?.logAndPrintException(e)
                }
                fragment.dismiss()
            }
            1 -> {
                val activity = target as FeedActivity
                activity.onBackPressed()
            }
            2 -> {
                val fragment = target as TipsCartBottomSheet
                // If tipsActionListener is null no callback runs, but the failure view is still
                // hidden.
                fragment.tipsActionListener?.onChangePaymentClicked()
                // The payment failure view is hidden once the change-payment callback has run.
                fragment.pgFailure.visibility = View.GONE
            }
            3 -> {
                val activity = target as DineCheckoutCartActivity
                activity.onBackPressed()
            }
            4 -> {
                val view = target as ZDineGradientBannerView
                view.interaction?.onActionClicked(view.bannerData?.buttonData?.clickAction)
            }
            5 -> {
                val view = target as DineButtonOptionsSingleSelectItemView
                view.interaction?.onOptionSelected(view.itemData?.clickAction, view.itemData?.index)
            }
            6 -> {
                // The tooltip sits in a Kotlin Ref.ObjectRef, so its element is read when the
                // click happens rather than when the listener was built; a null element means
                // nothing is hidden.
                val dialog = target as Ref.ObjectRef<*>
                val toolTipView = dialog.element as NitroTooltip?
                toolTipView?.hide()
            }
            7 -> { // FeedSnippetType11ViewHolder
                val holder = target as FeedSnippetType11ViewHolder
                // No callback is made while the holder has no bound data.
                holder.currentData?.let {
                    holder.interaction?.onFeedType11LayoutClicked(it)
                }
            }
            8 -> { // FeedPersonSnippetViewHolder
                val holder = target as FeedPersonSnippetViewHolder
                // The cross click is reported only when the bound data has a non-null id; the
                // tracking list is read separately and may still be null.
                holder.viewModel?.data?.id?.let { id ->
                    holder.interaction?.onFeedSnippetType1CrossClicked(
                        id,
                        holder.viewModel?.data?.trackingDataList
                    )
                }
            }
            9 -> { // FeedSnippetType9ViewHolder
                val holder = target as FeedSnippetType9ViewHolder
                // Both the interaction and the bound data must be present; if either is null the
                // click does nothing.
                holder.interaction?.let { interaction ->
                    holder.viewModel?.data?.let { data ->
                        interaction.onFeedSnippetType9ViewLikesClicked(data, data.feedPostTrackingDataList)
                    }
                }
            }
            10 -> { // FeedSnippetViewHolder
                val holder = target as FeedSnippetViewHolder
                // Always selects index 0, whatever the item's own position.
                holder.selectItem(0)
            }
            11 -> {
                val fragment = target as FeedbackFragment
                // Writes null into the click event holder rather than a click value.
                fragment.viewModel?.clickEvent?.setValue(null)
            }
            12 -> {
                val holder = target as FeedbackPOSectionSnippetViewHolder
                holder.currentData?.let {
                    holder.interaction?.onPOSectionClicked(it)
                }
            }
            13 -> {
                val fragment = target as InstructionsFragment
                // fragment.activity is null while the fragment is detached, and in that case the
                // back press is skipped.
                fragment.activity?.onBackPressed()
            }
            14 -> {
                val adapter = target as LocationSearchAdapter
                adapter.interaction?.onCurrentLocationClicked()
            }
            15 -> {
                val activity = target as LocationSearchActivity
                activity.onBackPressed()
            }
            16 -> {
                val view = target as GoldCardView
                // The click action is read through four nullable levels, so onActionClicked
                // receives null when any level is missing.
                view.onActionClicked(view.goldStateData?.stateData?.cardData?.buttonData?.clickAction)
            }
            17 -> {
                val fragment = target as GoldPlanBottomSheetFragment
                fragment.dismiss()
            }
            18 -> {
                val holder = target as MenuCartActionViewHolder
                holder.interaction?.onClicked()
            }
            19 -> {
                val holder = target as MenuCartItemViewHolder
                // bindingAdapterPosition is RecyclerView.NO_POSITION (-1) when the holder is not
                // bound to an adapter position, and that value is passed on unchanged.
                holder.interaction?.onItemClicked(holder.bindingAdapterPosition, holder.itemData)
            }
            20 -> {
                val holder = target as MenuItemViewHolder
                val builder = JumboEvent.Builder()
                builder.eventName = "menu_enhanced_tap"
                builder.eventValue = "menu_enhanced_tap_empty_area"
                builder.build()
                // The pending event is sent only after the menu item click has been reported, and
                // neither happens when menuItemData is null.
                holder.viewModel.menuItemData?.let { menuItemData ->
                    holder.interaction?.onMenuItemClicked(menuItemData, holder.bindingAdapterPosition)
                    holder.sendPendingEvent()
                }
            }
            21 -> {
                val holder = target as MenuPromoV3ViewHolder
                holder.promoData?.let {
                    holder.interaction?.onPromoClicked(it)
                }
            }
            22 -> {
                val holder = target as OrderPromoViewHolder
                // The tap is tracked before onPromoTapped runs; a null button is passed through
                // when orderPromo is null.
                OrderTrackingUtils.trackButtonEvent(holder.orderPromo?.promoActionButton, "tap", null, null, null)
                holder.onPromoTapped()
            }
            23 -> {
                val holder = target as MenuRecommendedItemViewHolder
                // The position passed is the one stored in the data, not the holder's adapter
                // position.
                holder.currentData?.let { data ->
                    holder.interaction.onMenuItemImageClicked(data, data.positionInRecommendationList, false)
                }
            }
            24 -> {
                val holder = target as MenuSearchBarViewHolder
                holder.interaction.onSearchBarClicked()
            }
            25 -> {
                val viewHolder = target as QuickNavOrderItemView
                viewHolder.interaction?.onItemTapped(viewHolder.item)
            }
            26 -> {
                val fragment = target as BaseMenuCustomizationFragment
                fragment.dismissSheet(false)
            }
            27 -> {
                val fragment = target as CartFragment
                // As with InstructionsFragment, the back press is skipped while the fragment has
                // no activity.
                fragment.activity?.onBackPressed()
            }
            28 -> {
                val interaction = target as MenuButtonHelper.ButtonClickListener
                interaction.onClicked()
            }
            else -> {
                // Reached for every clickId outside 0 to 28, so an unrecognised id paired with a
                // target that is not a HealthyViewModel throws ClassCastException.
                val fragment = target as HealthyViewModel
                fragment.repository.refresh()
            }
        }
    }
}
