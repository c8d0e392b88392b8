package com.library.zomato.ordering.menucart.viewmodels

import android.content.Intent
import android.os.Build
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.application.zomato.R
import com.google.android.play.core.assetpacks.h1
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.AppErrorMetric
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.data.MakeOnlineOrderResponse
import com.library.zomato.ordering.data.NonAvailableOrderItem
import com.library.zomato.ordering.db.SavedCartIdentifier
import com.library.zomato.ordering.menucart.gold.views.GoldCartHelper
import com.library.zomato.ordering.menucart.repo.CartRepoImpl
import com.library.zomato.ordering.menucart.repo.CartSharedModel
import com.library.zomato.ordering.menucart.repo.OrderCustomErrorCodes
import com.library.zomato.ordering.menucart.rv.data.cart.CartDialogData
import com.library.zomato.ordering.menucart.rv.data.cart.CartHeaderData
import com.library.zomato.ordering.utils.SCREEN_FAILURE_TYPE
import com.library.zomato.ordering.utils.CartUtils
import com.library.zomato.ordering.utils.ScreenFailureLogger
import com.zomato.commons.common.ConsumableEvent
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.crystal.data.ZomatoCrystalUtils
import com.zomato.library.paymentskit.PaymentKitHelper
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.ImageTextClickListener
import com.zomato.ui.lib.organisms.snippets.textbutton.TextButtonSnippet.TextButtonClickListener
import java.text.DecimalFormat
import kotlin.jvm.internal.t
import kotlin.Pair
import kotlin.Triple
import payments.zomato.paymentkit.basePaymentHelper.CartPaymentFailureData
import payments.zomato.paymentkit.basePaymentHelper.NextActionType

class CartFragmentViewModel : ViewModel, GoldCartHelper, TextButtonClickListener, ImageTextClickListener {
    var paymentSDKClient: PaymentKitHelper
    val cartRepo: CartRepoImpl
    val paymentFailureEvent = MutableLiveData<ConsumableEvent<Pair<Boolean, CartPaymentFailureData>>>()
    val errorEvent = MutableLiveData<ConsumableEvent<Pair<Int, String>>>()
    val cartTripleEvent = MutableLiveData<ConsumableEvent<Triple<Int, String, String>>>()
    val cartHeaderLiveData = MutableLiveData<CartHeaderData>()
    val cartTitleLiveData: androidx.lifecycle.MutableLiveData<*>


