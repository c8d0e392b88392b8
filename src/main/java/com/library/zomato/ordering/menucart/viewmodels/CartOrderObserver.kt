/*
 * Reacts to two unrelated LiveData streams from CartFragmentViewModel and writes results back into
 * that view model and its cartRepo. For gold changes it refreshes the selected items, gold card
 * and tip state. For a successful order it reads the cart to fire several analytics events, then
 * clears the selected items, publishes the order, resets stored state and saves the order off the
 * main thread. The order of those steps matters, because most tracking reads
 * cartRepo.selectedItems, which is emptied near the end. A failed order is handed to the view
 * model's failure handler.
 */
package com.library.zomato.ordering.menucart.viewmodels

import android.provider.Settings
import android.text.TextUtils
import androidx.lifecycle.Observer
import com.google.android.play.core.assetpacks.h1
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.data.MakeOnlineOrderResponse
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.location.LocationFacade
import com.library.zomato.ordering.menucart.gold.data.GoldCardRVData
import com.library.zomato.ordering.menucart.gold.data.GoldState
import com.library.zomato.ordering.menucart.repo.GoldPatchingUtils
import com.library.zomato.ordering.menucart.repo.NetworkResource
import com.library.zomato.ordering.utils.AnalyticsTracker
import com.library.zomato.ordering.utils.EventTracker
import com.zomato.commons.common.ConsumableEvent
import com.zomato.commons.common.TrackingEvent
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.events.EventBus
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.commons.network.NetworkAppContext
import com.zomato.crystal.data.CoroutineResultUtils
import com.zomato.crystal.data.ZomatoCrystalUtils
import com.zomato.ui.android.tracker.ZTracker
import kotlin.jvm.internal.t
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import org.json.JSONArray
import org.json.JSONObject
import payments.zomato.wallet.PaymentActionHandler
import unnamed.toTrackingData

