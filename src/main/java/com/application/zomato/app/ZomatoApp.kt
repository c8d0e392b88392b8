package com.application.zomato.app

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.application.zomato.app.quickdelivery.AppCommonsKitCallback
import com.application.zomato.app.quickdelivery.AppQuickDeliveryCallbacks
import com.calvizo.calvizoCommonsKit.init.interfaces.CommonsKitInitializer
import com.daldelia.quickdelivery.QuickDeliveryLib
import com.library.zomato.ordering.location.LocationFetchCallback
import com.library.zomato.ordering.utils.SingletonHolder
import com.library.zomato.ordering.location.gps.DeviceLocationFetcher
import com.library.zomato.ordering.location.gps.LocationFetchErrorCallback
import com.library.zomato.jumbo2.JumboTracker
import com.zomato.commons.common.AppEvent
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.feature.FeatureFlags
import com.zomato.feature.ZomatoFeatureDelegate

/**
 * The program's Application: the one instance that the rest of the code reaches through
 * [getInstance] or [instance], and the holder of the app-wide location state (city, coordinates and
 * the location mode) that the location code reads and writes.
 *
 * onCreate records the instance and sets up what the kits read as set by the application: the
 * snippet library's provider, the order tracking, chat, ordering, login, UPI, media, edition and
 * notifications kits, the quick delivery library, and the app blocker that makes the app-start
 * call as activities start.
 */
class ZomatoApp : Application(), CommonsKitInitializer {

    /**
     * The city the app currently shows, 0 while none is resolved.
     */
    @JvmField
    var cityId: Int = 0

    @JvmField
    var latitude: Double = 0.0

    @JvmField
    var longitude: Double = 0.0

    /**
     * Where the location stands: 0 timed out, 1 tracking stopped, 2 fixed, 5 fixed or denied
     * without a city.
     */
    @JvmField
    var locationMode: Int = 0

    /**
     * Set by [startLocationUpdates]; null until updates were first asked for.
     */
    @JvmField
    var locationManager: LocationManager? = null

    /**
     * The timeout that runs while a fix is awaited; a fix marks it inactive.
     */
    @JvmField
    var locationWaitTask: LocationWaitTask? = null

