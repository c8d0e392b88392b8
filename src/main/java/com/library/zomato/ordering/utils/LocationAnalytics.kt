/*
 * Builds rows for the Jumbo analytics table and sends them through JumboTracker. createBaseEvent
 * fills the first three columns with device location state, and createLocationEvent adds the
 * current place and location in columns 5 to 12. Each sender starts from one of these builders or
 * from an empty one, then sets the event name, usually the session ID in column 4, and its own
 * values. Finally it builds the row and tracks it. The session ID comes from SessionIdStore, and
 * only sendAppLaunchLocation renews it, doing so before reading it.
 */
package com.library.zomato.ordering.utils

import android.text.TextUtils
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.AnalyticsEventTable
import com.library.zomato.jumbo2.tables.AnalyticsEventTable.AnalyticsEventBuilder
import com.library.zomato.ordering.location.LocationFacade
import com.library.zomato.ordering.location.SessionIdStore
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.zomato.commons.helpers.SharedPrefsHelper

/**
 * Utility object to send Jumbo analytics events.
 */
object LocationAnalytics {
    /**
     * Creates an event holding the location enabled flag, the permission flag and the last known coordinates.
     */
    fun createBaseEvent(): AnalyticsEventBuilder {
        // Both builders below read device state through these helpers, so the first three columns
        // describe the device at the moment of the call.
        val locationHelpers = LocationFacade.helpers
        return AnalyticsEventBuilder().apply {
            // The two flags are encoded as the strings "1" and "0", never as booleans.
            firstValue = locationHelpers.isLocationEnabled().let { if (it) "1" else "0" }
            secondValue = if (locationHelpers.hasLocationPermission()) "1" else "0"
            // Holds "" rather than a partial value when either coordinate is missing.
            thirdValue = getLatLonString()
        }
    }

    /** The base location event (see [createLocationEvent]) that a screen adds its event name and values to. */
    fun getBaseTrackingBuilder(): AnalyticsEventBuilder = createLocationEvent()

    /**
     * Creates base event which includes following fields:
     * placeId (fifthValue) -> place's placeId or ""
     * placeType (sixthValue) -> place's placeType or ""
     * placeCellId (7) -> place's placeCellId or ""
     * addressId (8) -> locationHelpers.getAddressId()
     * locationId (9) -> location's locationId or ""
     * entityId (10) -> location's entityId or ""
     * entityType (11) -> location's entityType or ""
     * isServiceable (12) -> "1" or "0" from place.isO2Serviceablity(), null without a place
     */
    fun createLocationEvent(): AnalyticsEventBuilder =
        with(LocationFacade.helpers) {
            // Each is read once and may be null; every column below falls back to "" (or null for
            // column 12) when its source is missing.
            val place = getPlace()
            val location = getLocation()
            createBaseEvent().apply {
                fifthValue = if (place != null) place.placeId else ""
                sixthValue = if (place != null) place.placeType else ""
                tableData(7, if (place != null) place.placeCellId else "")
                // Always set, even without a place or location.
                tableData(8, getAddressId().toString())
                tableData(9, if (location != null) location.locationId.toString() else "")
                tableData(10, if (location != null) location.entityId.toString() else "")
                tableData(11, if (location != null) location.entityType else "")
                // Serviceability as "1" or "0"; null, not "", when there is no place. Several
                // senders write column 12 again with their own value.
                tableData(12, if (place != null) (if (place.isO2Serviceablity()) 1 else 0).toString() else null)
            }
        }