// observerId 0 handles gold state changes, any other id handles the order placement result
class CartOrderObserver(val viewModel: CartFragmentViewModel, val observerId: Int) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (observerId) {
            0 -> {
                // The pair may be null; then the check below is false and the refresh still runs,
                // because null differs from UNLOCK_IN_PROGRESS.
                val goldState = it as Pair<GoldState, Int>?
                if (goldState?.second == 5) {
                    viewModel.cartRepo.isToUseGoldStatus = true
                }
                // While an unlock is still in progress the cart is not refreshed, so the refresh
                // happens once the state settles.
                if (goldState?.first != GoldState.UNLOCK_IN_PROGRESS) {
                    val list = mutableListOf<OrderItem>()
                    // The curator fills the fresh list from the current selections, and the list
                    // is then sent as a single event.
                    viewModel.cartDataCurator.addUpdatedItems(viewModel.cartRepo.selectedItems, list)
                    viewModel.goldStateLiveData.value = ConsumableEvent(list)
                    // The gold card event becomes null when the curator has no gold state data.
                    viewModel.goldCardEvent.value =
                        viewModel.cartDataCurator.getOrderGoldStateData()?.let(::GoldCardRVData)
                    viewModel.updateGoldElement()
                    // Tip and checkout state are cleared after every gold refresh so they are
                    // recomputed against the new prices.
                    viewModel.clearTipAndCheckout(null, false)
                }
            }
            else -> {
                // Unchecked cast: any value that is not a NetworkResource throws here.
                val response = it as NetworkResource<MakeOnlineOrderResponse>
                when (response.status) {
                    NetworkResource.Status.SUCCESS -> {
                        // A SUCCESS status is assumed to carry data; a null body throws here and
                        // none of the steps below run.
                        val result = response.data!!
                        val cartRepo = viewModel.cartRepo

                        // The marketing events fire only when the response has a non-empty tab id;
                        // TextUtils.isEmpty also treats a null id as empty.
                        if (!TextUtils.isEmpty(result.tab?.id)) {
                            // A null dishes list makes every dishes?.mapTo below pass null instead
                            // of a list.
                            val dishes = cartRepo.order.utility.dishes
                            val source =
                                cartRepo.menuSharedModel.menuCartInitModelProvider.trackingParams?.get("source")
                            // This one map serves as the properties of every builder-based event
                            // below. A null currency code is sent as an empty string, revenue and
                            // value both carry totalCost, and O2PromoApplied is true only when the
                            // promo state is exactly "applied".
                            val map = hashMapOf<String, Any?>().apply {
                                var str = cartRepo.currencyCode
                                if (str == null) {
                                    str = ""
                                }
                                put("af_currency", str)
                                val totalCost = cartRepo.totalCost
                                put("af_revenue", totalCost)
                                put("af_order_id", result.tab?.id)
                                put("value", totalCost)
                                var currencyCode = cartRepo.currencyCode
                                if (currencyCode == null) {
                                    currencyCode = ""
                                }
                                put("currency", currencyCode)
                                put(
                                        "O2PromoApplied",
                                        cartRepo.cartDataLiveData.value?.promoCodeLegacyData?.state == "applied"
                                )
                                put("PaymentMode", cartRepo.paymentDataProvider.selectedPaymentType)
                                put("OrderID", result.tab?.id)
                                put("source", source)
                            }

                            // One builder is reused for several events. Each event is built right
                            // after eventName is set, so a name must be assigned before its
                            // TrackingEvent is created.
                            val builder = TrackingEvent.Builder().apply {
                                properties = map
                                sendToAppsFlyer = true
                                sendToFirebase = true
                            }

                            // O2Sale is sent only for sale orders, and always before
                            // O2OrderPlaced.
                            if (result.isO2Sale) {
                                builder.eventName = "O2Sale"
                                EventTracker.trackEvent(
                                        TrackingEvent(builder),
                                        cartRepo.restaurant,
                                        dishes?.mapTo(ArrayList()) { it.toTrackingData() }
                                )
                            }

                            builder.eventName = "O2OrderPlaced"
                            EventTracker.trackEvent(
                                    TrackingEvent(builder),
                                    cartRepo.restaurant,
                                    dishes?.mapTo(ArrayList()) { it.toTrackingData() }
                            )

                            // The tracking source is compared as a plain string; a null source
                            // matches neither branch and adds no extra event.
                            if (source == "healthy") {
                                builder.eventName = "HealthyOrderPlaced"
                                EventTracker.trackEvent(
                                        TrackingEvent(builder),
                                        cartRepo.restaurant,
                                        dishes?.mapTo(ArrayList()) { it.toTrackingData() }
                                )
                            } else if (source == "intercity") {
                                builder.eventName = "IntercityOrderPlaced"
                                EventTracker.trackEvent(
                                        TrackingEvent(builder),
                                        cartRepo.restaurant,
                                        dishes?.mapTo(ArrayList()) { it.toTrackingData() }
                                )
                            }

                            // Two JSON strings are built from the selected items. For example, one
                            // item with slug "x" and quantity 2 gives ["x"] as ids and an array
                            // holding one object with id, quantity and item_price. Any exception
                            // turns the pair into null, so the purchase event below is still sent,
                            // just with null content fields.
                            val localServiceBusiness = try {
                                val jSONArray = JSONArray()
                                val arrayList = ArrayList<String>()
                                cartRepo.selectedItems.values
                                        .forEach { orderItemList ->
                                            orderItemList.forEach { orderItem ->
                                                JSONObject().apply {
                                                    put("id", orderItem.fbSlug)
                                                    put("quantity", orderItem.quantity)
                                                    put("item_price", orderItem.unit_cost)
                                                    jSONArray.put(this)
                                                }
                                                arrayList.add(orderItem.fbSlug)
                                            }
                                        }

                                Pair(
                                        ZomatoCrystalUtils.getAdapterGson().toJson(arrayList),
                                        jSONArray.toString()
                                )
                            } catch (e: Exception) {
                                null
                            }

                            // This purchase event uses its own builder with different properties
                            // and only the AppsFlyer flag set, and it goes through ZTracker rather
                            // than EventTracker.
                            val fbPlacedTracker =
                                    TrackingEvent.Builder().apply {
                                        properties =
                                                hashMapOf<String, Any?>(
                                                        "af_content_id" to
                                                                localServiceBusiness?.first,
                                                        "af_content" to localServiceBusiness?.second,
                                                        "af_content_type" to
                                                                "product,local_service_business",
                                                        "af_revenue" to
                                                                cartRepo.totalCost,
                                                        "fb_content_name" to
                                                                cartRepo.restaurant?.name,
                                                        "af_currency" to
                                                                (cartRepo.currencyCode ?: "")
                                                )
                                        eventName = "af_purchase"
                                        sendToAppsFlyer = true
                                    }
                            ZTracker.track(TrackingEvent(fbPlacedTracker))

                            // GroceryPurchase overwrites the shared builder's name again and is
                            // sent only when the restaurant's store type is "outlet".
                            if (cartRepo.restaurant?.storeType == "outlet") {
                                builder.eventName = "GroceryPurchase"
                                EventTracker.trackEvent(
                                        TrackingEvent(builder),
                                        cartRepo.restaurant,
                                        dishes?.mapTo(ArrayList()) { it.toTrackingData() }
                                )
                            }
                        }

                        // Any exception while gathering purchase details is caught here, so a
                        // tracking failure never stops the clean-up and save steps that follow.
                        try {
                            val purchaseTrackingData = viewModel.cartRepo.purchaseTrackingData
                            val paymentInstrumentText =
                                    viewModel.cartRepo.paymentDataProvider.paymentInstrument
                                            ?.displayText
                            val discountAmountForFbPurchase =
                                    GoldPatchingUtils.getDiscountAmountForFbPurchase(
                                            viewModel.cartRepo
                                    ).toString()
                            val patchingPriceForFbPurchase =
                                    GoldPatchingUtils.getPatchingPriceForFbPurchase(
                                            viewModel.cartRepo
                                    ).toString()
                            val totalDisplayCost = viewModel.cartRepo.totalCostItem?.display_cost
                            AnalyticsTracker.trackPurchaseDetails(
                                    purchaseTrackingData,
                                    paymentInstrumentText,
                                    discountAmountForFbPurchase,
                                    patchingPriceForFbPurchase,
                                    totalDisplayCost,
                                    viewModel.cartRepo.cartVoucherDataProvider.voucherInfoV14
                            )
                        } catch (e: Exception) {
                            h1.a0(e)
                        }

                        // Latitude and longitude, accuracy and the stored timestamp are sent only
                        // when location is ready; otherwise they become "0,0", "0" and "0".
                        val isLocationReady = LocationFacade.helpers.isLocationReady
                        // This must be read before selectedItems is cleared further down, or it
                        // would always be false.
                        val hasAddonRecommendation =
                                viewModel.cartRepo.selectedItems.values
                                        .any { itemList ->
                                            itemList.any { orderItem ->
                                                orderItem.itemAddedSource == "menu_addon_recommendation"
                                            }
                                        }

                        // The flow label is chosen in order: single serve gives "quick_meals",
                        // then pickup gives "takeaway", and anything else gives "delivery". The
                        // stored timestamp string must parse as a long, and the application
                        // context must be non-null for the ANDROID_ID lookup; either failure
                        // throws here, outside any try block.
                        t.g.n(
                                        "OrderPlaced",
                                        result.tab?.id ?: "",
                                        viewModel.cartRepo.resId.toString(),
                                        if (viewModel.cartRepo.isFlowSingleServe) {
                                            "quick_meals"
                                        } else if (viewModel.cartRepo.isPickupFlow()) {
                                            "takeaway"
                                        } else {
                                            "delivery"
                                        },
                                        viewModel.cartRepo.paymentDataProvider.selectedPaymentType,
                                        viewModel.cartRepo.paymentDataProvider.paymentInstrument
                                                ?.displayText,
                                        Settings.Secure.getString(
                                                NetworkAppContext.applicationContext!!.contentResolver,
                                                "android_id"
                                        ),
                                        viewModel.cartRepo.getCartTrackingData(),
                                        if (isLocationReady)
                                                "${LocationFacade.helpers.instance.locationStore.latitude},${LocationFacade.helpers.instance.locationStore.longitude}"
                                        else "0,0",
                                        if (isLocationReady)
                                                LocationFacade.helpers.instance.accuracy.toString()
                                        else "0",
                                        if (isLocationReady)
                                                java.lang.Long
                                                        .valueOf(
                                                                SharedPrefsHelper.getString(
                                                                        "timestamp",
                                                                        "0"
                                                                )
                                                        )
                                                        .toString()
                                        else "0",
                                        null,
                                        null,
                                        GoldPatchingUtils.getDiscountAmountForFbPurchase(viewModel.cartRepo)
                                                .toString(),
                                        null,
                                        GoldPatchingUtils.getPatchingPriceForFbPurchase(viewModel.cartRepo)
                                                .toString(),
                                        viewModel.cartRepo.getDiscountTrackingData(),
                                        if (hasAddonRecommendation) "1" else "0",
                                        viewModel.cartRepo.menuSharedModel
                                                .menuCartInitModelProvider
                                                .trackingParams
                                                ?.get("source"),
                                        LocationFacade.helpers.currentPlace?.placeCellId ?: "",
                                        null,
                                        isPickup = CartFragmentViewModel.isPickupMode(viewModel.cartRepo)
                                )

                        // The event is sent only for pro members, and its name depends on whether
                        // the cart has pro offer data.
                        if (OrderSDK.getInstance().isProMember()) {
                            AnalyticsTracker.trackEvent(
                                    if (viewModel.cartRepo.proOfferData == null)
                                            "ProMemberOrderPlacedNonPro"
                                    else "ProMemberOrderPlacedPro"
                            )
                        }

                        // Null tip amounts count as 0.0. The runnr tip and the tips promo are
                        // checked separately, so one order can report both, with false and true as
                        // the second argument.
                        if ((viewModel.cartRepo.runnrTipAmount?.toDouble() ?: 0.0) > 0.0) {
                            viewModel.trackTipPaymentSuccess(result, false)
                        }

                        if ((viewModel.cartRepo.tipsPromoAmount?.toDouble() ?: 0.0) > 0.0) {
                            viewModel.trackTipPaymentSuccess(result, true)
                        }

                        // Clearing happens only after every read of selectedItems above; moving it
                        // earlier would empty the tracked item lists and the addon flag.
                        viewModel.cartRepo.selectedItems.clear()
                        // postValue hands the order result to observers on the main thread later,
                        // not synchronously.
                        viewModel.onlineOrderLiveData.postValue(ConsumableEvent(result))

                        // Stored drop-off data is removed once the order has gone through.
                        SharedPrefsHelper.putString("menu_drop_off_data", null)
                        SharedPrefsHelper.putBoolean(
                                "false",
                                false
                        )
                        // Publishes a CommonsEvent keyed by the payment handler's reference
                        // identifier, with a null payload.
                        EventBus.post(
                                CommonsEvent(
                                        PaymentActionHandler.referenceIdentifier,
                                        null
                                )
                        )
                        // The order is saved only when it has an order ID, and the save runs on
                        // Dispatchers.IO so the database write stays off the main thread.
                        response.data?.let { order ->
                            order.orderID?.let { orderID ->
                                CoroutineResultUtils.getViewModelScope(viewModel).launch(Dispatchers.IO) {
                                    viewModel.saveOrderToDB(order, orderID)
                                }
                            }
                        }
                    }
                    NetworkResource.Status.ERROR -> {
                        // Failures skip every tracking and clean-up step; the view model handles
                        // the error value alone.
                        viewModel.handleMakeOrderFailure(response.error)
                    }
                    else -> {
                        // Any other status is ignored.
                        Unit
                    }
                }
            }
        }
    }
}
