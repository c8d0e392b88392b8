/*
 * Connects device location fixes and the chosen app location to the rest of the ordering code. A
 * device fetch starts in startLocationFetch and goes through createLocationFetcher. Its result or
 * failure goes out to the weakly held LocationChangeObserver list, and onDeviceLocationChanged
 * stores the fix in locationStore. The chosen ZomatoLocation is read from locationStore and
 * changed by casting the managers to AppLocationController. LocationUpdateListeners sit in the
 * observers manager and hear onLocationUpdated. The companion holds the single instance and reads
 * settings and permissions through it, so instance must be assigned before any companion member
 * that touches it.
 */
package com.library.zomato.ordering.location

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.application.zomato.R
import com.application.zomato.app.ZomatoApp
import com.application.zomato.location.AppLocationController
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GooglePlayServicesUtil
import com.google.android.play.core.assetpacks.h1
import com.google.common.geometry.S2CellId
import com.google.common.geometry.S2LatLng
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.AnalyticsEventBuilder
import com.library.zomato.ordering.location.gps.DeviceLocationFetcher
import com.library.zomato.ordering.location.gps.LocationFetchErrorCallback
import com.library.zomato.ordering.location.model.City
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.location.search.LocationSearchIntentFactory
import com.zomato.android.zcommons.permissions.PermissionUtils
import com.zomato.commons.ZLatLng
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.zdatakit.response.Place
import java.lang.ref.WeakReference
import java.util.LinkedHashMap

/**
 * Search intent methods are delegated straight to communicator, so startSearch and
 * startSearchForResult open whatever intents the component builds.
 */
class LocationFacade(private val communicator: LocationComponent) : LocationObservable, LocationChangeNotifier, LocationSearchIntentFactory by communicator {
    /**
     * Each of these four managers comes from its own createLocationManager call and has one job
     * here. weakObservers holds the weak observer list, observers holds the update listeners,
     * locationStore holds the current and device location, and locationSource takes
     * callback-driven location changes.
     */
    private val weakObservers: BaseLocationManager = communicator.createLocationManager()
    private val observers: BaseLocationManager = communicator.createLocationManager()
    val locationStore: BaseLocationManager = communicator.createLocationManager()
    private val locationSource: BaseLocationManager = communicator.createLocationManager()

    // An observer that is already registered is not added a second time.
    fun addObserver(observer: LocationChangeObserver) {
        // This return is non-local. It leaves addObserver itself, not just the lambda, so add is
        // skipped on a match. Cleared references return null and never match a live observer.
        weakObservers.getObserverReferences().forEach { ref -> if (ref.get() == observer) return }
        weakObservers.getObserverReferences().add(WeakReference(observer))
    }

