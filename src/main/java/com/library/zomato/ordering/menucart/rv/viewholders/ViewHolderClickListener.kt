package com.library.zomato.ordering.menucart.rv.viewholders

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.crystalrevolution.util.resolveActionItemIfPresent
import com.library.zomato.ordering.data.GenericFormBottomSheetData
import com.library.zomato.ordering.menucart.rv.viewholders.GatewayFailureViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.MenuItemListener
import com.library.zomato.ordering.menucart.rv.viewholders.MenuPromoViewHolder2
import com.library.zomato.ordering.menucart.rv.viewholders.OrderPromoViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.RecommendedDishViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.SelectedLocationViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.TabHighlightStore
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartActionViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartInfoViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartOnTimeOrFreeViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartOrderItemViewHolder
import com.library.zomato.ordering.menucart.viewmodels.MenuCartViewModel2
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

    override fun onClick(v: View) {

        // Each clickId pairs with exactly one target type, and target is cast with an unchecked
        // `as`, so a mismatched pair throws ClassCastException on the click. Any id outside 0..28
        // falls through to the else branch and is treated as a GenericFormBottomSheet.
        when (clickId) {
            0 -> {
                val it0 = target as TabHighlightStore
                it0.listener.onItemClicked(it0.data)
                return
            }
            1 -> {
                val it1 = target as MenuItemListener
                it1.itemData.menuItem?.let {
                    // The last argument is true only when imageExpanded is true, and null counts
                    // as false. updateImageState runs after the listener and only when menuItem is
                    // non-null.
                    it1.listener?.onMenuItemImageClicked(it, it1.adapterPosition, it1.itemData.menuItem?.imageExpanded == true)
                    it1.updateImageState()
                }
                return
            }
            2 -> {
                val it2 = target as MenuPromoViewHolder2
                it2.promo?.let {
                    it2.listener?.onPromoClicked(it)
                }
                return
            }
            3 -> {
                val it3 = target as GatewayFailureViewHolder
                it3.listener?.onActionClicked(null)
                return
            }
            4 -> {
                val it4 = target as OrderPromoViewHolder
                UiKitTracker.trackEvent(it4.promo?.displayCodeTagData, "tap", null, null, null)
                it4.onPromoTapped()
                return
            }
            5 -> {
                val it5 = target as RecommendedDishViewHolder
                it5.recommendedItem?.let {
                    it5.listener.onMenuItemClicked(it, it.positionInRecommendationList)
                }
                return
            }
            6 -> {
                val it6 = target as CartSavingsViewHolder
                // The tap is recorded and the listener called even when savingsData is null, in
                // which case both receive null.
                UiKitTracker.trackEvent(it6.currentData?.bottomButtonData, "tap", null, null, null)
                it6.interaction?.onBottomButtonClicked(it6.currentData?.bottomButtonData)
                return
            }
            7 -> {
                val it7 = target as SelectedLocationViewHolder
                it7.listener.onLocationActionClicked()
                return
            }
            8 -> {
                val it8 = target as CartActionViewHolder
                it8.listener?.onClicked(it8.data)
                return
            }
            9 -> {
                val it9 = target as CartOrderItemViewHolder
                it9.currentData?.let {
                    it9.interaction?.onImageClick(it.orderItem, it9.adapterPosition)
                }
                return
            }
            10 -> {
                val it10 = target as CartInfoViewHolder
                it10.clickHandler.handleClick()
                return
            }
            11 -> {
                val it11 = target as CartOnTimeOrFreeViewHolder
                // When itemName is null or empty, the click neither changes the checkbox nor
                // notifies the listener.
                if (!TextUtils.isEmpty(it11.data?.itemName)) {
                    // The box becomes checked only if the snippet was not already selected and has
                    // no apply popup, and a null selected counts as unselected. For example,
                    // selected=false with no popup gives checked, while selected=true gives
                    // unchecked either way.
                    it11.checkBox.isChecked = !(it11.data?.selected
                        ?: false) && it11.data?.applyPopupObject == null
                    // The listener gets the state just written to the checkbox. A missing amount
                    // is reported as 0.0 and a missing name as an empty string.
                    it11.listener.onSnippetToggled(
                        it11.checkBox.isChecked,
                        it11.data?.amount ?: 0.0,
                        it11.data?.itemName ?: "",
                        it11.data?.applyPopupObject,
                        it11.data?.snippetType!!
                    )
                }
                return
            }
            12 -> {
                val it12 = target as BaseCartFragment
                // Cart visibility is turned off before the host activity handles back.
                it12.viewModel?.updateCartVisibility(false)
                it12.fragmentActivity?.onBackPressed()
                return
            }
            13 -> {
                val it13 = target as BottomSheetHelperActivity
                it13.onCloseClicked()
                return
            }
            14 -> {
                val it14 = target as EDVReviewFragment
                it14.viewModel?.refreshCart()
                return
            }
            15 -> {
                val it15 = target as MenuCartActivity
                it15.updateNextButton()
                // updateNextButton always runs, but the click is tracked only when menuFragment
                // yields a MenuCartViewModel2.
                it15.getMenuFragment()?.get(MenuCartViewModel2::class.java)?.let { viewModel ->
                    viewModel.eventTracker?.trackClick(
                        viewModel.sessionRepository?.resId.toString()
                    )
                }
                return
            }
            16 -> {
                val it16 = target as RepeatCustomisationFragment
                it16.closeSheet()
                return
            }
            17 -> {
                val it17 = target as PromoActivity
                // The keyboard is hidden before the activity handles back.
                KeyboardHelper.hideKeyboard(it17)
                it17.onBackPressed()
                return
            }
            18 -> {
                val it18 = target as PromoVHData
                it18.voucher.voucherCode
                return
            }
            19 -> {
                val it19 = target as PromoType2SnippetView
                // Here the handler runs before the tap is recorded, as in the next branch; the
                // order-promo branch records first.
                it19.handleRightButtonClick()
                UiKitTracker.trackEvent(it19.snippetData?.bottomContainer?.rightButton, "tap", null, null, null)
                return
            }
            20 -> {
                val it20 = target as PromoType3SnippetView
                it20.handleClick()
                UiKitTracker.trackEvent(it20.trackingData, "tap", null, null, null)
                return
            }
            21 -> {
                val it21 = target as OrderSummaryActivity
                it21.onBackPressed()
                return
            }
            22 -> {
                val it22 = target as OrderSchedulingTabFragment
                // -1 is passed whenever the lookup on the clicked view yields null.
                it22.rvTimeSlots.smoothScrollToPosition(it22.rvTimeSlots.findContainingViewHolder(v)?.bindingAdapterPosition ?: -1)
                return
            }
            23 -> {
                val it23 = target as PersonalDetailsFragment
                it23.startActivityForResult(
                    Intent(it23.activity, CountryChooserActivity::class.java),
                    1037
                )
                return
            }
            24 -> {
                val it24 = target as ReferralScratchCardDetailActivity
                it24.onBackPressed()
                return
            }
            25 -> {
                val it25 = target as GoldToggleViewHolder
                it25.toggleView.toggle()
                return
            }
            26 -> {
                // Any zero-argument function is accepted, and its return value is discarded.
                val it26 = target as Function0<*>
                it26.invoke()
                return
            }
            27 -> {
                val it27 = target as ClearCartBottomSheet
                it27.trackAction(
                    "1"
                )
                // The listener gets the top button's action before the sheet is dismissed. A null
                // action is still passed through.
                it27.listener?.onButtonClicked(it27.sheetData?.topButton?.clickAction)
                // This is set to false before dismiss() is called, so the dismissal runs with it
                // already off. Swapping the two lines would dismiss with it still on.
                it27.notifyOnDismiss = false
                it27.dismiss()
                return
            }
            28 -> {
                val it28 = target as InputTextBottomSheet
                it28.view?.let {
                    KeyboardHelper.hideKeyboardFromView(it28.context, it)
                }
                val feedbackTextInputSnippetData =
                    it28.feedbackTextInputSnippetData?.bottomButton
                UiKitTracker.trackEvent(
                    feedbackTextInputSnippetData,
                    "tap",
                    hashMapOf("var3" to (it28.feedbackViewHolder?.feedbackReviewInputEditText?.text?.trim()?.toString()
                            ?: "")),
                    null,
                    null
                )
                val clickAction = it28.feedbackTextInputSnippetData?.bottomButton?.clickAction
                if (clickAction != null) {
                    // The action runs only while the hosting activity is neither finishing nor
                    // destroyed. Otherwise this click only hides the keyboard and records the tap.
                    val activity = it28.activity?.takeIf { it.isFinishing.not() && !it.isDestroyed }
                    if (activity != null) {
                        val actionData = clickAction.actionData
                        // A click action without actionData does nothing beyond the keyboard and
                        // tracking steps above.
                        if (actionData != null) {
                            if (actionData is ApiCallActionData) {
                                it28.overlay?.setOverlayType(2)
                                // Adds the entered text to the original post body before making the call
                                val postBodyMap = ZUtilKT.jsonToMap(actionData.postBody)
                                // The trimmed input replaces any "text_input" key already in the
                                // post body, and an empty field sends an empty string.
                                postBodyMap["text_input"] =
                                    it28.feedbackViewHolder?.feedbackReviewInputEditText?.text?.trim()?.toString() ?: ""
                                val postBody = JSONObject(postBodyMap).toString()
                                // URL and post params are passed through unchanged; only the body
                                // carries the entered text.
                                ActionExecutor.executeApiCall(
                                    actionData.copy(postBody = postBody),
                                    InputTextApiCallListener(it28)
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
                val it29 = target as GenericFormBottomSheet
                // Content is reloaded only when the view model has parent data.
                it29.viewModel?.parentData?.let { parentData: GenericFormBottomSheetData ->
                    it29.viewModel?.loadBottomSheetContent(parentData)
                }
                return
            }
        }
    }

}
