/*
 * Routes one view click to one of many screen-specific handlers. The integer click id chosen at
 * construction decides which branch runs and which concrete type the stored target is cast to.
 * Each branch casts target to a single holder, fragment, activity, sheet or function type, then
 * calls that object's listener, tracker, navigation or dismiss methods and returns. The pairing of
 * id and target type is a precondition: a mismatched pair fails at the cast with a
 * ClassCastException, and any id outside 0 to 28 falls to the generic form sheet branch. No state
 * is kept between clicks, and every value is read from the target's fields at click time.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.crystalrevolution.util.resolveActionItemIfPresent
import com.library.zomato.ordering.data.GenericFormBottomSheetData
import com.library.zomato.ordering.menucart.rv.viewholders.GatewayFailureViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.MenuItemListener
import com.library.zomato.ordering.menucart.rv.viewholders.MenuPromoTileViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.OrderPromoViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.RecommendedDishViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.SelectedLocationViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.TabHighlightStore
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartActionViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartInfoViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartOnTimeOrFreeViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartOrderItemViewHolder
import com.library.zomato.ordering.menucart.viewmodels.MenuPageViewModel
import com.library.zomato.ordering.menucart.views.BaseCartFragment
import com.library.zomato.ordering.menucart.views.BottomSheetHelperActivity
import com.library.zomato.ordering.menucart.views.EDVReviewFragment
import com.library.zomato.ordering.menucart.views.MenuCartActivity
import com.library.zomato.ordering.menucart.views.RepeatCustomisationFragment
import com.library.zomato.ordering.newpromos.view.PromoActivity
import com.library.zomato.ordering.newpromos.view.model.PromoVHData
import com.library.zomato.ordering.offerwall.view.PromoType2SnippetView
import com.library.zomato.ordering.offerwall.view.promoview3.PromoType3SnippetView
import com.library.zomato.ordering.order.ordersummary.OrderSummaryActivity
import com.library.zomato.ordering.orderscheduling.OrderSchedulingTabFragment
import com.library.zomato.ordering.personaldetails.PersonalDetailsFragment
import com.library.zomato.ordering.referralScratchCard.ReferralScratchCardDetailActivity
import com.library.zomato.ordering.searchv14.goldtoggle.GoldToggleViewHolder
import com.library.zomato.ordering.utils.ActionExecutor
import com.library.zomato.ordering.utils.ZUtilKT
import com.library.zomato.ordering.views.ClearCartBottomSheet
import com.library.zomato.ordering.views.InputTextApiCallListener
import com.library.zomato.ordering.views.InputTextBottomSheet
import com.library.zomato.ordering.views.genericformbottomsheet.GenericFormBottomSheet
import com.library.zomato.ordering.uikit.UiKitTracker
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.ui.android.countrychooser.CountryChooserActivity
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import org.json.JSONObject
import kotlin.jvm.functions.Function0

/**
 * Click listener that dispatches a click to one of several targets, selected by [clickId].
 */
class ViewHolderClickListener(val target: Any?, val clickId: Int) : View.OnClickListener {

