/*
 * Builds analytics events for ordering screens and keeps a cool-down record for each aerobar.
 * trackEvent fills an AppEvent's eventData map through addDeviceModel, the selected location,
 * addRestaurantData and addMenuItemsData, then hands it to the communicator in CommunicatorHolder,
 * cast to OrderSdkCommunicator. recordImpression and recordTap read and rewrite the
 * AeroBarCoolDownData stored through AeroBarCacheHelper under the aerobar id, stamping the current
 * session id. dismissIfTapLimitReached reads that record's tapCount to decide whether the aerobar
 * is removed.
 */
package com.library.zomato.ordering.utils

import android.os.Build
import android.text.TextUtils
import com.google.android.gms.internal.measurement.r9
import com.google.android.gms.measurement.internal.o0
import com.library.zomato.jumbo2.pref.SessionPreferences
import com.library.zomato.ordering.analytics.MenuItemTrackData
import com.library.zomato.ordering.data.Restaurant
import com.library.zomato.ordering.location.LocationManager
import com.zomato.commons.common.AppEvent
import com.zomato.commons.events.EventKeyProvider
import com.zomato.ui.android.aerobar.AeroBarApiDataV2
import com.zomato.ui.android.aerobar.AeroBarCacheHelper
import com.zomato.ui.android.aerobar.AeroBarCoolDownData
import com.zomato.ui.android.aerobar.AeroBarData
import com.zomato.ui.android.aerobar.AerobarManager
import payments.zomato.upibind.sushi.data.CommunicatorHolder
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/**
 * Helpers that add device, location, restaurant and cart details to an [AppEvent] before
 * it is handed to the communicator, and that record aerobar impressions and taps.
 */
