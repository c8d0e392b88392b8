/*
 * ClickRouter is one View.OnClickListener class whose constructor pairs a target object with an
 * integer code. On each click, onClick casts the target to the type that code expects and runs
 * that screen's handler. A code that does not match its target's type throws ClassCastException
 * only when the view is clicked, not when the listener is built. Codes 0 to 28 have their own
 * branches, and any other value is treated as a CartOrderItemViewHolder. The router keeps no state
 * of its own, and most branches read the target's bound data (currentData, data) at click time, so
 * a listener built once follows later rebinds.
 */
package com.calvizo.commonWidgetizedUiKit.base.models.page.response.success.pagelevel

import android.content.Intent
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.deserializer.CalvizoGenericActionData
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.AgeConsentDialogActionData
import com.clevertap.android.sdk.inapp.CTInAppNativeInterstitialFragment
import com.google.android.exoplayer2.ui.i
import com.daldelia.analyticsnotifier.eventdetail.activities.ActivityEventDetail
import com.daldelia.analyticsnotifier.eventlist.adapter.EventListAdapter
import com.daldelia.quickdelivery.base.action.ActionManager
import com.daldelia.quickdelivery.ui.screens.gifting.GiftingMessageBottomSheet
import com.daldelia.quickdelivery.ui.screens.pdp.views.PDPBottomSheetFragment
import com.daldelia.quickdelivery.ui.screens.print.views.printknowmorebottomsheet.PrintKnowMoreBottomSheetFragment
import com.daldelia.quickdelivery.ui.screens.productListing.views.AgeConsentBottomSheet
import com.library.zomato.ordering.data.kyc.CartItemBottomSectionData
import com.library.zomato.ordering.dateRangePicker.DateRangePickerFragment
import com.library.zomato.ordering.dateRangePicker.DateRangePickerViewModel
import com.library.zomato.ordering.dine.commons.snippets.suborderDish.ZDineMenuSuborderDishData
import com.library.zomato.ordering.dine.commons.snippets.suborderDish.ZDineMenuSuborderDishView
import com.library.zomato.ordering.dine.commons.snippets.userItemView.ZDineUserItem
import com.library.zomato.ordering.dine.commons.snippets.userItemView.ZDineUserItemView
import com.library.zomato.ordering.dine.history.timeline.view.DineTimelineActivity
import com.library.zomato.ordering.dine.welcome.view.DineTableSanitizationBottomSheet
import com.library.zomato.ordering.feed.snippet.model.FeedSnippetType12Data
import com.library.zomato.ordering.feed.snippet.model.TruncatedTextSnippetData
import com.library.zomato.ordering.feed.snippet.viewholder.FeedPostSnippetViewHolder
import com.library.zomato.ordering.feed.snippet.viewholder.FeedSnippetType12ViewHolder
import com.library.zomato.ordering.feed.snippet.viewholder.FeedSnippetViewHolder
import com.library.zomato.ordering.feed.snippet.viewholder.TruncatedTextSnippetViewHolder
import com.library.zomato.ordering.feedback.snippets.viewholders.FeedbackItemRateViewHolder
import com.library.zomato.ordering.location.search.recyclerview.LocationSearchAdapter
import com.library.zomato.ordering.location.search.ui.LocationSearchFragment
import com.library.zomato.ordering.menucart.rv.data.MenuRecommendedItemDataV2
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemData
import com.library.zomato.ordering.menucart.rv.viewholders.CartSavingsViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.GatewayFailureViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.MenuActionViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.MenuCustomizationGroupTemplateViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.MenuSearchBarViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.MenuSubcategoryRailItemView
import com.library.zomato.ordering.menucart.rv.viewholders.RecommendedDishViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartItemBottomSectionViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartOrderItemViewHolder
import com.library.zomato.ordering.uikit.UiKitTracker
import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltip
import kotlin.jvm.internal.Ref

/**
 * Shared click listener; [actionType] selects which screen's click handling runs on [target].
 */
