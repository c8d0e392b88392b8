package com.library.zomato.ordering.menucart.viewmodels

import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.MutableLiveData as x
import androidx.lifecycle.MutableLiveData as z
import com.google.android.play.core.assetpacks.h1
import com.library.zomato.ordering.data.MakeOnlineOrderResponse
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.menucart.gold.views.GoldCartHelper
import com.library.zomato.ordering.menucart.helpers.CartHelper
import com.library.zomato.ordering.menucart.models.OrderItemTrackData
import com.library.zomato.ordering.menucart.repo.CartMode
import com.library.zomato.ordering.menucart.repo.CartRepoImpl
import com.library.zomato.ordering.menucart.repo.CartSharedModel
import com.library.zomato.ordering.menucart.rv.data.cart.CartDialogTrackingData
import com.library.zomato.ordering.menucart.rv.data.cart.CartHeaderData
import com.library.zomato.ordering.menucart.rv.data.cart.CartNextActionData
import com.library.zomato.ordering.menucart.rv.data.cart.CartRemovableBillItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartRemovableBillItemWithPopupData
import com.library.zomato.ordering.menucart.views.CartConfigMode
import com.library.zomato.ordering.searchv14.goldtoggle.TabFloatingViewData
import com.library.zomato.ordering.utils.AnalyticsTracker
import com.library.zomato.ordering.utils.AppUtils
import com.library.zomato.ordering.utils.CartUtils
import com.zomato.commons.common.ConsumableEvent
import com.zomato.commons.common.EventLiveData
import com.zomato.crystal.data.CrystalDataUtils
import com.zomato.library.paymentskit.PaymentKitHelper
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.ImageTextClickListener
import com.zomato.ui.lib.organisms.snippets.textbutton.TextButtonSnippetView
import kotlin.jvm.internal.t

