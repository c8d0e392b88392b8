package com.application.zomato.app.uikit

import android.util.Log
import com.google.gson.Gson
import com.library.zomato.jumbo2.JumboTracker
import com.zomato.commons.network.GsonFactory
import com.zomato.ui.atomiclib.init.providers.AnalyticsTracker
import com.zomato.ui.atomiclib.init.providers.AtomicLibInitProvider
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.PerformanceAnalysisTrackerConfig
import java.lang.reflect.Type
import com.application.zomato.data.CustomBottomSheetActionData
import com.application.zomato.zomatoPay.success.models.ZomatoPayGoldRatingActionData
import com.google.gson.reflect.TypeToken
import com.library.zomato.ordering.dine.commons.DineRefreshCartActionData
import com.library.zomato.ordering.location.ChangeAppLocationData
import com.library.zomato.ordering.utils.CellItemBuilder
import com.zomato.android.zcommons.data.apiaction.ApiActionDataWithState
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.AddContactActionItemData
import com.zomato.ui.atomiclib.data.action.ApiActionData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.data.action.AuthActionData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.action.MapActionData
import com.zomato.ui.lib.data.action.RefreshPagesData
import com.zomato.ui.lib.data.action.UrlBrowserActionData

/**
 * What the app gives the design system and the kits at start-up ([com.library.zomato.ordering.utils.AppUtils.crashLogger]):
 * messages and exceptions go to Android's log, snippet tracking is recorded into [JumboTracker]'s queue
 * under the event type, and payloads are parsed with the app's shared Gson. An action's payload key (its type)
 * maps to the class its handlers read ([ACTION_DATA_TYPES], then the payment kit's [CellItemBuilder.getActionType]);
 * no list performance tracing is set up.
 */
class AtomicLibInitProviderImpl : AtomicLibInitProvider {

    private val tracker = object : AnalyticsTracker {
        override fun track(data: Any?, eventType: String) = JumboTracker.track(data, eventType)
        override fun trackClick(data: Any?) = track(data, "click")
        override fun trackImpression(data: Any?) = track(data, "impression")
        override fun trackEvent(data: Any?, eventType: String) = track(data, eventType)
    }

    override fun log(message: String?) {
        Log.i(TAG, message.orEmpty())
    }

    override fun log(tag: String?, message: String?) {
        Log.i(tag ?: TAG, message.orEmpty())
    }

    override fun logException(throwable: Throwable?) {
        Log.e(TAG, throwable?.message, throwable)
    }

    override fun logAndPrintException(throwable: Throwable?) {
        logException(throwable)
        throwable?.printStackTrace()
    }

    override fun getAnalyticsTracker(): AnalyticsTracker = tracker

    override fun getGson(): Gson = GsonFactory.getGson(null)

    override fun getTypeForKey(key: String?): Type? = key?.let { ACTION_DATA_TYPES[it] ?: CellItemBuilder.getActionType(it) }

    override fun getPerformanceAnalysisTrackerConfig(): PerformanceAnalysisTrackerConfig? = null

    private companion object {
        const val TAG = "ZomatoApp"

        /** The payload class of each action type, as the action handlers (ActionItemsResolver...) read it. */
        val ACTION_DATA_TYPES: Map<String, Type> = mapOf(
            "deeplink" to DeeplinkActionData::class.java,
            "api" to ApiActionData::class.java,
            "api_call_on_tap" to ApiCallActionData::class.java,
            // The cart's scheduling actions (CartFragmentViewModel.processActionData reads them as ApiCallActionData).
            "open_time_slot_selector" to ApiCallActionData::class.java,
            "clear_scheduling_slot" to ApiCallActionData::class.java,
            "api_call_with_state" to ApiActionDataWithState::class.java,
            "auth" to AuthActionData::class.java,
            "next_page_data_select_payment_method" to payments.zomato.paymentkit.paymentmethods.model.data.NextPageDataSelectPaymentMethod::class.java,
            "add_contact" to AddContactActionItemData::class.java,
            "alert" to AlertActionData::class.java,
            "change_app_location" to ChangeAppLocationData::class.java,
            "dining_refresh_cart" to DineRefreshCartActionData::class.java,
            "dismiss_page" to ActionItemData::class.java,
            "gold_rating" to ZomatoPayGoldRatingActionData::class.java,
            "open_custom_bottom_sheet" to CustomBottomSheetActionData::class.java,
            "open_cancel_order_bottom_sheet" to com.calvizo.calvizoCommonsKit.base.data.CancelOrderBottomSheetData::class.java,
            "open_map" to MapActionData::class.java,
            "url_in_browser" to UrlBrowserActionData::class.java,
            "action_list" to TypeToken.getParameterized(List::class.java, ActionItemData::class.java).type,
            "refresh_pages" to TypeToken.getParameterized(List::class.java, RefreshPagesData::class.java).type
        )
    }
}