    /**
     * Dispatches on the runtime type of failureData. OrderCustomErrorCodes is neither shown nor
     * logged, while null falls into the last branch and is logged as "nullOther case error".
     */
    fun handleMakeOrderFailure(failureData: Any?) {
        if (failureData is CartPaymentFailureData) {
            val paymentFailureData = failureData
            // A missing user address is sent as "0.0,0.0" rather than being left out.
            t.n("O2PaymentFailedPage",
                    cartRepo.resId.toString(), cartRepo.paymentDataProvider.selectedPaymentName, cartRepo.cartTrackingId,
                    paymentFailureData.message ?: "",
                    (cartRepo.selectedLocation.userAddress?.latitude ?: 0.0).toString() + ","+ (cartRepo.selectedLocation.userAddress?.longitude
                            ?: 0.0),null,null,null,null,null,
                    null,null,null,null,null,
                    null,null,null,null,null, isPickupMode(cartRepo));
            // Wrapped in ConsumableEvent so an observer reacts once, and posted so this can run
            // off the main thread. This class only ever posts true as the first value.
            paymentFailureEvent.postValue(ConsumableEvent(Pair(true,failureData)))
            val screenFailureType = SCREEN_FAILURE_TYPE.MAKE_ORDER_SCREEN_FAILURE
            ScreenFailureLogger.logScreenFailure(screenFailureType, "Failure in postMakeOrderError",
                    "order/make.json", paymentFailureData.message ?: "Something related to payments got broken")
            JumboTracker.logAppErrorMetric(AppErrorMetric.Builder().apply {
                            facility = screenFailureType.name
                            networkFlavour = ZomatoCrystalUtils.getNetworkFlavor()
                            networkId = ZomatoCrystalUtils.getNetworkId()
                            deviceManufactureAndModel = "${Build.MANUFACTURER} ${Build.MODEL}"
                            osVersion = Build.VERSION.SDK_INT.toString()
                            latencyDetails = NetworkUtils.getLatencyDetails()
                            metricDetails = NetworkUtils.getMetricDetails()
                            description = "Failure in postMakeOrderError : " + (paymentFailureData.message ?: "Something related to payments got broken")
                            passThroughFlow = ZomatoCrystalUtils.getAppPackageKey()
                            connectionType = NetworkUtils.getConnectionType()
                        }.build(), "order/make.json")
        } else if (failureData is MakeOnlineOrderResponse) {
            val response = failureData
            try {
                // An error popup takes precedence, so the code-based handling below is skipped
                // whenever one is present.
                if (response.getErrorPopup() != null) {
                    processActionData(ActionItemData("show_snippet_popup", (response.getErrorPopup())), null)
                }
                else {
                    // Codes not listed here, such as 1, 8 or 12, raise no UI event but are still
                    // logged below.
                    when (response.getCode()) {
                        2 -> {
                            val errorMessage = Pair(cartRepo.resId, response.getMessage())
                            errorEvent.postValue(ConsumableEvent(errorMessage))
                            val restTabs = response.getTab()
                            if(restTabs!=null) {
                                val context = OrderSDK.getInstance().applicationContext
                                val restTabsId = restTabs.getId()
                                val singleDecimalFormat: DecimalFormat = CartUtils.singleDecimalFormat
                                // The tab broadcast goes out only when the tab id is non-empty.
                                // LocalBroadcastManager delivers it within this process only.
                                if (!TextUtils.isEmpty(restTabsId)) {
                                    val intent = Intent("gcm-push-tab-notification")
                                    intent.putExtra("tab_id", restTabsId)
                                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                                }
                            }
                        }
                        // Codes 3 and 4 post the same triple: restaurant id, message and the
                        // pickup delivery mode value.
                        3 -> cartTripleEvent.postValue(ConsumableEvent(Triple(cartRepo.resId, response.getMessage(),
                                cartRepo.initModel.restaurantData.getDeliveryModePickup())))
                        4 -> cartTripleEvent.postValue(ConsumableEvent(Triple(cartRepo.resId, response.getMessage(),
                                cartRepo.initModel.restaurantData.getDeliveryModePickup())))
                        5 -> postCartDialog(CartDialogData(ResourceHelper.getString(R.string
                                .quick_reorder_alert_title), response.getMessage(), "",
                                ResourceHelper.getString(R.string.ok), ResourceHelper.getString(R.string.cancel),
                                false, NextActionType.MAKE_FORCED_ORDER))
                        6 -> showOrderPlaceError(response.getMessage())
                        // Codes 6, 7 and 9 all end in showOrderPlaceError with the server message.
                        7,
                        9 -> showOrderPlaceError(response.getMessage())
                        10 -> postCartDialog(CartDialogData("", response.getMessage(), "",
                                ResourceHelper.getString(R.string.ok), "", false,
                                NextActionType.CLOSE_CART))
                        11 -> postCartDialog(CartDialogData("", response.getMessage(), "",
                                ResourceHelper.getString(R.string.ok), ResourceHelper.getString(R.string.cancel), false,
                                NextActionType.ADD_PHONE))
                        14 -> {
                            val failureMessage = response.getMessage()
                            val popup = response.popup
                            // A server-supplied popup takes precedence over the plain message
                            // dialog.
                            if (popup != null){
                                postCartDialog(toCartDialogData(popup))
                            }
                            else if(TextUtils.isEmpty(failureMessage)){
                                postCartDialog(createOkDialogData(ListUtils.nullSafeString(failureMessage),
                                        NextActionType.REVERT_GOLD_UNLOCK))
                            }
                        }
                        15 -> postCartDialog(CartDialogData("", response.getMessage(), "",
                                ResourceHelper.getString(R.string.ok), "", false,
                                NextActionType.CALCULATE_CART))
                        // The popup fields are read with safe calls, but cancellable uses !!. A
                        // response without a popup throws here, and the catch below absorbs it.
                        16 -> postCartDialog(CartDialogData(response.getPopup()?.title,
                                response.getPopup()?.message,response.getPopup()?.image,response.getPopup()?.postivedialogActionItem?.text,
                                response.getPopup()?.negativedialogActionItem?.text,response.getPopup()!!.cancellable,NextActionType.MAKE_FORCED_ORDER
                                ,NextActionType.NONE ,response.getPopup()?.negativedialogActionItem?.deeplink))
                    }
                }
                // Clear the pending make-order marker once a successful response arrives
                if (response.getCode() != 5 && response.getStatus() != null &&
                        response.isStatusSuccessful() && SharedPrefsHelper.containsKey("initiated_order_make_call_timestamp")) {
                    // Code 5 is excluded because it asks the user to confirm a forced order, so
                    // the make call is still pending and the marker stays.
                    SharedPrefsHelper.removeKey("initiated_order_make_call_timestamp")
                }
            }
            catch (jsonException: Exception) {
                // Any exception from the handling above is caught here, so the failure logging
                // that follows always runs for a MakeOnlineOrderResponse.
                h1.a0(jsonException);
            }
            // This runs for every MakeOnlineOrderResponse, whatever its status. For code 6 the
            // detail reads "Code recieved is6", with no space before the number.
            val screenFailureType = SCREEN_FAILURE_TYPE.MAKE_ORDER_SCREEN_FAILURE
            ScreenFailureLogger.logScreenFailure(screenFailureType, "Failure in postMakeOrderError",
                    "order/make.json", "Code recieved is" + response.getCode()
            )
            JumboTracker.logAppErrorMetric(AppErrorMetric.Builder().apply {
                            facility = screenFailureType.name
                            networkFlavour = ZomatoCrystalUtils.getNetworkFlavor()
                            networkId = ZomatoCrystalUtils.getNetworkId()
                            deviceManufactureAndModel = "${Build.MANUFACTURER} ${Build.MODEL}"
                            osVersion = Build.VERSION.SDK_INT.toString()
                            latencyDetails = NetworkUtils.getLatencyDetails()
                            metricDetails = NetworkUtils.getMetricDetails()
                            description = "Failure in postMakeOrderError :" + "Code recieved is" + response.getCode()
                            passThroughFlow = ZomatoCrystalUtils.getAppPackageKey()
                            connectionType = NetworkUtils.getConnectionType()
                        }.build(), "order/make.json")
        }
        else if (failureData !is OrderCustomErrorCodes) {
            // Every remaining type other than OrderCustomErrorCodes is recorded through its
            // toString, for example "nullOther case error".
            val screenFailureType = SCREEN_FAILURE_TYPE.MAKE_ORDER_SCREEN_FAILURE
            ScreenFailureLogger.logScreenFailure(screenFailureType, "Failure in postMakeOrderError",
                    "order/make.json", "${failureData}Other case error")
            JumboTracker.logAppErrorMetric(AppErrorMetric.Builder().apply {
                facility = screenFailureType.name
                networkFlavour = ZomatoCrystalUtils.getNetworkFlavor()
                networkId = ZomatoCrystalUtils.getNetworkId()
                deviceManufactureAndModel = "${Build.MANUFACTURER} ${Build.MODEL}"
                osVersion = Build.VERSION.SDK_INT.toString()
                latencyDetails = NetworkUtils.getLatencyDetails()
                metricDetails = NetworkUtils.getMetricDetails()
                description = "Failure in postMakeOrderError : ${failureData}Other case error"
                // In this branch only, the package key is passed through resolvePassThroughFlow
                // before it is recorded.
                passThroughFlow = ZomatoCrystalUtils.getInstance().resolvePassThroughFlow(ZomatoCrystalUtils.getAppPackageKey())
                connectionType = NetworkUtils.getConnectionType()
            }.build(), "order/make.json");
        }
    }