    /**
     * The app's feature switches, each read through local preferences, remote config or its
     * default.
     */
    val featureFlags by lazy { FeatureFlags(ZomatoFeatureDelegate(this), true, false) }

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Takes one fix, the way the location tracker does: coordinates stored, the wait ended, the
     * mode set, then no more updates.
     */
    private val locationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            latitude = location.latitude
            longitude = location.longitude
            locationWaitTask?.isActive = false
            locationMode = if (cityId == 0) 5 else 2
            stopLocationUpdates()
        }

        override fun onProviderEnabled(provider: String) {}

        override fun onProviderDisabled(provider: String) {}

        @Deprecated("Deprecated in Java")
        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
    }

    /**
     * The fused-provider fetcher the location screens refresh the device location with; set by
     * [initLocationFetcher].
     */
    lateinit var deviceLocationFetcher: DeviceLocationFetcher
        private set

    /**
     * Makes [deviceLocationFetcher] once: a fix it brings is stored as the app's coordinates, and a
     * failed fetch ends the wait as a timeout does.
     */
    fun initLocationFetcher() {
        if (this::deviceLocationFetcher.isInitialized) return
        deviceLocationFetcher = DeviceLocationFetcher(
            object : LocationFetchCallback {
                override fun onLocationReceived(location: Location) = locationListener.onLocationChanged(location)

                override fun onLocationFetchFailed(errorType: String?) {
                    locationWaitTask?.isActive = false
                    locationMode = 0
                }
            },
            LocationFetchErrorCallback { }
        )
    }

    /**
     * Records an app event with the app's tracker. Events built with shouldTrack off are dropped.
     */
    fun trackEvent(event: AppEvent) {
        if (!event.shouldTrack) return
        JumboTracker.track(event)
    }

    override fun track(event: AppEvent) = trackEvent(event)

    /**
     * Called by the commons kit's first fragment: hands the kit and the quick-delivery library the
     * app's callbacks. A second call changes nothing.
     */
    override fun initCommonsKit() {
        if (SingletonHolder.isCallbackInitialized() && QuickDeliveryLib.isInitialized) return
        SingletonHolder.calvizoCommonsKitCallback = AppCommonsKitCallback()
        SingletonHolder.isCommonsKitInitialized = true
        QuickDeliveryLib.init(this, AppQuickDeliveryCallbacks())
    }

    override fun onCreate() {
        super.onCreate()
        // On a device the manifest's start-up provider has set WorkManager up before onCreate; where it has not run, the app does it here, its work running in the app's own process.
        try {
            androidx.work.WorkManager.getInstance(this)
        } catch (e: IllegalStateException) {
            androidx.work.WorkManager.initialize(this, androidx.work.Configuration.Builder().setDefaultProcessName(packageName).build())
        }
        instance = this
        ResourceHelper.context = this
        com.library.zomato.ordering.utils.AppUtils.context = this
        com.library.zomato.ordering.utils.AppUtils.crashLogger = com.application.zomato.app.uikit.AtomicLibInitProviderImpl()
        com.library.zomato.ordering.location.LocationFacade.instance =
            com.library.zomato.ordering.location.LocationFacade(com.application.zomato.location.AppLocationComponent(this))
        kotlin.jvm.internal.t.h = com.application.zomato.app.uikit.UiKitProviderImpl()
        com.zomato.crystal.init.OrderTrackingSDK.application = this
        com.zomato.crystal.init.OrderTrackingSDK.orderTrackingCommunicator = AppOrderTrackingCommunicator(this)
        com.zomato.crystal.util.ActionDispatcher.resolver = { activity, action, _, callback -> com.library.zomato.ordering.crystalrevolution.util.resolveActionItemByActionData(action, activity, callback as? com.zomato.ui.atomiclib.data.action.OnActionCallback) }
        com.zomato.chatsdk.init.ChatSdk.init(com.application.zomato.app.chat.ChatSdkInitImpl())
        val orderKitNavigator = com.application.zomato.app.orderkit.OrderKitNavigatorImpl(this).also { it.initialize() }
        com.library.zomato.ordering.common.OrderSDK.getInstance().apply {
            val orderSdkCommunicator = com.application.zomato.app.orderkit.AppOrderSdkCommunicator(orderKitNavigator)
            communicator = orderSdkCommunicator
            listener = orderSdkCommunicator
            sdkConfig = orderSdkCommunicator
        }
        initOrderSdk()
        com.library.zomato.ordering.db.SavedCartWrapper.database = com.library.zomato.ordering.db.SavedCartDB.create(this)
        ResponseCache.cacheDatabase = ResponseCacheDatabase(this)
        com.zomato.loginkit.LoginKitConfig.oauthNetworkUtil = com.zomato.android.zmediakit.utils.NetworkSessionHelper.instance
        val kitCommunicator = AppKitCommunicator(this)
        payments.zomato.upibind.sushi.data.CommunicatorHolder.communicator = kitCommunicator
        com.library.zomato.ordering.utils.UpiCommunicatorHolder.communicator = kitCommunicator
        com.library.zomato.ordering.utils.EditionFormMapper.upiCommunicator = kitCommunicator
        com.zomato.library.mediakit.initialise.MediaKitInitializer.communicator = AppMediaKitCommunicatorImpl()
        AppEditionActionHandler(this).let { edition ->
            com.library.zomato.ordering.feed.model.action.FeedActionHelper.phoneVerificationListener = edition
            com.library.zomato.ordering.feed.model.action.FeedActionHelper.editionCommunicator = edition
            com.zomato.edition.EditionDeepLinkRouter.intentProvider = edition
        }
        com.zomato.notifications.NotificationsKit.instance = com.zomato.notifications.NotificationsKit(
            this,
            com.application.zomato.notification.AppNotificationCallback(this),
            com.application.zomato.notification.AppNotificationChannelManager()
        )
        initCommonsKit()
        FirebaseRemoteConfigHelper(featureFlags, this).initialize()
        payments.zomato.upibind.sushi.data.ChatTicketDialogHelper.communicator = this
        payments.zomato.upibind.sushi.data.ChatTicketDialogHelper.appContext = this
        payments.zomato.paymentkit.common.ApiClient.initialize(com.zomato.library.paymentskit.utils.PaymentTokenFetcher, "1",
            com.zomato.library.paymentskit.utils.PaymentTokenHelper.cachedToken, "DELIVERY", null, null, null, this, "")
        payments.zomato.paymentkit.common.ApiClient.ppiWalletHandler = payments.zomato.wallet.rechargeCart.view.ZWalletCartActivity
        payments.zomato.paymentkit.common.ApiClient.safetyNetApiKey = getString(com.application.zomato.R.string.safetynet_api_key)
        registerActivityLifecycleCallbacks(
            com.application.zomato.appblocker.AppBlockerManager(com.application.zomato.appblocker.AppStartRepository())
        )
    }

    /**
     * Hands the ordering kit the app context and the signed-in user, so that its screens see the
     * user of the session that just started (the start and login call this). The user id
     * is read from the stored session on every call, so calling it again changes nothing.
     */
    fun initOrderSdk() {
        val sdk = com.library.zomato.ordering.common.OrderSDK.getInstance()
        sdk.applicationContext = applicationContext
        val current = sdk.orderSdkInterface
        if (current !is SignedInUserInterface) {
            sdk.orderSdkInterface = SignedInUserInterface(current)
        }
    }

    /** Makes the kits see the session that just started (after a login or a skipped login). */
    fun refreshUserSession() = initOrderSdk()

    /** The ordering kit's user state with the user id read from the stored session. */
    private class SignedInUserInterface(
        previous: com.library.zomato.ordering.common.OrderSDK.OrderSdkInterface
    ) : com.library.zomato.ordering.common.OrderSDK.OrderSdkInterface by previous {
        override fun getUserId(): Int = com.application.zomato.helpers.AppHelpers.getUserId()
    }

    /**
     * Asks the enabled providers for a fix when a location permission is held, and starts the
     * wait that times the request out. Without a permission or a provider nothing is asked.
     */
    fun startLocationUpdates() {
        val manager = locationManager
            ?: (getSystemService(Context.LOCATION_SERVICE) as LocationManager?)?.also { locationManager = it }
            ?: return
        val fine = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        val coarse = checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        if (!fine && !coarse) {
            return
        }
        val providers = buildList {
            if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) add(LocationManager.NETWORK_PROVIDER)
            if (fine && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) add(LocationManager.GPS_PROVIDER)
        }
        if (providers.isEmpty()) {
            return
        }
        try {
            providers.forEach { manager.requestLocationUpdates(it, LOCATION_MIN_TIME_MS, 0f, locationListener, Looper.getMainLooper()) }
        } catch (e: SecurityException) {
            return
        }
        locationWaitTask?.isActive = false
        val waitTask = LocationWaitTask(this)
        locationWaitTask = waitTask
        mainHandler.postDelayed(waitTask, LOCATION_WAIT_MS)
    }

    /**
     * Called by the wait task when no fix came in time: the coordinates and city are cleared and
     * the updates dropped.
     */
    internal fun onLocationWaitTimedOut() {
        locationMode = 0
        latitude = 0.0
        longitude = 0.0
        cityId = 0
        stopLocationUpdates()
    }

    private fun stopLocationUpdates() {
        try {
            locationManager?.removeUpdates(locationListener)
        } catch (e: SecurityException) {
            // Nothing was registered without the permission.
        }
    }

    companion object {
        private const val LOCATION_MIN_TIME_MS = 2000L
        private const val LOCATION_WAIT_MS = 50000L

        /**
         * Set in [onCreate]; Java reads it as the static field ZomatoApp.instance.
         */
        @get:JvmName("instance")
        lateinit var instance: ZomatoApp

        @JvmStatic
        fun getInstance(): ZomatoApp = instance
    }
}