class ClickRouter(
    val target: Any,
    val actionType: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The branch is chosen anew on every click from actionType; the clicked view v is used
        // only by code 18, for haptic feedback.
        when (actionType) {
            // Only onBackClicked is routed; ToolbarCallback.onMenuClicked is never invoked from
            // this class.
            0 -> {
                (target as ToolbarCallback).onBackClicked()
            }
            1 -> {
                (target as CTInAppNativeInterstitialFragment).apply {
                    // C0 acts as a toggle: when it is false this branch runs once, and later
                    // clicks go to ye.
                    if (!C0) {
                        // The three layout params are saved into M0, L0 and K0 before the views
                        // are detached.
                        M0 = E0.layoutParams
                        L0 = H0.layoutParams
                        K0 = J0.layoutParams

                        (H0.parent as ViewGroup).removeView(H0)
                        (E0.parent as ViewGroup).removeView(E0)
                        (J0.parent as ViewGroup).removeView(J0)

                        // The removeView calls above must come first, because an Android view may
                        // have only one parent and adding an attached view throws
                        // IllegalStateException; H0 is added to fill both dimensions.
                        D0.addContentView(
                            H0,
                            ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT,
                            ),
                        )

                        // Setting C0 before show means the next click takes the else branch
                        // instead of detaching the views again.
                        C0 = true
                        D0.show()
                    } else {
                        ye()
                    }
                }
            }
            2 -> {
                i.a(target as i)
            }
            3 -> {
                val holder = target as EventListAdapter.EventViewHolder
                val position = holder.adapterPosition
                // RecyclerView reports -1 when the holder is no longer bound to a position, for
                // example during a removal animation; indexing events with it would throw.
                if (position == -1) return
                val intent = Intent(holder.itemView.context, ActivityEventDetail::class.java)
                // The event at the holder's current position is passed to ActivityEventDetail
                // under the "event_key" extra.
                intent.putExtra("event_key", holder.adapter.events[position])
                holder.itemView.context.startActivity(intent)
            }
            4 -> {
                (target as GiftingMessageBottomSheet).dismiss()
            }
            5 -> {
                (target as PDPBottomSheetFragment).dismiss()
            }
            6 -> {
                (target as PrintKnowMoreBottomSheetFragment).dismiss()
            }
            7 -> {
                val sheet = target as AgeConsentBottomSheet
                val context = sheet.context
                // With no attached context, the click neither tracks nor performs anything.
                if (context != null) {
                    AgeConsentBottomSheet.trackClickEvent("negative")
                    val consentData: AgeConsentDialogActionData? = sheet.initialActionData
                    // If there is no consent data or no "negative" key, actions is null, and that
                    // null is still handed to ActionManager.performActions.
                    val actions: List<CalvizoGenericActionData>? = consentData?.triggerActions?.get("negative")
                    ActionManager.performActions(context, actions)
                }
            }
            8 -> {
                val fragment = target as DateRangePickerFragment
                val model: DateRangePickerViewModel = fragment.viewModel
                // The listener is fetched from listenerRef at click time; if get() returns null,
                // the selected dates are dropped but the picker is still dismissed.
                model.listenerRef.get()?.onDateRangeSelected(model.startDate, model.endDate)
                fragment.dismiss()
            }
            9 -> {
                val dishView = target as ZDineMenuSuborderDishView
                val interaction = dishView.interaction
                if (interaction != null) {
                    val data: ZDineMenuSuborderDishData? = dishView.currentData
                    data?.button?.clickAction
                    interaction.onButtonClicked()
                }
            }
            10 -> {
                val userItemView = target as ZDineUserItemView
                val item: ZDineUserItem? = userItemView.data
                // A disabled item forwards the click without toggling selection. An enabled item
                // with disableClick unset flips isSelected, syncs selectionView and then forwards.
                // For example, isSelected false becomes true and the view becomes VISIBLE. An
                // enabled item with disableClick true does nothing.
                if (item != null && !item.isEnabled) {
                    userItemView.interaction?.onUserItemClicked(userItemView.data?.clickAction, userItemView.data)
                } else if (userItemView.data?.disableClick != true) {
                    userItemView.data?.let { it.isSelected = !it.isSelected }
                    userItemView.selectionView.visibility =
                        if (userItemView.data?.isSelected == true) View.VISIBLE else View.GONE
                    userItemView.interaction?.onUserItemClicked(userItemView.data?.clickAction, userItemView.data)
                }
            }
            11 -> {
                (target as DineTimelineActivity).onBackPressed()
            }
            12 -> {
                (target as DineTableSanitizationBottomSheet).interaction?.onActionClicked()
            }
            13 -> {
                val holder = target as FeedSnippetType12ViewHolder
                val data: FeedSnippetType12Data? = holder.currentData
                // Clicks that arrive before data is bound are ignored.
                if (data != null) {
                    holder.interaction?.onFeedSnippetType12LayoutClicked(data, data.feedPostTrackingDataList)
                }
            }
            14 -> {
                (target as FeedPostSnippetViewHolder).onSnippetClicked()
            }
            15 -> {
                (target as FeedSnippetViewHolder).handleClick(0)
            }
            16 -> {
                val holder = target as TruncatedTextSnippetViewHolder
                val interaction = holder.interaction
                // Both an interaction and bound data are needed; if either is missing, the "view
                // more" click does nothing.
                if (interaction != null) {
                    val data: TruncatedTextSnippetData? = holder.currentData
                    if (data != null) {
                        interaction.onTruncatedTextSnippetViewMoreClicked(data, data.feedPostTrackingDataList)
                    }
                }
            }
            17 -> {
                ((target as Ref.ObjectRef<*>).element as NitroTooltip).dismiss()
            }
            18 -> {
                (target as FeedbackItemRateViewHolder).also {
                    it.onEmptyStarForEntityClicked(false)
                    // Haptic feedback is performed on the clicked view after the rate handler runs
                    // with false.
                    v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                }
            }
            19 -> {
                (target as LocationSearchAdapter).interaction?.onShareLocation("location_page")
            }
            20 -> {
                (target as LocationSearchFragment).activity?.onBackPressed()
            }
            21 -> {
                (target as MenuSearchBarViewHolder).addressSearchCallback?.onSearchBarClicked()
            }
            22 -> {
                (target as MenuActionViewHolder).interaction?.onActionClicked()
            }
            23 -> {
                (target as MenuCustomizationGroupTemplateViewHolder).let { clickTarget ->
                    val isMenuItemVisible = clickTarget.currentData?.zMenuItem?.isVisible ?: false
                    // A null currentData or zMenuItem counts as not visible, so the click is
                    // ignored; the later !! is reached only after that check.
                    if (isMenuItemVisible) {
                        clickTarget.interaction.onCustomizationItemClicked(clickTarget.currentData!!)
                    }
                }
            }
            24 -> {
                val railItemView = target as MenuSubcategoryRailItemView
                // currentData is forwarded even when it is null.
                railItemView.interaction?.onSubcategoryClicked(railItemView.currentData)
            }
            25 -> {
                (target as GatewayFailureViewHolder).interaction?.onButtonClicked(null)
            }
            26 -> {
                (target as RecommendedDishViewHolder).apply {
                    // return@apply leaves only the apply block, so nothing is reported when
                    // recommendedItem is null.
                    val item: MenuRecommendedItemDataV2 = recommendedItem ?: return@apply
                    listener.onMenuItemImageClicked(
                        item,
                        item.positionInRecommendationList,
                        false,
                    )
                }
            }
            27 -> {
                val holder = target as CartSavingsViewHolder
                // When a right button is present, a "tap" is tracked before the right-button
                // callback. Otherwise, the generic clickActionData is sent, with no tracking.
                // loaderSourceId goes along in both cases.
                if (holder.currentData?.rightButtonData != null) {
                    UiKitTracker.trackButtonEvent(holder.currentData?.rightButtonData, "tap", null, null, null)
                    holder.interaction?.onRightButtonClicked(
                        holder.currentData?.rightButtonData,
                        holder.currentData?.loaderSourceId,
                    )
                } else {
                    holder.interaction?.onClickAction(
                        holder.currentData?.clickActionData,
                        holder.currentData?.loaderSourceId,
                    )
                }
            }
            28 -> {
                val holder = target as CartItemBottomSectionViewHolder
                val data: CartItemBottomSectionData? = holder.data
                // The tap is tracked even when data is null, in which case null is passed to the
                // tracker.
                UiKitTracker.trackButtonEvent(data?.rightButton, "tap", null, null, null)
                holder.interaction?.onRightButtonClicked(holder.data)
            }
            else -> {
                // Every code outside 0 to 28, including negative values, lands here.
                val holder = target as CartOrderItemViewHolder
                val data: CartOrderItemData? = holder.currentData
                if (data != null) {
                    // An item that is customized, shows an image and does not use the expanded
                    // image opens customization editing and returns early. Every other bound item
                    // reports an image click.
                    if (data.shouldShowCustomized &&
                        holder.currentData!!.showImage &&
                        !holder.currentData!!.useExpandedImage
                    ) {
                        // The edit call uses the holder's getItemIndex, while the image-click call
                        // below uses adapterPosition.
                        holder.interaction?.onClickEditCustomizations(
                            holder.currentData!!.orderItem,
                            holder.getItemIndex(),
                            false,
                        )
                        return
                    }
                    holder.interaction?.onImageClick(holder.currentData!!.orderItem, holder.adapterPosition)
                }
            }
        }
    }
}