    /**
     * Tag 8 handles unavailable items with no list and true. Tag 12 acts only for an INSTANT_CART.
     * Tag 3 passes the inverse of isMoveAllCheck. Any other tag only records the click.
     */
    fun handleOosDialogClick(identifier: Int, tag: Int, oosList: List<NonAvailableOrderItem.Container>?, isMoveAllCheck: Boolean, loggingInfo: String?) {
        val repo = cartRepo
        if (tag == 8) {
            repo.handleUnavailableItems(null, true)
        }
        else if (tag == 12 && SavedCartIdentifier.INSTANT_CART == repo.cartIdentifier) {
            repo.handleUnavailableItems(oosList, false)
        }
        else if (tag == 3) {
            repo.handleUnavailableItems(oosList, !isMoveAllCheck)
        }
        // The click is tracked for every tag. The item ids are sent as a list string such as
        // "[101, 102]", or null when oosList is null.
        t.n("CartOOSDialogClick",
                identifier.toString(), tag.toString(), isMoveAllCheck.toString(), loggingInfo, if (oosList != null) oosList.map{it.item.id}.toString() else null)
    }

    companion object

    /**
     * Lets the ViewModel be built with its cart mode, payment client and shared model as
     * constructor arguments.
     */
    class CartViewModelFactory(val cartMode: com.library.zomato.ordering.menucart.repo.CartMode,
                                 val paymentSDKClient: PaymentKitHelper, val sharedModel: CartSharedModel): ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored and a CartFragmentViewModel is always built. The unchecked
            // cast holds only when that class is the one requested.
            return CartFragmentViewModel(cartMode,paymentSDKClient,sharedModel) as T
        }
    }
}
