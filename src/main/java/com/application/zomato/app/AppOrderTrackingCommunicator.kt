package com.application.zomato.app

import android.content.Context
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.AnalyticsEvent
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.crystal.data.OfflineData
import com.zomato.crystal.data.ZomatoCrystalUtils
import com.zomato.crystal.init.OrderTrackingCacheManager
import com.zomato.crystal.init.OrderTrackingCommunicator
import com.zomato.crystal.init.RiderPingTracker

/**
 * The app's side of the order tracking kit, set at start by [ZomatoApp]: the session and access token
 * its MQTT client connects with, its events sent to the app's tracker, and the tracking pages kept per
 * order (in the app's preferences) for offline display.
 */
class AppOrderTrackingCommunicator(context: Context) : OrderTrackingCommunicator {

    private val offlinePages = context.getSharedPreferences(OFFLINE_PAGES_PREFS, Context.MODE_PRIVATE)

    override fun getSessionId(): String = NetworkUtils.getSessionId()

    override fun getAccessToken(): String = SharedPrefsHelper.getString("access_token", "") ?: ""

    override fun logEvent(eventName: String, properties: Map<String, Any>) {
        JumboTracker.track(
            AnalyticsEvent.AnalyticsEventBuilder().apply {
                this.eventName = eventName
                value = ZomatoCrystalUtils.getGson().toJson(properties)
            }.build()
        )
    }

    override fun buildOfflineData(offlineData: OfflineData): String? =
        try {
            ZomatoCrystalUtils.getGson().toJson(offlineData)
        } catch (e: Exception) {
            null
        }

    override val cacheManager: OrderTrackingCacheManager = object : OrderTrackingCacheManager {
        override fun save(subtitle: String?, orderId: String, offlineData: String?, imageUrl: String?) {
            offlinePages.edit().putString(
                orderId,
                ZomatoCrystalUtils.getGson().toJson(mapOf("subtitle" to subtitle, "offline_data" to offlineData, "image_url" to imageUrl))
            ).apply()
        }
    }

    override val pingTracker: RiderPingTracker = object : RiderPingTracker {
        override fun trackPing(pingId: String, state: String, latitude: Double, longitude: Double, extras: Map<String, String>?) {
            logEvent("rider_ping_$state", mapOf("ping_id" to pingId, "lat" to latitude, "lng" to longitude) + (extras ?: emptyMap()))
        }
    }

    private companion object {
        const val OFFLINE_PAGES_PREFS = "order_tracking_offline_pages"
    }
}