    /**
     * Joins the coordinates stored in preferences; for example lat "12.5" and lon "77.1" give
     * "12.5,77.1".
     */
    fun getLatLonString(): String {
        val lat = SharedPrefsHelper.getString("lat1", "")
        val lon = SharedPrefsHelper.getString("lon1", "")
        return when {
            // TextUtils.isEmpty treats null as empty, so a missing key and a stored "" both lead
            // to "".
            !TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon) -> "$lat,$lon"
            else -> ""
        }
    }

    /**
     * Starts from an empty builder, so no location columns are sent. The caller's eventName goes
     * into column 1, while the row's own name stays fixed.
     */
    fun sendDeviceLocationFetcherEvent(
        eventName: String,
        recentLocationEnabledUser: String,
        recentLocation: String
    ) {
        val builder = AnalyticsEventBuilder()
        builder.eventName = "DeviceLocationFetcherEvent"
        builder.firstValue = eventName
        builder.secondValue = recentLocationEnabledUser
        builder.thirdValue = recentLocation
        JumboTracker.trackEvent(builder.build())
    }

    /**
     * Only the event name and the referrer are set; no device or location columns are included.
     */
    fun sendLocationPermissionPromptShown(referrer: String) {
        JumboTracker.trackEvent(
            AnalyticsEventTable.newBuilder().apply {
                eventName = "LocationPermissionPromptShownEvent"
                firstValue = referrer
            }.build()
        )
    }

    /** The location permission prompt was shown on the screen [referrer]. */
    fun trackPermissionRequested(referrer: String?) = sendLocationPermissionPromptShown(referrer.orEmpty())

    /** The location permission was granted on the screen [referrer]. */
    fun trackPermissionGranted(referrer: String?) = sendLocationPermissionGranted(referrer.orEmpty())

    /**
     * Sends the location permission granted event.
     */
    fun sendLocationPermissionGranted(permission: String) {
        // Same layout as the prompt-shown event: a fixed name and one value in column 1.
        JumboTracker.trackEvent(
            AnalyticsEventTable.newBuilder().apply {
                eventName = "LocationPermissionGrantedEvent"
                firstValue = permission
            }.build()
        )
    }

    /**
     * Base event plus session ID in column 4, referrer and page source in columns 5 and 6, and the
     * possibly null initial status in column 7.
     */
    fun sendLocationHomePromptImpression(
        referrer: String,
        pageSource: String,
        initialLocationEnabledStatus: String?
    ) {
        createBaseEvent().apply {
            eventName = "LocationHomePromptImpression"
            fourthValue = SessionIdStore.getSessionId()
            fifthValue = referrer
            sixthValue = pageSource
            tableData(7, initialLocationEnabledStatus)
            JumboTracker.trackEvent(build())
        }
    }

    /**
     * Same columns as the impression event, plus the tapped button type in column 8.
     */
    fun sendLocationHomePromptTapped(
        referrer: String,
        pageSource: String,
        initialLocationEnabledStatus: String?,
        tappedButtonType: String?
    ) {
        createBaseEvent().apply {
            eventName = "LocationHomePromptTapped"
            fourthValue = SessionIdStore.getSessionId()
            fifthValue = referrer
            sixthValue = pageSource
            tableData(7, initialLocationEnabledStatus)
            tableData(8, tappedButtonType)
            JumboTracker.trackEvent(build())
        }
    }

    /**
     * A button of the update-location prompt of [promptType] that carries no tracking data of its
     * own was tapped; [kind] is the button (0 the secondary one).
     */
    fun trackEvent(kind: Int, promptType: String) {
        // The button index is sent as text; for example 0 becomes "0" in column 5.
        createBaseEvent().apply {
            eventName = "LocationUpdatePromptButtonTapped"
            fourthValue = SessionIdStore.getSessionId()
            fifthValue = kind.toString()
            sixthValue = promptType
            JumboTracker.trackEvent(build())
        }
    }

    fun sendSavedLocationDeleteTapped(
        location: ZomatoLocation,
        referrer: String,
        pageSource: String
    ) {
        // Falls back to the address ID when the location has no ID or has 0; for example
        // locationId 0 with addressId 45 sends "45" in column 9.
        val locationId = when (val id = location.locationId) {
            null, 0 -> location.addressId
            else -> id
        }

        createBaseEvent().apply {
            val place = location.place
            // A non-zero address ID marks a saved address; otherwise the row is reported as a
            // saved location.
            eventName = if (location.addressId != 0) {
                "SavedAddressDeleteTapped"
            } else {
                "SavedLocationDeleteTapped"
            }
            // Unlike most senders, column 4 holds the referrer here, not the session ID.
            fourthValue = referrer
            fifthValue = if (place != null) place.placeId else ""
            sixthValue = if (place != null) place.placeType else ""
            tableData(7, if (place != null) place.placeCellId else "")
            // Serviceability sits in column 8 here, whereas createLocationEvent puts it in column
            // 12.
            tableData(8, if (place != null) (if (place.isO2Serviceablity()) 1 else 0).toString() else null)
            tableData(9, "$locationId")
            tableData(10, "${location.entityId}")
            tableData(11, location.entityType)
            // Page source takes column 12, which createLocationEvent uses for serviceability.
            tableData(12, pageSource)
            JumboTracker.trackEvent(build())
        }
    }

    fun sendSavedLocationEditTapped(
        location: ZomatoLocation,
        referrer: String,
        pageSource: String
    ) {
        // Same ID fallback as the delete event: a null or 0 location ID is replaced by the address
        // ID.
        val locationId = when (val id = location.locationId) {
            null, 0 -> location.addressId
            else -> id
        }

        createBaseEvent().apply {
            val place = location.place
            // The address/location split follows the delete event, so the two stay comparable in
            // reports.
            eventName = if (location.addressId != 0) {
                "SavedAddressEditTapped"
            } else {
                "SavedLocationEditTapped"
            }
            fourthValue = referrer
            fifthValue = if (place != null) place.placeId else ""
            sixthValue = if (place != null) place.placeType else ""
            tableData(7, if (place != null) place.placeCellId else "")
            tableData(8, if (place != null) (if (place.isO2Serviceablity()) 1 else 0).toString() else null)
            tableData(9, "$locationId")
            tableData(10, "${location.entityId}")
            tableData(11, location.entityType)
            tableData(12, pageSource)
            JumboTracker.trackEvent(build())
        }
    }

    /**
     * Adds only the session ID and referrer to the device columns.
     */
    fun sendNewUserAddAddressTapped(referrer: String) {
        createBaseEvent().apply {
            eventName = "LocationNewUserAddAddressTapped"
            fourthValue = SessionIdStore.getSessionId()
            fifthValue = referrer
            JumboTracker.trackEvent(build())
        }
    }

    /**
     * Empty builder with column 1 fixed to "search", so no device location state is attached.
     */
    fun sendMicTapped(currentLocationImpression: String, searchText: String) {
        JumboTracker.trackEvent(AnalyticsEventBuilder().apply {
            firstValue = "search"
            secondValue = currentLocationImpression
            thirdValue = searchText
            eventName = "MicTapped"
        }.build())
    }

    /**
     * Empty builder; the first-tap flag is sent in column 5 as the text "true" or "false".
     */
    fun sendO2MenuPorTapped(
        isFirstPORTapOfTheSession: Boolean,
        currentSubCategoryId: String,
        imgLoaded: String,
        termsDisabled: String,
        eventPayloadClickAction: String?
    ) {
        JumboTracker.trackEvent(AnalyticsEventTable.newBuilder().apply {
            eventName = "O2MenuPORTapped"
            firstValue = currentSubCategoryId
            secondValue = imgLoaded
            thirdValue = termsDisabled
            fourthValue = eventPayloadClickAction
            fifthValue = if (isFirstPORTapOfTheSession) "true" else "false"
        }.build())
    }

    /**
     * Both values arrive already as strings and are stored unchanged in columns 1 and 2.
     */
    fun sendMenuHeroItemImpression(bannerListSize: String, currentIndex: String) {
        JumboTracker.trackEvent(AnalyticsEventBuilder().apply {
            eventName = "JumboEnameO2MenuHeroItemImpression"
            firstValue = bannerListSize
            secondValue = currentIndex
        }.build())
    }

    /**
     * Column 1 is left unset, and column 4 is always "Crystal". Doubles use Kotlin's toString, so
     * 20.0 is sent as "20.0".
     */
    fun sendRunnrTipAmountTapped(
        name: String,
        amount: Double,
        foodFlag: Boolean,
        nonFoodFlag: Boolean,
        price: Double,
        firstOrderFlag: Boolean
    ) {
        JumboTracker.trackEvent(AnalyticsEventBuilder().apply {
            eventName = "O2RunnrTipAmountTapped"
            secondValue = name
            thirdValue = amount.toString()
            fourthValue = "Crystal"
            fifthValue = foodFlag.toString()
            sixthValue = nonFoodFlag.toString()
            tableData(7, price.toString())
            tableData(8, firstOrderFlag.toString())
        }.build())
    }

    /**
     * A new row of the location events table with nothing set; the caller names the event and
     * fills its columns (var1, var2, ...).
     */
    fun createEventBuilder(): AnalyticsEventBuilder = AnalyticsEventBuilder()

    /**
     * The result of sharing the saved address [addressId] from the address search: the text in
     * the search bar at the time, and the failure message ([errorMessage] null when the share
     * message came back).
     */
    fun trackAddressShare(addressId: String?, searchQuery: String?, errorMessage: String?) {
        // Success or failure depends only on whether errorMessage is null, so an empty message
        // still counts as a failure.
        createBaseEvent().apply {
            eventName = if (errorMessage == null) "SavedAddressShareSuccess" else "SavedAddressShareFailed"
            fourthValue = SessionIdStore.getSessionId()
            fifthValue = addressId
            sixthValue = searchQuery
            tableData(7, errorMessage)
            JumboTracker.trackEvent(build())
        }
    }

    fun sendShareAddressTappedResult(
        locationEnabledStatus: String?,
        permissionAccessStatus: String?,
        sharedAddressTableId: String?
    ) {
        // The statuses come from the caller as text and are not derived from the device columns of
        // the base event.
        createBaseEvent().apply {
            eventName = "ShareAddressTappedResult"
            fourthValue = SessionIdStore.getSessionId()
            fifthValue = locationEnabledStatus
            sixthValue = permissionAccessStatus
            tableData(7, sharedAddressTableId)
            JumboTracker.trackEvent(build())
        }
    }

    fun sendSharedAddressSaveTapped(
        locationEnabledStatus: String?,
        permissionAccessStatus: String?,
        sharedAddressTypeId: String?,
        sharedAddressTextId: String?
    ) {
        // Same layout as the tapped-result event, plus the text ID in column 8.
        createBaseEvent().apply {
            eventName = "SharedAddressSaveTapped"
            fourthValue = SessionIdStore.getSessionId()
            fifthValue = locationEnabledStatus
            sixthValue = permissionAccessStatus
            tableData(7, sharedAddressTypeId)
            tableData(8, sharedAddressTextId)
            JumboTracker.trackEvent(build())
        }
    }

    fun sendAppLaunchLocation(isLocationAccepted: Boolean) {
        // Must run before getSessionId below, so this row carries the new session's ID.
        SessionIdStore.regenerateSessionID()
        // Stored launch time, defaulting to "0" when absent.
        val initialTime = SharedPrefsHelper.getString("timestamp", "0")
        // Round-trips through Long, so "007" is sent as "7". A null or non-numeric value throws
        // instead of sending the event.
        val formattedLaunchTime = initialTime!!.toLong().toString()
        createLocationEvent().apply {
            eventName = "AppLaunchLocation"
            fourthValue = SessionIdStore.getSessionId()
            // Writes column 12 a second time, after createLocationEvent filled it with the
            // serviceability flag.
            tableData(12, if (isLocationAccepted) "1" else "0")
            tableData(13, formattedLaunchTime)
            JumboTracker.trackEvent(build())
        }
    }

    fun sendTwoStepRatingFirstPrompt(
        prevRating: String,
        isLiked: Boolean
    ) {
        // Sent through trackEventWithTag with the tag "Rating Prompt" instead of the plain
        // trackEvent.
        AnalyticsEventTable.newBuilder().apply {
            eventName = "TwoStepRatingPrompt"
            firstValue = "First Prompt"
            secondValue = if (isLiked) "YES" else "NO"
            thirdValue = prevRating
            JumboTracker.trackEventWithTag(build(), "Rating Prompt")
        }
    }

    fun sendTwoStepRatingSecondPrompt(
        inAppVisibility: String?,
        ratingResult: Boolean,
        isFeedback: Boolean
    ) {
        // Shares its event name with the first prompt, so column 1 tells the two apart. Column 3
        // is left unset here.
        AnalyticsEventTable.newBuilder().apply {
            eventName = "TwoStepRatingPrompt"
            firstValue = "Second Prompt"
            secondValue = if (ratingResult) "YES" else "NO"
            fourthValue = if (isFeedback) "Feedback Prompt" else "App Store Prompt"
            fifthValue = inAppVisibility
            JumboTracker.trackEventWithTag(build(), "Rating Prompt")
        }
    }

    fun sendHomeLocationRequest(
        requestEvent: String?,
        recentLocationHomeEnabled: String?,
        currentLocationStatus: String?,
        savedLocationsPermission: String?,
        initialRequestSource: String?,
        finalRequestSource: String?
    ) {
        // Columns 12 to 17 carry the request details; column 12 replaces the serviceability flag
        // from createLocationEvent.
        createLocationEvent().apply {
            eventName = "HomeLocationRequest"
            fourthValue = SessionIdStore.getSessionId()
            tableData(12, currentLocationStatus)
            tableData(13, requestEvent)
            tableData(14, recentLocationHomeEnabled)
            tableData(15, savedLocationsPermission)
            tableData(16, initialRequestSource)
            tableData(17, finalRequestSource)
            JumboTracker.trackEvent(build())
        }
    }

    fun sendHomeSetPreciseLocationImpression(locationEnabledStatus: String?) {
        createLocationEvent().apply {
            eventName = "HomeSetPreciseLocationImpression"
            // Unlike the other location events, column 4 holds the enabled status and the session
            // ID moves to column 13.
            fourthValue = locationEnabledStatus
            tableData(13, SessionIdStore.getSessionId())
            JumboTracker.trackEvent(build())
        }
    }

    fun sendHomeSetPreciseLocationTapped(
        permissionAccessStatus: Int,
        locationEnabledStatus: String?
    ) {
        createLocationEvent().apply {
            eventName = "HomeSetPreciseLocationActionClicked"
            fourthValue = locationEnabledStatus
            // The integer status is sent as text in column 12; for example 1 becomes "1".
            tableData(12, permissionAccessStatus.toString())
            tableData(13, SessionIdStore.getSessionId())
            JumboTracker.trackEvent(build())
        }
    }

    /**
     * Empty builder holding only the given value in column 1.
     */
    fun sendTimeoutHandled(we: String) {
        JumboTracker.trackEvent(AnalyticsEventTable.newBuilder().apply {
            eventName = "timeout_handled"
            firstValue = we
        }.build())
    }
}