    fun createLocationFetcher(
            activity: FragmentActivity,
            callback: LocationFetchCallback,
            errorCallback: LocationFetchErrorCallback
    ): DeviceLocationFetcher {
        // The fetcher is returned even when no updates were requested, so callers always get an
        // object back. The failure is reported only through callback.
        val fetcher = DeviceLocationFetcher(callback, errorCallback)

        // Updates are requested only when Play services report SUCCESS and the location permission
        // check passes. Every other path reports failure instead.
        if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity.applicationContext) == ConnectionResult.SUCCESS) {
            try {
                if (PermissionUtils.checkLocationPermission(activity, false)) {
                    fetcher.requestLocationUpdates(activity)
                } else {
                    // A null reason means that no exception caused the failure, here a missing
                    // permission.
                    callback.onLocationFetchFailed(null)
                }
            } catch (error: Throwable) {
                h1.a0(error)
                // Any Throwable from the permission check or the update request turns into a
                // failure carrying that error's message.
                callback.onLocationFetchFailed(error.message)
            }
        } else {
            callback.onLocationFetchFailed(null)
        }

        return fetcher
    }

    /**
     * Reads the stored accuracy string and returns 0 when the key was never written.
     */
    fun getAccuracy() = SharedPrefsHelper.getString("accuracy", "0").toFloat()

    fun refreshDeviceLocation() {
        // initLocationFetcher runs before deviceLocationFetcher is read, so the fetcher exists
        // before its mode is set.
        val app = ZomatoApp.instance
        app.initLocationFetcher()
        app.deviceLocationFetcher.let { locationFetcher ->
            locationFetcher.currentLocationMode = locationMode

            // The mode is copied even when fetching is skipped. A fetch runs only when permission
            // is granted and the device location mode is not off.
            if (hasLocationPermission && isLocationEnabled) {
                locationFetcher.fetchLocation()
            }
        }
    }

    fun removeObserver(observer: LocationChangeObserver) {
        run loop@{
            // The labelled return leaves the loop right after removeAt, so iteration never goes on
            // over the shortened list. Only the first matching reference is removed.
            weakObservers.getObserverReferences().forEachIndexed { i, reference ->
                if (reference.get() == observer) {
                    weakObservers.getObserverReferences().removeAt(i)
                    return@loop
                }
            }
        }
    }

    fun onDeviceLocationChanged(location: Location?) {
        // A null location is still tracked, with empty strings for both coordinates, and is stored
        // as null below.
        val lat = location?.latitude?.toString() ?: ""
        val lng = location?.longitude?.toString() ?: ""
        JumboTracker.trackEvent(AnalyticsEventBuilder.newBuilder().apply {
            eventName = "LoginLocationSetEvent"
            primaryValue = lat
            secondaryValue = lng
        }.build())
        // The fix is written both to locationStore, which locationData and accuracy read, and to
        // deviceLocationState.
        locationStore.deviceLocation = location
        deviceLocationState.lastLocation = location
    }

    fun trackLocationFetchStarted(activity: String) {
        JumboTracker.trackEvent(AnalyticsEventBuilder.newBuilder().apply {
            eventName = "LocationFetchStarted"
            primaryValue = activity
        }.build())
    }

    fun getZomatoLocation(): ZomatoLocation? = locationStore.getLocation()

    /**
     * Sets the app location on locationStore through the AppLocationController API, so
     * getZomatoLocation reads it back from there.
     */
    fun updateLocation(zomatoLocation: ZomatoLocation, source: String) = (locationStore as AppLocationController).setLocation(zomatoLocation, source)

    /**
     * Unlike updateLocation, this goes through locationSource and reports the outcome to callback
     * when one is given.
     */
    fun updateLocationWithCallback(zomatoLocation: ZomatoLocation, callback: LocationUpdateListener?, source: String, useWebService: Boolean) = (locationSource as AppLocationController).setLocationWithCallback(zomatoLocation, callback, source, useWebService)

    /**
     * The access request goes through the weakObservers manager, cast the same way as the other
     * setters.
     */
    fun requestLocationAccess(activity: Activity, useWebService: Boolean) {
        (weakObservers as AppLocationController).requestLocationAccess(activity, useWebService)
    }

    override fun onLocationUpdated(location: ZomatoLocation?, isLocationUpdated: Boolean) {
        // Forwards to the observers manager, which holds the listeners added through addListener.
        observers.onLocationUpdated(location, isLocationUpdated)
    }

    override fun addListener(observer: LocationUpdateListener) = observers.addListener(observer)

    override fun removeListener(observer: LocationUpdateListener) = observers.removeListener(observer)

    /** Opens the location search page as [config] describes. */
    fun startSearch(activity: Activity, config: LocationSearchActivityStarterConfig) = openLocationSearch(activity, config)

    /** Which one-time location prompts were already shown in this session. */
    class LocationPromptState {
        var gpsPromptShown: Boolean = false
        var multiAddressPromptShown: Boolean = false
    }

    val locationPromptState: LocationPromptState = LocationPromptState()

    /** The last device location and the snapping configs that go with device fixes. */
    class DeviceLocationState {
        var lastLocation: Location? = null
        var gpsSnappingConfig: ZomatoLocation.GPSSnappingConfig? = null
    }

    val deviceLocationState: DeviceLocationState = DeviceLocationState()

    /** The device accuracy (metres) above which a fix counts as imprecise; 0 means no limit. */
    fun getAccuracyThreshold(): Float = getAccuracy()

    /** Accuracy in metres of the last device location, 0 when there is none. */
    @get:JvmName("accuracyValue")
    val accuracy: Double
        get() = locationStore.accuracy

    fun startSearchForResult(activity: Activity, config: LocationSearchActivityStarterConfig, requestCode: Int) =
        openLocationSearchForResult(activity, config, requestCode)

    fun startLocationSearch(activity: Activity, config: LocationSearchActivityStarterConfig) = openLocationSearch(activity, config)

    /** Makes [zomatoLocation] the app location, tracked under [source]. */
    fun changeLocation(zomatoLocation: ZomatoLocation, source: String) = updateLocation(zomatoLocation, source)

    /** A callback that is a [LocationChangeObserver] hears the next device location fetch. */
    fun registerCallback(callback: Any?) {
        if (callback is LocationChangeObserver) addObserver(callback)
    }

    fun fetchLocation(activity: FragmentActivity, useWebService: Boolean) = startLocationFetch(activity, useWebService)

    /** The chosen address id, else the entity id, as a string ("" with no location). */
    fun getLocationIdString(): String {
        val location = getZomatoLocation() ?: return ""
        // A zero addressId means no address was chosen, so the entity id is used. For example,
        // addressId 0 and entityId 42 give "42", while addressId 7 gives "7".
        return (location.addressId.takeIf { it != 0 } ?: location.entityId).toString()
    }

    /** The screen that started the running device location fetch, sent with its tracking. */
    private var fetchSourceScreen: String? = null

    /** The device location known now. */
    class LocationData(val currentLocation: Location?)

    val locationData: LocationData
        get() = LocationData(locationStore.deviceLocation)

    fun addLocationObserver(observer: LocationChangeObserver) = addObserver(observer)

    fun removeLocationObserver(observer: LocationChangeObserver) = removeObserver(observer)

    fun setSourceScreen(screen: String?) {
        fetchSourceScreen = screen
    }

    /** A device location fetched for a screen becomes the stored device location. */
    fun updateLocation(location: Location) = onDeviceLocationChanged(location)

    /**
     * Fetches the device location once for [activity]: each registered observer hears
     * onLocationFetched with it, or onLocationFetchFailed with the reason.
     */
    fun startLocationFetch(activity: FragmentActivity, useWebService: Boolean) {
        // The screen set through setSourceScreen takes priority and the activity class name is the
        // fallback. The value is not cleared afterwards.
        trackLocationFetchStarted(fetchSourceScreen ?: activity.localClassName)
        val callback = object : LocationFetchCallback {
            override fun onLocationReceived(location: Location) {
                observersNow().forEach { it.onLocationFetched(location) }
            }

            override fun onLocationFetchFailed(errorType: String?) {
                observersNow().forEach { it.onLocationFetchFailed(errorType) }
            }
        }
        // Fetch errors from the fetcher's own error callback take the same failure path, so
        // observers hear one kind of failure. The returned fetcher is not kept.
        createLocationFetcher(activity, callback, LocationFetchErrorCallback { callback.onLocationFetchFailed(it) })
    }

    /** The observers still alive, copied so that one may remove itself while being told. */
    private fun observersNow(): List<LocationChangeObserver> =
        weakObservers.getObserverReferences().mapNotNull { it.get() }

    companion object LocationHelpers {
        private val locationCache = LinkedHashMap<Any, Any>()

        /**
         * Must be assigned before any companion member that reads it. Until then, reading it
         * throws UninitializedPropertyAccessException.
         */
        @get:JvmName("instanceValue")
        lateinit var instance: LocationFacade

        /**
         * These three fields all point to the companion itself, giving Java callers several static
         * names for the same helpers.
         */
        @JvmField
        val helpers: LocationHelpers = this

        @JvmField
        val locationProvider: LocationHelpers = this

        @JvmField
        val locationHelper: LocationHelpers = this

        /** The facade, which starts the location search page. */
        fun getLocationSearchStarter(): LocationFacade = instance

        /** The display title of the app location, "" when there is none. */
        fun getCurrentLocationString(): String {
            val location = instance.getZomatoLocation() ?: return ""
            // Prefers the display title, then the entity name, then an empty string.
            return location.displayTitle ?: location.entityName ?: ""
        }

        fun getCity(): City? = city

        val currentPlace: Place? get() = place

        @JvmStatic
        fun getInstance(): LocationFacade = instance

        /** The facade itself, which takes the location listeners and starts the search page. */
        fun getZomatoLocationHelpers(): LocationFacade = instance

        @get:JvmName("locationValue")
        val location: ZomatoLocation? get() = instance.getZomatoLocation()
        @get:JvmName("cityValue")
        val city: City? get() = instance.locationStore.getLocation()?.city
        /**
         * Gives 0 when there is no app location or it has no city. entityId and addressId below
         * use the same zero fallback, and entityType uses "".
         */
        @get:JvmName("cityIdValue")
        val cityId: Int get() = instance.locationStore.getLocation()?.city?.id ?: 0
        @get:JvmName("placeValue")
        val place: Place? get() = instance.locationStore.getLocation()?.place
        val entityId: Int get() = instance.getZomatoLocation()?.entityId ?: 0
        @get:JvmName("addressIdValue")
        val addressId: Int get() = instance.getZomatoLocation()?.addressId ?: 0
        val entityType: String get() = instance.getZomatoLocation()?.entityType ?: ""
        val locationAccuracy: Double get() = instance.locationStore.accuracy
        val storedLatitude: Double get() = instance.locationStore.latitude
        val storedLongitude: Double get() = instance.locationStore.longitude
        val wifiInfo: WifiInfo get() = (instance.communicator.getContext().getSystemService(Context.WIFI_SERVICE) as WifiManager).connectionInfo
        /**
         * Reads the system location mode. A missing setting is treated as LOCATION_MODE_OFF, so
         * isLocationEnabled then reports false.
         */
        val locationMode: Int get() = try {
            Settings.Secure.getInt(instance.communicator.getContext().contentResolver, Settings.Secure.LOCATION_MODE)
        } catch (error: Settings.SettingNotFoundException) {
            error.printStackTrace()
            Settings.Secure.LOCATION_MODE_OFF
        }

        fun getLocationAccuracyMessage(showTryAgainMsgIfNull: Boolean): String? {
            // Only sensors-only mode gets the accuracy settings text, with the no-results wording
            // when showTryAgainMsgIfNull is true. Other modes give the generic retry text when the
            // flag is true, else null. For example, LOCATION_MODE_HIGH_ACCURACY with false gives
            // null.
            return when (locationMode) {
                Settings.Secure.LOCATION_MODE_SENSORS_ONLY -> {
                    if (showTryAgainMsgIfNull) ResourceHelper.getString(R.string.ordersdk_location_accuracy_settings_no_results_text)
                    else ResourceHelper.getString(R.string.ordersdk_location_accuracy_settings_text)
                }
                else -> {
                    if (showTryAgainMsgIfNull) ResourceHelper.getString(R.string.error_try_again)
                    else null
                }
            }
        }

        /**
         * Needs both permission and an enabled GPS provider. This is stricter than
         * isLocationEnabled, which only checks that the mode is not off.
         */
        @get:JvmName("locationReadyValue")
        val isLocationReady: Boolean get() = hasLocationPermission && isGpsProviderEnabled
        val hasLocationPermission: Boolean get() = PermissionUtils.isLocationPermissionGranted(instance.communicator.getContext())
        val hasFineLocationPermission: Boolean
            get() {
                // Below Android 12 the general permission check is used. From Android 12 the user
                // can grant approximate location only, so fine location is checked on its own.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return hasLocationPermission
                return ContextCompat.checkSelfPermission(instance.communicator.getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            }
        /**
         * Scans only the providers that are currently enabled and stops at the first one equal to
         * GPS_PROVIDER. With none enabled, the scan returns false.
         */
        @get:JvmName("gpsProviderEnabledValue")
        val isGpsProviderEnabled: Boolean
            get() {
                (instance.communicator.getContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager).getProviders(true).forEach { provider ->
                    if (provider == LocationManager.GPS_PROVIDER) return true
                }
                return false
            }
        @get:JvmName("locationEnabledValue")
        val isLocationEnabled: Boolean get() = locationMode != Settings.Secure.LOCATION_MODE_OFF

        // Callers read these values both as properties and through the call forms below.
        fun getLocation(): ZomatoLocation? = location
        fun getCityId(): Int = cityId
        fun getPlace(): Place? = place
        /** The screen that started the running device location fetch (null when none did). */
        fun getSource(): String? = instance.fetchSourceScreen
        fun getAddressId(): Int = addressId
        fun isLocationReady(): Boolean = isLocationReady
        fun hasLocationPermission(): Boolean = hasLocationPermission
        fun hasFineLocationPermission(): Boolean = hasFineLocationPermission
        fun isGpsProviderEnabled(): Boolean = isGpsProviderEnabled
        fun isLocationEnabled(): Boolean = isLocationEnabled
        fun isLocationPermissionGranted(): Boolean = hasLocationPermission
        fun isGpsEnabled(): Boolean = isGpsProviderEnabled

        fun isLocationUnavailable(mode: Int): Boolean = mode == Settings.Secure.LOCATION_MODE_OFF && isLocationEnabled && hasLocationPermission

        fun getVerticalAccuracy(location: Location): Float? {
            // Vertical accuracy exists on Location only from API 26, so older devices get null.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                location.verticalAccuracyMeters
            } else null
        }

        // Id of the level-15 S2 cell that contains the given coordinates.
        fun toS2CellId(zLatLng: ZLatLng): Long? {
            // Builds the leaf cell from the coordinates in degrees and then takes its ancestor.
            // Any exception is passed on and the result is null.
            return try {
                S2CellId.fromLatLng(S2LatLng.fromDegrees(zLatLng.latitude, zLatLng.longitude)).parent(15).id()
            } catch (error: Exception) {
                h1.a0(error)
                null
            }
        }
    }
}