    /**
     * The clicked view is only used by case 22, where it locates the list row that contains it.
     */
    override fun onClick(v: View) {

        // Exactly one branch runs per click, and each one ends by returning straight out of
        // onClick.
        when (clickId) {
            // The store's data is forwarded to its listener with no null checks on either.
            0 -> {
                val tabHighlightStore = target as TabHighlightStore
                tabHighlightStore.listener.onItemClicked(tabHighlightStore.data)
                return
            }
            1 -> {
                val menuItemListener = target as MenuItemListener
                // Nothing happens when the bound item has no menu item. The expanded flag is
                // evaluated as an argument before updateImageState runs, so the listener receives
                // the state from before the update.
                menuItemListener.itemData.menuItem?.let {
                    menuItemListener.listener?.onMenuItemImageClicked(it, menuItemListener.adapterPosition, menuItemListener.itemData.menuItem?.imageExpanded == true)
                    menuItemListener.updateImageState()
                }
                return
            }
            2 -> {
                val promoViewHolder = target as MenuPromoTileViewHolder
                // A holder with no promo bound ignores the tap.
                promoViewHolder.promo?.let {
                    promoViewHolder.listener?.onPromoClicked(it)
                }
                return
            }
            3 -> {
                val gatewayFailureViewHolder = target as GatewayFailureViewHolder
                // The listener receives null instead of any action data.
                gatewayFailureViewHolder.listener?.onActionClicked(null)
                return
            }
            4 -> {
                val orderPromoViewHolder = target as OrderPromoViewHolder
                // The tap is tracked before onPromoTapped runs, and a null promo passes null
                // tracking data.
                UiKitTracker.trackEvent(orderPromoViewHolder.promo?.displayCodeTagData, "tap", null, null, null)
                orderPromoViewHolder.onPromoTapped()
                return
            }
            5 -> {
                val recommendedDishViewHolder = target as RecommendedDishViewHolder
                recommendedDishViewHolder.recommendedItem?.let {
                    // The item's own position in the recommendation list is passed, not the
                    // adapter position.
                    recommendedDishViewHolder.listener.onMenuItemClicked(it, it.positionInRecommendationList)
                }
                return
            }
            6 -> {
                val cartSavingsViewHolder = target as CartSavingsViewHolder
                // The same bottom button data, which may be null, is both tracked and handed to
                // the interaction.
                UiKitTracker.trackEvent(cartSavingsViewHolder.currentData?.bottomButtonData, "tap", null, null, null)
                cartSavingsViewHolder.interaction?.onBottomButtonClicked(cartSavingsViewHolder.currentData?.bottomButtonData)
                return
            }
            7 -> {
                val selectedLocationViewHolder = target as SelectedLocationViewHolder
                selectedLocationViewHolder.listener.onLocationActionClicked()
                return
            }
            8 -> {
                val cartActionViewHolder = target as CartActionViewHolder
                // The holder's current data is passed without a check, and the call is skipped
                // when the listener is null.
                cartActionViewHolder.listener?.onClicked(cartActionViewHolder.data)
                return
            }
            9 -> {
                val cartOrderItemViewHolder = target as CartOrderItemViewHolder
                // Nothing is sent when no data is bound; the position comes from the holder's
                // adapterPosition.
                cartOrderItemViewHolder.currentData?.let {
                    cartOrderItemViewHolder.interaction?.onImageClick(it.orderItem, cartOrderItemViewHolder.adapterPosition)
                }
                return
            }
            10 -> {
                val cartInfoViewHolder = target as CartInfoViewHolder
                cartInfoViewHolder.clickHandler.handleClick()
                return
            }
            11 -> {
                val onTimeOrFreeViewHolder = target as CartOnTimeOrFreeViewHolder
                // When the item name is null or empty, the tap does nothing.
                if (!TextUtils.isEmpty(onTimeOrFreeViewHolder.data?.itemName)) {
                    // The box ends up checked only if the snippet was unselected and has no apply
                    // popup, with a null selected counting as false. For example, selected=false
                    // with no popup gives true, selected=false with a popup gives false, and
                    // selected=true gives false either way.
                    onTimeOrFreeViewHolder.checkBox.isChecked = !(onTimeOrFreeViewHolder.data?.selected
                        ?: false) && onTimeOrFreeViewHolder.data?.applyPopupObject == null
                    // The listener gets the new checkbox state, the amount defaulting to 0.0 and
                    // the name defaulting to empty. snippetType is force-unwrapped, so it must be
                    // non-null by this point, which is after the checkbox has already been
                    // changed.
                    onTimeOrFreeViewHolder.listener.onSnippetToggled(
                        onTimeOrFreeViewHolder.checkBox.isChecked,
                        onTimeOrFreeViewHolder.data?.amount ?: 0.0,
                        onTimeOrFreeViewHolder.data?.itemName ?: "",
                        onTimeOrFreeViewHolder.data?.applyPopupObject,
                        onTimeOrFreeViewHolder.data?.snippetType!!
                    )
                }
                return
            }
            12 -> {
                val cartFragment = target as BaseCartFragment
                // Cart visibility is set false first. With no activity attached, the back press is
                // skipped but the visibility change still applies.
                cartFragment.viewModel?.updateCartVisibility(false)
                cartFragment.fragmentActivity?.onBackPressed()
                return
            }
            13 -> {
                val bottomSheetHelperActivity = target as BottomSheetHelperActivity
                bottomSheetHelperActivity.onCloseClicked()
                return
            }
            14 -> {
                val edvReviewFragment = target as EDVReviewFragment
                // The cart refresh is skipped when the fragment has no view model.
                edvReviewFragment.viewModel?.refreshCart()
                return
            }
            15 -> {
                val menuCartActivity = target as MenuCartActivity
                menuCartActivity.updateNextButton()
                // updateNextButton always runs, but the click is tracked only when menuFragment
                // yields a MenuPageViewModel.
                menuCartActivity.getMenuFragment()?.get(MenuPageViewModel::class.java)?.let { viewModel ->
                    viewModel.eventTracker?.trackClick(
                        viewModel.sessionRepository?.resId.toString()
                    )
                }
                return
            }
            16 -> {
                val repeatCustomisationFragment = target as RepeatCustomisationFragment
                repeatCustomisationFragment.closeSheet()
                return
            }
            17 -> {
                val promoActivity = target as PromoActivity
                KeyboardHelper.hideKeyboard(promoActivity)
                promoActivity.onBackPressed()
                return
            }
            18 -> {
                val promoVHData = target as PromoVHData
                promoVHData.voucher.voucherCode
                return
            }
            19 -> {
                val promoType2SnippetView = target as PromoType2SnippetView
                // The right button handler runs before the tap is tracked. With no snippet data,
                // the tracker is handed null.
                promoType2SnippetView.handleRightButtonClick()
                UiKitTracker.trackEvent(promoType2SnippetView.snippetData?.bottomContainer?.rightButton, "tap", null, null, null)
                return
            }
            20 -> {
                val promoType3SnippetView = target as PromoType3SnippetView
                // As in case 19, handling comes before tracking, the reverse of the order used in
                // cases 4 and 6.
                promoType3SnippetView.handleClick()
                UiKitTracker.trackEvent(promoType3SnippetView.trackingData, "tap", null, null, null)
                return
            }
            21 -> {
                val orderSummaryActivity = target as OrderSummaryActivity
                orderSummaryActivity.onBackPressed()
                return
            }
            22 -> {
                val orderSchedulingTabFragment = target as OrderSchedulingTabFragment
                // The row holding the clicked view is scrolled into place. When v is not inside
                // any holder of this list, the position falls back to -1.
                orderSchedulingTabFragment.rvTimeSlots.smoothScrollToPosition(orderSchedulingTabFragment.rvTimeSlots.findContainingViewHolder(v)?.bindingAdapterPosition ?: -1)
                return
            }
            23 -> {
                val personalDetailsFragment = target as PersonalDetailsFragment
                // Under the standard Android result flow, the chosen country comes back through
                // the fragment's onActivityResult with request code 1037.
                personalDetailsFragment.startActivityForResult(
                    Intent(personalDetailsFragment.activity, CountryChooserActivity::class.java),
                    1037
                )
                return
            }
            24 -> {
                val referralScratchCardDetailActivity = target as ReferralScratchCardDetailActivity
                referralScratchCardDetailActivity.onBackPressed()
                return
            }
            25 -> {
                val goldToggleViewHolder = target as GoldToggleViewHolder
                // The toggle view's current state is flipped directly; no listener is called from
                // here.
                goldToggleViewHolder.toggleView.toggle()
                return
            }
            26 -> {
                // Any zero-argument function can be the target, and its return value is discarded.
                val function = target as Function0<*>
                function.invoke()
                return
            }
            27 -> {
                val clearCartBottomSheet = target as ClearCartBottomSheet
                // The tap is tracked first, then the top button's click action is forwarded, and
                // that action may be null.
                clearCartBottomSheet.trackAction(
                    "1"
                )
                clearCartBottomSheet.listener?.onButtonClicked(clearCartBottomSheet.sheetData?.topButton?.clickAction)
                // The flag is cleared before dismiss() so that the dismissal path already sees it
                // as false.
                clearCartBottomSheet.notifyOnDismiss = false
                clearCartBottomSheet.dismiss()
                return
            }
            28 -> {
                val inputTextBottomSheet = target as InputTextBottomSheet
                // The keyboard is hidden only while the sheet still has a view.
                inputTextBottomSheet.view?.let {
                    KeyboardHelper.hideKeyboardFromView(inputTextBottomSheet.context, it)
                }
                val feedbackTextInputSnippetData =
                    inputTextBottomSheet.feedbackTextInputSnippetData?.bottomButton
                // The trimmed typed text is sent as var3, or an empty string when the input field
                // or holder is missing.
                UiKitTracker.trackEvent(
                    feedbackTextInputSnippetData,
                    "tap",
                    hashMapOf("var3" to (inputTextBottomSheet.feedbackViewHolder?.feedbackReviewInputEditText?.text?.trim()?.toString()
                            ?: "")),
                    null,
                    null
                )
                val clickAction = inputTextBottomSheet.feedbackTextInputSnippetData?.bottomButton?.clickAction
                if (clickAction != null) {
                    // Actions run only while the host activity is neither finishing nor destroyed.
                    // Otherwise the tap only hides the keyboard and records tracking.
                    val activity = inputTextBottomSheet.activity?.takeIf { it.isFinishing.not() && !it.isDestroyed }
                    if (activity != null) {
                        val actionData = clickAction.actionData
                        if (actionData != null) {
                            // API call actions are sent from here with the sheet wrapped as the
                            // result listener. Any other action type is resolved against the live
                            // activity.
                            if (actionData is ApiCallActionData) {
                                // The overlay type is switched before the request is started.
                                inputTextBottomSheet.overlay?.setOverlayType(2)
                                // Adds the entered text to the original post body before making the call
                                val postBodyMap = ZUtilKT.jsonToMap(actionData.postBody)
                                // Any text_input entry already in the body is replaced by the
                                // trimmed typed text, or by an empty string when no input field
                                // exists.
                                postBodyMap["text_input"] =
                                    inputTextBottomSheet.feedbackViewHolder?.feedbackReviewInputEditText?.text?.trim()?.toString() ?: ""
                                val postBody = JSONObject(postBodyMap).toString()
                                // The request uses a copy carrying the rebuilt body, not the
                                // button's own action data.
                                ActionExecutor.executeApiCall(
                                    actionData.copy(postBody = postBody),
                                    InputTextApiCallListener(inputTextBottomSheet)
                                )
                            } else {
                                resolveActionItemIfPresent(clickAction, activity, null, null)
                            }
                        }
                    }
                }
                return
            }
            else -> {
                // Every id not matched above lands here, so in that case the target must be a
                // GenericFormBottomSheet.
                val genericFormBottomSheet = target as GenericFormBottomSheet
                // The sheet content is reloaded from its stored parent data. Nothing happens if
                // the view model or the parent data is null.
                genericFormBottomSheet.viewModel?.parentData?.let { parentData: GenericFormBottomSheetData ->
                    genericFormBottomSheet.viewModel?.loadBottomSheetContent(parentData)
                }
                return
            }
        }
    }

}