class CartFragmentViewModel(
    cartMode: CartMode,
    paymentSDKClient: PaymentKitHelper,
    sharedModel: CartSharedModel,
) : ViewModel(),
    GoldCartHelper,
    TextButtonSnippetView.TextButtonClickListener,
    ImageTextClickListener {
    val cartRepo: CartRepoImpl
    val cartConfigMode: CartConfigMode
    val headerData: z<CartHeaderData>
    val nextActionData: z<CartNextActionData>
    val triggerEvent: EventLiveData<Void>
    val intentWithRequestCode: x<Pair<Intent, Int>>

    /**
     * var2 values of impressions already sent, used so each is sent once.
     */
    val pendingItemIds: HashSet<String> = hashSetOf()
    /**
     * Tracking calls queued by trackSuperAddonItemAddedOrRemoved, to be run later.
     */
    val pendingActions: HashSet<() -> Unit> = hashSetOf()

    val textEvent: x<ConsumableEvent<String>>
    val tabFloatingViewData: x<TabFloatingViewData>
    val cartCallback: CartCallback

    companion object

    /**
     * The flag is sent inverted: a user-triggered back press is recorded as "0", any other as "1".
     */
    fun trackBackButtonTapped(isUserTriggered: Boolean) {
        t.n(
            t.g_3, "O2CartBackButtonTapped", cartRepo.resId.toString(),
            if (isUserTriggered) "0" else "1", null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, cartConfigMode.name, null, 6291448,
        )
    }

    val defaultSource: String

    /**
     * A super add-on always uses its own source, even when shouldUseOtherSource is set. A null
     * source there gives "", not "cart".
     */
    fun getSuperAddOnSource(item: OrderItem, shouldUseOtherSource: Boolean): String {
        val source = if (item.isSuperAddOn) {
            item.superAddOnSource ?: ""
        } else if (shouldUseOtherSource) {
            defaultSource
        } else {
            "cart"
        }

        return source
    }

    fun trackCartOpened() {
        // Any exception while gathering the cart fields goes to h1.a0 instead of propagating to
        // the caller.
        try {
            AnalyticsTracker.trackCartOpened(
                cartRepo.cartTotal.toString(),
                cartRepo.cartSubtotal.toString(),
                cartRepo.minOrderValue.toString(),
                CartSharedModel.getTotalItemQuantity(cartRepo).toString(),
                cartRepo.selectedLocation.userAddress?.place?.placeType,
                cartRepo.cartVoucherDataProvider.voucherCode,
                cartRepo.initModel.cartSource,
                cartRepo.restaurant?.name,
                cartRepo.resId.toString(),
                cartRepo.restaurant?.canOrder()?.toString(),
                cartRepo.restaurant?.userRating?.aggregateRating,
                CartSharedModel.getTotalItemCount(cartRepo).toString(),
                cartRepo.cartTotalItem?.total_cost?.toString(),
                CartUtils.getCartTrackingValue().toString(),
                cartRepo.restaurant?.cuisines,
                cartRepo.restaurant?.costDisplay,
                cartRepo.restaurant?.averageDeliveryTimeDisplay,
                TextUtils.isEmpty(cartRepo.restaurant?.exclusiveZomatoText).toString(),
                cartRepo.isFlowSingleServe(),
            )
        } catch (e: Exception) {
            h1.a0(e)
        }
    }

    /**
     * The item's own limit action is used only when source is "item" and that action is non-null.
     * Otherwise the repository's max-quantity action for the source is returned.
     */
    fun getQuantityReachedAction(item: OrderItem?, source: String?): ActionItemData? =
        item?.takeIf { source == "item" }?.availableQuantityReachedAction
            ?: cartRepo.getMaxQuantityReachedAction(source, null)

    /**
     * With the tips promo, both amount fields carry tipsPromoAmount. Otherwise they carry
     * runnrTipAmount and totalTipAmount. A null order id is sent as "", and an unknown tip
     * selection as "false".
     */
    fun trackTipPaymentSuccess(response: MakeOnlineOrderResponse, useTipsPromo: Boolean) {
        t.n(
            t.g_3, "O2TipPaymentSuccess", cartRepo.resId.toString(), "cart", cartRepo.tipSource,
            (if (useTipsPromo) cartRepo.tipsPromoAmount else cartRepo.runnrTipAmount).toString(),
            (if (useTipsPromo) cartRepo.tipsPromoAmount else cartRepo.totalTipAmount).toString(),
            response.orderID ?: "", "", cartRepo.paymentDataProvider.getSelectedPaymentType(),
            (cartRepo.isTipSelected ?: false).toString(),
            useTipsPromo.toString(), null, null, null, null, null, null, null, null, null, null, isPickupMode(cartRepo), 4192256,
        )
    }

    /**
     * Lists every other item with a positive quantity as JSON, for example "[]" when nothing else
     * is in the cart. A null itemId excludes only items whose id is also null.
     */
    fun getOtherItemsJson(itemId: String?): String {
        val otherItems = CartHelper.getAllItems(cartRepo.selectedItems).filter {
            it.item_id != itemId && (it.quantity > 0)
        }.map {
            OrderItemTrackData(it.parentMenuName, it.item_name, it.item_id)
        }
        return CrystalDataUtils.adapterGson.toJson(otherItems)
    }

    /**
     * A missing payment provider or display name is sent as "".
     */
    fun trackSnackbarMessage(message: String?, messageFrom: String) {
        t.n(
            t.g_3, "cart_snackbar_message", message, cartRepo.cartTotal.toString(),
            cartRepo.paymentDataProvider?.selectedPaymentDisplayName ?: "", messageFrom, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 8388576,
        )
    }

    fun trackSuperAddonItemAddedOrRemoved(
        orderItem: OrderItem,
        position: Int?,
        isAdded: Boolean,
    ) {
        // Only items coming from a super add-on source are tracked.
        if (!isItemFromSuperAddOnSource(orderItem)) {
            return
        }
        // Skips tracking when the cart total is exactly 0.0.
        if (cartRepo.cartTotal == 0.0) {
            return
        }
        // An explicit position wins. Otherwise the rail is searched, giving -1 when the item is
        // absent and null when there is no rail data. These reach the event as "-1" or "null".
        val indexShown: Int? =
            position ?: cartRepo.recommendedData?.railData?.items?.indexOfFirst {
                it.itemId == orderItem.item_id
            }
        // The event is queued here, not sent. Only indexShown is fixed now. The cart total,
        // quantity, subtotal and other-items JSON are read when the lambda runs, so they reflect
        // the cart at that time. Each call adds a new lambda instance, so repeated taps are not
        // merged.
        pendingActions.add {
            t.g_3.l(
                CartDialogTrackingData(
                    "O2CartSuperaddonDishTapped",
                    cartRepo.resId.toString(),
                    orderItem.item_id,
                    orderItem.parentMenuName,
                    orderItem.unit_cost.toString(),
                    orderItem.quantity.toString(),
                    cartRepo.cartDataManager.utility.subTotal2?.total_cost.toString(),
                    cartRepo.cartTotal.toString(),
                    getOtherItemsJson(orderItem.item_id),
                    orderItem.isVeg.toString(),
                    orderItem.getTagSlugs()?.toString(),
                    orderItem.superAddOnSource,
                    indexShown.toString(),
                    isAdded.toString(),
                    orderItem.getImageUrl().isNotEmpty().toString(),
                    orderItem.isSuperAddOnThruCust.toString(),
                    null,
                    isPickupMode(cartRepo),
                    65536,
                    null,
                ),
            )
        }
    }

    fun trackSuperAddonImageTapped(orderItem: OrderItem, index: Int?) {
        if (!isItemFromSuperAddOnSource(orderItem)) {
            return
        }
        // No image-tap event while the cart total is exactly 0.0. The index is sent 1-based (index
        // 0 becomes "1"), and a null index is sent as "0".
        val txnValue = cartRepo.cartTotal.takeIf { it != 0.0 } ?: return
        t.n(
            t.g_3, "O2CartSuperaddonDishImageTapped", cartRepo.resId.toString(), orderItem.item_id,
            orderItem.parentMenuName, orderItem.unit_cost.toString(), orderItem.quantity.toString(),
            cartRepo.cartDataManager.utility.subTotal2?.total_cost.toString(), txnValue.toString(),
            getOtherItemsJson(orderItem.item_id), orderItem.isVeg.toString(), orderItem.getTagSlugs()?.toString(),
            orderItem.superAddOnSource, index?.plus(1)?.toString() ?: "0", null, orderItem.getImageUrl().isNotEmpty().toString(),
            null, null, null, null, null, null, isPickupMode(cartRepo), 4169728,
        )
    }

    fun trackSuperAddonImpression(orderItem: OrderItem, index: Int?, count: Int?) {
        if (!isItemFromSuperAddOnSource(orderItem)) {
            return
        }
        // Holds the cart total, not a category. No impression is tracked while the total is
        // exactly 0.0.
        val categoryId = cartRepo.cartTotal.takeIf { it != 0.0 } ?: return
        CartDialogTrackingData(
            "O2CartSuperaddonImpression",
            cartRepo.resId.toString(),
            orderItem.item_id,
            orderItem.parentMenuName,
            orderItem.unit_cost.toString(),
            orderItem.quantity.toString(),
            cartRepo.cartDataManager.utility.subTotal2?.total_cost.toString(),
            categoryId.toString(),
            getOtherItemsJson(orderItem.item_id),
            orderItem.isVeg.toString(),
            orderItem.getTagSlugs()?.toString(),
            orderItem.superAddOnSource,
            index?.plus(1)?.toString() ?: "0",
            count?.toString(),
            orderItem.getImageUrl().isNotEmpty().toString(),
            null,
            null,
            isPickupMode(cartRepo),
            98304,
            null,
        ).takeIf {
            // Each impression is sent only once per var2 value
            !it.var2.isNullOrBlank() && !pendingItemIds.contains(it.var2)
        }?.also { trackingData ->
            t.g_3.l(trackingData)
            // Added only after the event is sent, so an impression with a blank var2 is neither
            // sent nor remembered.
            trackingData.var2?.let(pendingItemIds::add)
        }
    }

    /**
     * Only the two removable bill item types are tracked. Null and other data are ignored.
     */
    fun trackExtraChargesTapped(data: UniversalRvData?) {
        when (data) {
            is CartRemovableBillItemData -> {
                t.n(
                    t.g_3, "O2CartExtraChargesTapped", cartRepo.resId.toString(), data.cost, data.removeText,
                    AppUtils.crashLogger?.getGson()?.toJson(data), null, null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, cartConfigMode.name, null, 6291424,
                )
            }
            is CartRemovableBillItemWithPopupData -> {
                t.n(
                    t.g_3, "O2CartExtraChargesTapped", cartRepo.resId.toString(), data.cost, data.removeText,
                    AppUtils.crashLogger?.getGson()?.toJson(data), null, null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, cartConfigMode.name, null, 6291424,
                )
            }
        }
    }

    class CartViewModelFactory(
        val cartMode: CartMode,
        val paymentSDKClient: PaymentKitHelper,
        val sharedModel: CartSharedModel,
    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * Ignores modelClass and always builds a CartFragmentViewModel from the factory's
         * arguments.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            CartFragmentViewModel(cartMode, paymentSDKClient, sharedModel) as T
    }
}