class EventTracker : EventKeyProvider, o0
{
    // The class holds no state, so the three instances behave identically.
    companion object
    {
        @JvmField
        val instance: EventTracker = EventTracker()
        @JvmField
        val secondaryInstance: EventTracker = EventTracker()
        @JvmField
        val tertiaryInstance: EventTracker = EventTracker()

        /**
         * Adds device, location, restaurant and menu item details to the event and sends it.
         * Any failure while building the event is reported instead of being thrown.
         *
         * @param eventObject is the event to enrich.
         * @param restaurant  is the [Restaurant] whose details are added, if any.
         * @param orderItems  is an [ArrayList] of [MenuItemTrackData], added when not empty.
         * @param resId       is the restaurant id, added when not null.
         */
        @JvmStatic fun trackEvent(eventObject: AppEvent, restaurant: Restaurant? = null,
                                  orderItems: ArrayList<MenuItemTrackData>? = null, resId: Int? = null)
        {
            // Every enrichment step runs inside runCatching, so an exception in any of them stops
            // the send. The cast in onSuccess runs outside this block and is not caught by it.
            runCatching {
                addDeviceModel(eventObject)
                val decimalFormat = CartUtils.decimalFormat
                // LocationName falls back to an empty string when no location is selected or it
                // has no placeName.
                val placeName = if (LocationManager.instance.getSelectedLocation() != null)
                    LocationManager.instance.getSelectedLocation()?.placeName
                else
                    null
                eventObject.eventData.put("LocationName", placeName ?: "")
                restaurant?.let { addRestaurantData(eventObject, it) }
                // When both restaurant and resId are given, this put runs after addRestaurantData,
                // so resId replaces res.id under RestaurantID.
                resId?.let {
                    eventObject.eventData.put("RestaurantID", it)
                }
                // Empty lists are skipped here as well as inside addMenuItemsData.
                orderItems?.takeIf { it.isNotEmpty() }?.let {
                    addMenuItemsData(eventObject, it)
                }
                eventObject
            }.onSuccess {
                (CommunicatorHolder.communicator as OrderSdkCommunicator).sendEvent(it)
            }.onFailure {
                com.google.android.play.core.assetpacks.h1.a0(it)
            }
        }


        // Writes restaurant fields under fixed keys, replacing any value already stored under the
        // same key.
        @JvmStatic
        fun addRestaurantData(eventObject: AppEvent, res: Restaurant)
        {
            eventObject.eventData.put("RestaurantID", res.id)
            eventObject.eventData.put("RestaurantName", res.name)
            eventObject.eventData.put("RestaurantType", res.resType)
            eventObject.eventData.put("RestaurantRating", res.ratingEditorOverall)

            // Splits only at the first comma. For example, "North Indian, Chinese, Mughlai" gives
            // primary "North Indian" and secondary "Chinese, Mughlai". With no comma, secondary
            // comes from the empty-string fallback.
            val cuisineList = res.cuisines.split(",", limit = 2).map { it.trim() }
            val primaryCuisine =
                    ListUtils.getStringFromListAtIndex(0, cuisineList)?: ""
            val secondaryCuisine =
                    ListUtils.getStringFromListAtIndex(1, cuisineList)?: ""

            eventObject.eventData.put("PrimaryCuisine", primaryCuisine)
            eventObject.eventData.put("SecondaryCuisine", secondaryCuisine)
            eventObject.eventData.put("OnlinePaymentAccepted", res.isHasOnlinePayment)
            // True only when the exclusive text is neither null nor empty.
            eventObject.eventData.put("IsZomatoExclusive", !TextUtils.isEmpty(res.exclusiveZomatoText))
            eventObject.eventData.put("ChainID", res.chainID)
            eventObject.eventData.put("City", res.city)
        }

        /**
         * Adds the details of the menu items to the event; several items are added as arrays,
         * a single item as plain values.
         *
         * @param eventObject is the event to enrich.
         * @param orderItems  is the list of items added in cart.
         */
        @JvmStatic
        fun addMenuItemsData(eventObject: AppEvent, orderItems: List<MenuItemTrackData>)
        {
            // The early return keeps orderItems[0] below from throwing on an empty list.
            if (orderItems.isEmpty())
            {
                return
            }

            // For two or more items, each af_ key gets an array in list order, so index i of every
            // array describes the same item. For example, items with quantities 2 and 1 give
            // af_quantity [2, 1].
            if (orderItems.size > 1)
            {

                eventObject.eventData.put("af_content_id", orderItems.map { it.fbSlug }.toTypedArray())
                eventObject.eventData.put("af_quantity", orderItems.map { it.quantity }.toTypedArray())
                eventObject.eventData.put("af_price", orderItems.map { it.price }.toTypedArray())
                eventObject.eventData.put("af_content_type", orderItems.map { it.type }.toTypedArray())

            }
            else
            {
                // A single item stores plain values rather than one-element arrays, so the value
                // shape depends on item count.
                eventObject.eventData.put("af_content_id", orderItems[0].fbSlug)
                eventObject.eventData.put("af_quantity", orderItems[0].quantity)
                eventObject.eventData.put("af_price", orderItems[0].price)
                eventObject.eventData.put("af_content_type", orderItems[0].type)
            }
        }


        @JvmStatic
        fun addDeviceModel(eventObject: AppEvent)
        {
            var version: String
            try
            {
                // Brand and model are encoded separately and joined by a plain space. For example,
                // brand "Google" with model "Pixel 7" gives "Google Pixel+7", because URLEncoder
                // turns spaces into "+".
                version = URLEncoder.encode(Build.BRAND, StandardCharsets.UTF_8.name()) + " " + URLEncoder.encode(Build.MODEL, StandardCharsets.UTF_8.name())
            }
            catch (e: UnsupportedEncodingException)
            {
                e.printStackTrace()
                // UTF-8 is a standard charset on every JVM, so this branch only leaves DeviceModel
                // as an empty string if encoding fails.
                version = ""
            }

            eventObject.eventData.put("DeviceModel", version)
        }

        // Does nothing when aerobarData is null. The aerobar stays only when persistOnTap is true
        // and at least one of these holds: ignoreMaxCount is true, maxTapCount is null, no
        // cool-down record exists, or tapCount is below maxTapCount. For example, with max 3,
        // tapCount 2 keeps it and tapCount 3 removes it. A persistOnTap of null or false always
        // removes it.
        @JvmStatic
        fun dismissIfTapLimitReached(aerobarData: AeroBarApiDataV2.CTAFlagData?, aeroBarData: AeroBarData, maxTapCount: Long?)
        {
            aerobarData?.let { nonNullData ->
                val aerobarCoolDown = AeroBarCacheHelper.getCoolDownData(aeroBarData.id)
                if(nonNullData.persistOnTap == true && (nonNullData.ignoreMaxCount == true || maxTapCount == null || aerobarCoolDown == null ||
                                aerobarCoolDown.tapCount < maxTapCount))
                {
                    // do not dismiss
                }
                else
                {
                    AerobarManager.removeAerobar(aeroBarData)
                }
            }
        }

        // a tap event will be recorded
        @JvmStatic
        fun recordTap(aeroBar: AeroBarData?, fromDeeplink: String?, noIncrement: Boolean, skipTapCountUpdate: Boolean)
        {
            // A null aerobar, or a null or empty id, records nothing and tracks nothing.
            if (aeroBar == null) {
                return
            }
            val id = aeroBar.id
            if (id.isNullOrEmpty()) {
                return
            }

            val aerobarCoolDown = AeroBarCacheHelper.getCoolDownData(aeroBar.id)
            val currentSessionId = SessionPreferences.getCurrentSessionID()
            if(aerobarCoolDown != null)
            {
                var tapCount = aerobarCoolDown.tapCount
                // With noIncrement the count stays the same, but session and timestamps are still
                // refreshed.
                if(noIncrement.not())
                {
                    tapCount = tapCount + 1
                }

                aerobarCoolDown.apply {
                    this.tapCount = tapCount
                    // A tap clears impressionTimeStamp. With skipTapCountUpdate set, tapTimeStamp
                    // becomes 0, yet tapCount is still written. Otherwise tapTimeStamp holds the
                    // current epoch seconds.
                    this.impressionTimeStamp = 0
                    this.sessionId = currentSessionId
                    this.tapTimeStamp = if(skipTapCountUpdate)  0 else System.currentTimeMillis()/1000
                }

                AeroBarCacheHelper.putCoolDownDataInDb(aerobarCoolDown)
            }
            else
            {
                val curTimestamp = System.currentTimeMillis()/1000
                val count = if(noIncrement) 0 else 1
                // A first tap creates the record with impression time 0. It passes count, which is
                // 1 or 0 with noIncrement, into both count positions that recordImpression fills
                // with 1 and 0.
                AeroBarCacheHelper.putCoolDownDataInDb(AeroBarCoolDownData(aeroBar.id, 0, if(skipTapCountUpdate) 0 else curTimestamp, count, count, SessionPreferences.getCurrentSessionID()))
            }

            // Tracking runs after the record is saved, sending the stack position as var3 and the
            // deeplink through getSafeString as var4.
            kotlin.jvm.internal.t.h?.getAnalyticsTracker()?.let {
                it.trackClick(aeroBar,
                              mapOf("var3" to aeroBar.itemPositionInStack,
                                    "var4" to ListUtils.getSafeString(fromDeeplink)))
            }
        }

        // an impression event will be recorded
        @JvmStatic
        fun recordImpression(aeroBar: AeroBarData?)
        {
            if (aeroBar == null) {
                return
            }
            val id = aeroBar.id
            if (id.isNullOrEmpty()) {
                return
            }

            val currentSessionId = SessionPreferences.getCurrentSessionID()
            val aerobarCoolDown = AeroBarCacheHelper.getCoolDownData(aeroBar.id)
            if(aerobarCoolDown != null)
            {
                // An aerobar is counted at most once per session. Because recordTap also stamps
                // sessionId, an impression after a tap in the same session is skipped too, with no
                // save and no tracking.
                if(aerobarCoolDown.sessionId == currentSessionId)
                {
                    return
                }

                aerobarCoolDown.apply {
                    // A new-session impression raises impressionCount, stamps impressionTimeStamp
                    // in epoch seconds and clears tapTimeStamp, leaving tapCount unchanged.
                    this.impressionCount = impressionCount+1
                    this.impressionTimeStamp = System.currentTimeMillis()/1000
                    this.tapTimeStamp = 0
                    this.sessionId = currentSessionId
                }

                AeroBarCacheHelper.putCoolDownDataInDb(aerobarCoolDown)
            }
            else
            {
                val curTimestamp = System.currentTimeMillis()/1000
                // A first impression starts the record with the impression time set to now, tap
                // time 0 and counts 1 and 0.
                AeroBarCacheHelper.putCoolDownDataInDb(AeroBarCoolDownData(aeroBar.id, curTimestamp, 0, 1, 0, currentSessionId))
            }

            kotlin.jvm.internal.t.h?.getAnalyticsTracker()?.let {
                it.trackImpression(aeroBar,
                                   mapOf("var3" to aeroBar.itemPositionInStack))
            }
        }
    }

    // The key is the canonical class name, so every instance returns the same key.
    override fun getKey(): String
    {
        return EventTracker::class.java.canonicalName
    }

    override fun zza(): Any?
    {
        val flagList = com.google.android.gms.measurement.internal.q0.a_5
        return r9.b.zza().d()
    }
}
