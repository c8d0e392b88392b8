/*
 * Routes a view click to one of many screen-specific handlers chosen by the integer clickType. The
 * branch casts payload and target to the types it expects. Most branches read button, image or
 * snippet data to find a click action and hand it to a listener, view model, presenter or action
 * resolver. Several branches also send tracking events. The listener holds only its three
 * constructor values, but some branches change the data objects they receive, such as an expanded
 * flag or a limit, before rebinding a view holder. Values 0 to 28 have their own branches, and any
 * other value falls to the removable bill item branch.
 */
package com.application.zomato.bookmarks.views.snippets.viewholders

import android.animation.ObjectAnimator
import android.text.TextUtils
import android.view.View

import com.application.zomato.app.uikit.resolveActionItem
import com.application.zomato.bookmarks.BookmarkActionHelper
import com.application.zomato.bookmarks.views.snippets.data.BookmarkCollectionActionSnippetData
import com.application.zomato.genericHeaderFragmentComponents.HomeListGenericHeaderFragment
import com.application.zomato.newRestaurant.view.ResMenuCartActivity
import com.application.zomato.newRestaurant.viewmodel.RestaurantHeaderViewModel
import com.application.zomato.pro.common.snippets.activationCodeBottomSheet.ProActivationCodeBottomSheet
import com.application.zomato.pro.planPage.v2.view.ProPlanPageV2Fragment
import com.application.zomato.red.screens.faq.GoldFAQActivity
import com.application.zomato.red.screens.refundMembership.view.ProMembershipRefundFragment
import com.application.zomato.tabbed.home.HomeActivity
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartPromoStrip.CartPromoStripData
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartPromoStrip.CartPromoStripViewHolder
import com.calvizo.calvizoCommonsKit.ui.snippets.typePrintSettings.PrintSettingData
import com.calvizo.calvizoCommonsKit.ui.snippets.typePrintSettings.PrintSettingsView
import com.calvizo.calvizoCommonsKit.ui.snippets.typePromoCard.PromoCardVH
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.EventTable
import com.library.zomato.ordering.crystalrevolution.postorderpayment.PostOrderPaymentBottomSheet
import com.library.zomato.ordering.data.OffersBottomSheetData
import com.library.zomato.ordering.data.PromoHeaderDataWrapper
import com.library.zomato.ordering.data.ResTabsHeaderData
import com.library.zomato.ordering.data.pro.ProApplyActivationCodeActionData
import com.library.zomato.ordering.deprecated.billInfo.BillItemData
import com.library.zomato.ordering.deprecated.billInfo.EditionKycOptionsObserver
import com.library.zomato.ordering.dine.commons.cart.DineCartPaymentFailureUIData
import com.library.zomato.ordering.dine.history.orderDetails.view.DineHistoryOrderActivity
import com.library.zomato.ordering.dine.paymentStatus.view.DinePaymentStatusFragment
import com.library.zomato.ordering.dine.suborderCart.view.DineSuborderCartFragment
import com.library.zomato.ordering.home.HomeActionUtils
import com.library.zomato.ordering.menucart.models.CartUserInfoData
import com.library.zomato.ordering.menucart.rv.data.PreviousOrderRailRVData
import com.library.zomato.ordering.menucart.rv.data.cart.CartCreditsData
import com.library.zomato.ordering.menucart.rv.data.cart.CartHeaderData
import com.library.zomato.ordering.menucart.rv.data.cart.CartLocationData
import com.library.zomato.ordering.menucart.rv.data.cart.CartOnTimeOrFreeData
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartRemovableBillItemWithPopupData
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationHeaderData
import com.library.zomato.ordering.menucart.rv.data.itemscard.ItemsCardRVData
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CardWithHeaderAndDescViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartActionViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartCreditsVH
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartItemViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartOrderItemVH
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartRemovableBillItemVH
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartUserInfoViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.GatewayFailureViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.ItemsCardViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.MenuCustomisationHeaderVH
import com.library.zomato.ordering.menucart.rv.viewholders.PreviousOrderViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.PromoHeaderVH
import com.library.zomato.ordering.uikit.UiKitTracker
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.uitracking.TrackingData2
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetType1Data

import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.t
import com.library.zomato.ordering.init.OrderActionHandler

