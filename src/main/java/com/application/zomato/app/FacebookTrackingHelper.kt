/*
 * Converts app analytics events into Facebook App Events calls. Both send methods launch a
 * coroutine in the background scope and run logEventToFacebook there, so the caller does not wait
 * for the logging. The bulk variant catches exceptions per event, so one failing event does not
 * stop the rest.
 */
package com.application.zomato.app

import android.os.Bundle
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.google.android.play.core.assetpacks.h1
import com.zomato.commons.common.ZAnalyticEvent
import com.zomato.commons.concurrency.ConcurrencyDispatchers
import com.zomato.commons.logging.ZLogger
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.util.Currency

object FacebookTrackingHelper {

    @JvmField
    val LOGGER: ZLogger = ZLogger(null)

    fun logEventToFacebook(facebookLogger: AppEventsLogger, event: ZAnalyticEvent) {
        val params = Bundle()
        // Only keys present in the event are copied; fb_content_name keeps its own name, while the
        // others are renamed to the SDK's parameter constants.
        if (event.params.containsKey("fb_content_name"))
            params.putString("fb_content_name", event.params["fb_content_name"] as String?)
        if (event.params.containsKey("fb_currency"))
            params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, event.params["fb_currency"] as String?)
        if (event.params.containsKey("fb_content_type"))
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, event.params["fb_content_type"] as String?)
        if (event.params.containsKey("fb_content"))
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT, event.params["fb_content"] as String?)
        if (event.params.containsKey("fb_content_id"))
            // toString() accepts an id of any type; for example, 42 becomes "42".
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, event.params["fb_content_id"].toString())
        // Content views and add-to-cart events carry a unit cost; all other events are logged as purchases
        if (event.eventName == AppEventsConstants.EVENT_NAME_VIEWED_CONTENT || event.eventName == AppEventsConstants.EVENT_NAME_ADDED_TO_CART) {
            // unit_cost must be stored as a Double for this cast to succeed.
            val unitCost = event.params["unit_cost"] as Double
            facebookLogger.logEvent(event.eventName, unitCost, params)
        } else {
            val grandTotal = event.params["grand_total"] as BigDecimal?
            val currencyISOCode = event.params["fb_currency"] as String?
            if (currencyISOCode?.isNotEmpty() == true) {
                facebookLogger.logPurchase(grandTotal, Currency.getInstance(currencyISOCode), params)
            }
        }
    }

    fun sendBulkEventsToFacebook(appEventsLogger: AppEventsLogger, zAnalyticEvents: List<ZAnalyticEvent>) {
        // LOGGER is passed as the coroutine context of this launch.
        ConcurrencyDispatchers.backgroundScope.launch(LOGGER) {
            for (event: ZAnalyticEvent in zAnalyticEvents) {
                try {
                    logEventToFacebook(appEventsLogger, event)
                } catch (throwable: Exception) {
                    h1.a0(throwable)
                }
            }
        }
    }

    fun sendEventToFacebook(appEventsLogger: AppEventsLogger, zAnalyticEvent: ZAnalyticEvent) {
        ConcurrencyDispatchers.backgroundScope.launch(LOGGER) {
            try {
                logEventToFacebook(appEventsLogger, zAnalyticEvent)
            } catch (throwable: Exception) {
                h1.a0(throwable)
            }
        }
    }

}