/**
 * Click listener shared by many screens; [clickType] selects the handler,
 * [payload] and [target] are the objects that handler works on.
 */
class ActionClickListener(@JvmField val payload: Any?, @JvmField val clickType: Int, @JvmField val target: Any?) : View.OnClickListener {
    /**
     * Each branch casts with `as`, so payload and target must have exactly the types that branch
     * expects, or the click throws ClassCastException. Only a few casts accept null.
     */
    override fun onClick(v: View) {
        when (clickType) {
            0 -> {
                val data = payload as BookmarkCollectionActionSnippetData
                val collection = target as EditionKycTitleObserver
                // Nothing happens when the snippet has no action item. When it does, the shared
                // bookmark helper handles the action before the collection's interaction callback
                // is told.
                data.actionItemData?.let { actionData ->
                    BookmarkActionHelper.handleActionData(actionData.actionData)
                    collection.interaction?.onBookmarkActionClicked(actionData)
                }
            }
            1 -> {
                val btnData = payload as ButtonData
                val fragment = target as HomeListGenericHeaderFragment
                // Tracking runs before the lifecycle checks below, so a click is tracked even when
                // the fragment is detached and no action is resolved.
                t.h?.getTrackingProvider()?.trackClick(btnData)
                (if (fragment.isAdded) fragment else null)?.activity?.let { activity ->
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        // The action is resolved only when the fragment is added and its activity
                        // is neither finishing nor destroyed. This avoids starting navigation from
                        // a dead screen.
                        btnData.clickAction?.let { resolveActionItem(activity, it, null) }
                    }
                }
            }
            2 -> {
                val action: HomeActionUtils? = payload as HomeActionUtils?
                val button2: HeaderSnippetType1Data = target as HeaderSnippetType1Data
                // A null HomeActionUtils skips handling, but the tap on the bottom button is still
                // tracked on the next line.
                action?.let {
                    it.handleClickAction(button2.bottomButton?.clickAction)
                }
                UiKitTracker.trackEvent(button2.bottomButton, "tap", null, null, null)
            }
            3 -> {
                val actionItemData = payload as ActionItemData
                val resMenuCartActivity = target as ResMenuCartActivity
                // offersCount is 0 when the action data is not an OffersBottomSheetData or its id
                // list is null. For example, 4 offer ids send var2 "4" and var3 "false", while no
                // list sends "0" and "true".
                val data2 = actionItemData.actionData as? OffersBottomSheetData
                val offersCount: Int = data2?.offerIdList?.size ?: 0
                val builder = EventTable.Builder()
                builder.eventName = "O2MenuOfferButtonTapped"
                // A missing init model or resId gives the string "null" here, because toString on
                // a nullable value does not throw.
                builder.var1 = (resMenuCartActivity.resMenuInitModel?.resId).toString()
                builder.var2 = offersCount.toString()
                builder.var3 = (offersCount == 0).toString()
                builder.var4 = "header"
                JumboTracker.send(builder.build())
                // The event is sent before the menu fragment handles the offer action, and it is
                // sent even when getMenuFragment() returns null.
                resMenuCartActivity.getMenuFragment()?.handleOfferAction(actionItemData)
            }
            4 -> {
                val viewModel = payload as RestaurantHeaderViewModel
                val headerData = target as ResTabsHeaderData
                // The right button's action may be null. It is passed on as is, and the
                // interaction listener decides what to do with it.
                viewModel.interactionListener.handleClickAction(headerData.rightButton?.clickAction)
            }
            5 -> {
                // Delegates to the bottom sheet's companion handler, which also receives the
                // clicked view.
                ProActivationCodeBottomSheet.onApplyClick(payload as ProActivationCodeBottomSheet, target as ProApplyActivationCodeActionData, v)
            }
            6 -> {
                val eventsListener: ProPlanPageV2Fragment = payload as ProPlanPageV2Fragment
                val btn: ButtonData = target as ButtonData
                // The button is reported first and its click action is handled second. Both calls
                // are skipped if actionHandler is null.
                eventsListener.actionHandler?.onButtonClicked(btn)
                eventsListener.actionHandler?.handleClickAction(btn.clickAction)
            }
            7 -> {
                val buttonData = payload as ButtonData
                val activity = target as GoldFAQActivity
                // The action is resolved directly against the FAQ activity, with no lifecycle
                // check.
                buttonData.clickAction?.let { resolveActionItem(activity, it, null) }
            }
            8 -> {
                val buttonData = payload as ButtonData
                val fragment = target as ProMembershipRefundFragment
                // Both the view model notification and the fragment's handling run only when the
                // button has a click action.
                buttonData.clickAction?.let {
                    fragment.viewModel?.onButtonClicked(buttonData)
                    fragment.handleClickAction(it)
                }
            }
            9 -> {
                val homeActivity = target as HomeActivity
                // The same payload is also read as ImageData below, so in this branch it must be
                // usable as both types.
                t.h?.getTrackingProvider()?.trackClick(payload as TrackingData2)
                val viewModel = homeActivity.viewModel
                (payload as ImageData).clickAction?.let {
                    // postValue delivers the action to observers of clickActionLiveData on the
                    // main thread. This means the action is handled after this click returns, not
                    // inside it.
                    viewModel.clickActionLiveData.postValue(it)
                }
            }
            10 -> {
                val cd = payload as CartPromoStripData
                (target as CartPromoStripViewHolder).let {
                    // A button action on the promo header means the strip itself was tapped.
                    // Without one, the click is treated as a request to remove the promo.
                    if (cd.promoHeaderData?.button?.clickAction != null) {
                        it.listener?.onCartPromoStripClicked(cd)
                    } else {
                        it.listener?.onPromoRemoveClicked(cd)
                    }
                }
            }
            11 -> {
                // The target may be null, in which case the interaction receives a null choice
                // type.
                val data = target as PrintSettingData.SettingData.RightSectionData.ChoiceData?
                (payload as PrintSettingsView).interaction?.onColorSettingClicked(data?.choiceType)
            }
            12 -> {
                val promoCardVH = payload as PromoCardVH
                val buttonData = target as ButtonData
                // Only the action type is passed to the card's lambda, not the full click action.
                promoCardVH.actionTypeClickListener.invoke(buttonData.clickAction?.actionType)
            }
            13 -> {
                val postOrderBottomSheet = payload as PostOrderPaymentBottomSheet
                val manyItem = target as Ref.ObjectRef<ObjectAnimator?>
                // The sheet is dismissed first, and then any running animator held in the
                // reference is cancelled. The element is null when no animator was stored.
                postOrderBottomSheet.dismiss()
                manyItem.element?.cancel()
            }
            14 -> {
                val billInfoView = payload as EditionKycOptionsObserver
                val billItemData = target as BillItemData
                // Only the bill item type reaches the listener, so it must be enough to tell which
                // row was tapped.
                billInfoView.billItemClickListener?.onBillItemClicked(billItemData.billItemType)
            }
            15 -> {
                val activity = payload as DineHistoryOrderActivity
                val buttonData = target as ButtonData
                // This uses the same guard as branch 1: no action is handled once the activity is
                // finishing or destroyed.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    buttonData.clickAction?.let { action ->
                        OrderActionHandler.instance?.handleActionItem(activity, action, null)
                    }
                }
            }
            16 -> {
                val dineOrderStatusFragment = payload as DinePaymentStatusFragment
                val lastRepeatButton = target as ButtonData
                // The presenter may be null, and then the click does nothing.
                dineOrderStatusFragment.presenter?.handleClickAction(lastRepeatButton.clickAction)
            }
            17 -> {
                val failureData = payload as DineCartPaymentFailureUIData?
                val fragment = target as DineSuborderCartFragment
                // The retry runs only when failure data is present, but the failure view is hidden
                // in every case.
                failureData?.retryPaymentLambda?.invoke()
                fragment.pgFailure.visibility = View.GONE
            }
            18 -> {
                val itemsCardData = payload as ItemsCardRVData
                val viewHolder = target as ItemsCardViewHolder
                // The flag is toggled on the shared data object, so later rebinds of this card
                // keep the new state.
                itemsCardData.expanded = !itemsCardData.expanded
                var collapseCount = 0
                // A collapsed card shows only as many items as its collapse config allows
                if (!itemsCardData.expanded) {
                    // When the card has just expanded, collapseCount stays 0. For example,
                    // collapsing a card whose config says 3 passes 3, while expanding it passes 0.
                    itemsCardData.cardCollapseConfig?.collapseCount?.let { collapseCount = it }
                }
                viewHolder.updateVisibleItems(itemsCardData, collapseCount)
            }
            19 -> {
                val viewHolder = payload as MenuCustomisationHeaderVH
                val headerData = target as MenuCustomisationHeaderData
                // The subtitle is updated before the listener is told, and the listener receives
                // the holder's current data rather than the target.
                viewHolder.subtitleView.setText(headerData.subtitle1)
                viewHolder.listener.onHeaderClicked(viewHolder.getCurrentData())
            }
            20 -> {
                val viewHolder = payload as GatewayFailureViewHolder
                val buttonData = target as ButtonData
                // Nothing happens if the holder has no listener.
                viewHolder.listener?.onButtonClicked(buttonData)
            }
            21 -> {
                val railData = payload as PreviousOrderRailRVData
                val viewHolder = target as PreviousOrderViewHolder
                // Setting maxLimit to 0 changes the rail data before rebinding, so the rebind and
                // any later bind of the same object see the new limit.
                railData.maxLimit = 0
                viewHolder.bindRail(railData)
            }
            22 -> {
                val headerTextColor: PromoHeaderDataWrapper = payload as PromoHeaderDataWrapper
                (target as PromoHeaderVH).let { if (headerTextColor.promoHeaderData?.clickAction != null) {
                    it.listener?.onClickAction(headerTextColor.promoHeaderData?.clickAction)
                    // Tracking follows the chosen source: the header data when its own action is
                    // used, and the button data in the fallback.
                    UiKitTracker.trackEvent(headerTextColor.promoHeaderData, "tap", null, null, null) } else {
                    it.listener?.onClickAction(headerTextColor.promoHeaderData?.button?.clickAction)
                    UiKitTracker.trackEvent(headerTextColor.promoHeaderData?.button, "tap", null, null, null)
                } }
            }
            23 -> {
                (payload as CartCreditsVH).let { cv ->
                    (target as CartCreditsData).popupObject?.let {
                        // The popup is shown only when the credits data carries a popup object.
                        cv.listener.showPopup(it)}
                }
            }
            24 -> {
                val basePreferencesManager = payload as CartActionViewHolder
                // The header's click action is passed to the view holder's handler even when it is
                // null.
                basePreferencesManager.handleClickAction((target as CartHeaderData).clickAction)
            }
            25 -> {
                val viewHolder = payload as CartItemViewHolder
                val locationData = target as CartLocationData
                // The primary action's click action is null when the location data has no primary
                // action, and it is forwarded to the listener that way.
                viewHolder.listener?.onClickAction(locationData.primaryaction?.clickAction)
            }
            26 -> {
                val onTimeData = payload as CartOnTimeOrFreeData
                (target as CardWithHeaderAndDescViewHolder).let {
                    // TextUtils.isEmpty is true for both null and "", so details open only for a
                    // real item name.
                    if (!TextUtils.isEmpty(onTimeData.itemName)) {
                        it.showDetails(onTimeData)
                    }
                }
            }
            27 -> {
                val orderItemVH = payload as CartOrderItemVH
                val cartOrderItemData = target as CartOrderItemData
                // The holder's current adapter position goes with the order item so the listener
                // can find the row. The last argument is fixed to false in this branch.
                orderItemVH.listener?.onClickEditCustomizations(cartOrderItemData.orderItem, orderItemVH.getPositionInAdapter(), false)
            }
            28 -> {
                val cartUserInfoData = payload as CartUserInfoViewHolder
                // The user info's click action is handed to the view holder, which decides how to
                // resolve it.
                cartUserInfoData.handleClickAction((target as CartUserInfoData).clickAction)
            }
            else -> {
                // Any clickType other than 0 to 28, including negative values, lands here. The
                // payload must therefore be a CartRemovableBillItemWithPopupData.
                val observer = payload as CartRemovableBillItemWithPopupData
                val viewHolder = target as CartRemovableBillItemVH
                // The remove popup is shown only when the data has a popup object. The bill item
                // type is passed with it so the listener knows which charge to remove.
                observer.popupObject?.let { popupObject ->
                    val listener = viewHolder.listener
                    val billItemType = observer.billItemType
                    listener.showRemovePopup(popupObject, billItemType)
                }
            }
        }
    }
}
