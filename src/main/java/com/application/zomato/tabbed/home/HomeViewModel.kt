/*
 * Runs the tabbed home screen: it turns the repository's home, upload and location streams into
 * per-tab LiveData, picks the location that home data is fetched for, and reacts to tab selection.
 * A location request begins in startLocationDetection or fetchLocationByLatLng. The callbacks
 * onLocationReceived and onLocationFetchFailed then either call homeRepo.fetchHomeData or emit
 * events that ask the screen for a location, permission or settings change. Tab selection logs
 * analytics and updates selectedTabIndex, which in turn clears tab highlights and drives the
 * toolbar triple. Cart, upload and location listeners are attached in init and must be detached in
 * onCleared, because several of them are shared singletons that outlive this model.
 */
package com.application.zomato.tabbed.home

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.application.zomato.app.UserSession
import com.application.zomato.location.gps.validators.LocationDetectionValidator
import com.application.zomato.red.webview.WebViewIntentModel
import com.application.zomato.tabbed.bottomnavigationbar.BottomNavigationBar
import com.application.zomato.tabbed.bottomnavigationbar.TabHighlightData
import com.application.zomato.tabbed.data.HeaderDataWrapper
import com.application.zomato.tabbed.data.HomeData
import com.application.zomato.tabbed.location.ConsumerLocationFragment
import com.application.zomato.upload.UploadManager
import com.application.zomato.user.drawer.data.DynamicDrawerData
import com.daldelia.blinkitanalytics.identification.IdentificationManager
import com.daldelia.blinkitanalytics.identification.model.DeeplinkData
import com.library.zomato.commonskit.commons.CleverTapManager
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.AppEvent
import com.library.zomato.ordering.common.JumboPerfTrace
import com.library.zomato.ordering.data.Tab
import com.library.zomato.ordering.data.TabEnum
import com.library.zomato.ordering.home.TabVisitTracker
import com.library.zomato.ordering.location.LocationConfig
import com.library.zomato.ordering.location.LocationFetchCallback
import com.library.zomato.ordering.location.LocationKit
import com.library.zomato.ordering.location.LocationPermissionHelper
import com.library.zomato.ordering.location.LocationSnappingTracker
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.location.search.LocationSearchSource
import com.library.zomato.ordering.preferences.data.UserPreferenceOptionsData
import com.library.zomato.ordering.searchv14.goldtoggle.TabFloatingViewData
import com.library.zomato.ordering.uikit.UiTrackingHelper
import com.library.zomato.ordering.utils.CartItemsUpdateEvent
import com.library.zomato.ordering.utils.CleverTapUtils
import com.library.zomato.ordering.utils.InstantCartRefreshEvent
import com.library.zomato.ordering.utils.InstantCartUpdateEvent
import com.library.zomato.ordering.utils.JumboEventUtils
import com.library.zomato.ordering.utils.PushPermissionHelper
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.BasePreferencesHelper
import com.zomato.commons.helpers.ListHelper
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResponseCallback
import com.zomato.commons.perftrack.PerfTraceManager
import com.zomato.commons.polling.LifecycleAwarePoller
import com.zomato.notifications.permission.NotificationPermissionData
import com.zomato.ui.android.baseClasses.InAppUpdateHelperImpl
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.tab.PageTypeEnum
import com.zomato.zdatakit.upload.UploadListener
import kotlin.Triple
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeViewModel(repo: HomeRepo) : ViewModel(), LocationFetchCallback, BottomNavigationBar.OnTabSelectedListener,
    ConsumerLocationFragment.LocationListener, UploadListener {

    val homeRepo: HomeRepo = repo

    val instantCartManager: InstantCartManagerImpl = InstantCartManagerImpl
    /**
     * Starts as a private false value, but init replaces it with InAppUpdateHelperImpl's shared
     * LiveData, so the drawer reads the app-wide update flag.
     */
    var inAppUpdateVisible: MutableLiveData<Boolean> = MutableLiveData(false)

    val locationPermissionEvent = SingleLiveEvent<Void>()

    val locationSettingsEvent = SingleLiveEvent<Void>()

    /**
     * Position of the selected tab in tabsData's list, set by onTabSelected; tabHighlights reads
     * it to clear the highlight of the tab being viewed.
     */
    val selectedTabIndex = MutableLiveData<Int>()

    val tabClickEvent = SingleLiveEvent<ActionItemData>()

    /** Click actions of the home page's buttons and images, for the activity to carry out. */
    val actionLiveData = MutableLiveData<ActionItemData>()

    /** The same stream as [actionLiveData]. */
    val clickActionLiveData: MutableLiveData<ActionItemData>
        get() = actionLiveData

    /** The same stream as [actionLiveData], as the bottom bar's trailing image posts to it. */
    val actionItemEvent: MutableLiveData<ActionItemData>
        get() = actionLiveData

    val tabSelectedIdEvent = SingleLiveEvent<String>()

    val webViewEvent = SingleLiveEvent<WebViewIntentModel>()

    val orderFavoriteEvent = SingleLiveEvent<Void>()

    /** The drawer's header as the home header call last gave it; the drawer shows it. */
    val headerDataLiveData = MutableLiveData<HeaderDataWrapper>()

    /** Hands [data] to the drawer's header, on the main thread. */
    suspend fun loadHeaderData(data: HeaderDataWrapper) = withContext(Dispatchers.Main) {
        headerDataLiveData.value = data
    }

    /**
     * The first value is true only for tabs outside the search, videos, zomato money, ZPL and
     * single-subtab gold membership group, as updateTabVisibility computes it; the second and
     * third carry its animate and fromTabSelection arguments unchanged.
     */
    val tabTriple = SingleLiveEvent<Triple<Boolean, Boolean, Boolean>>()

    /**
     * Loading while a location or home fetch is in flight; success(null) marks the end of a fetch
     * without carrying data, since the tabs themselves flow through tabsData.
     */
    val homeDataResource = MutableLiveData<Resource<HomeData>>()

    val isLoadingData = MutableLiveData<Boolean>()

    val locationSkipEvent = SingleLiveEvent<Void>()

    val locationLabelEvent = SingleLiveEvent<String>()

    val membershipTabEvent = SingleLiveEvent<Boolean>()

    val locationReceivedEvent = SingleLiveEvent<Void>()

    val tabSwitchEvent = SingleLiveEvent<Int>()

    /**
     * Each of these mapped streams recomputes from homeRepo.homeLiveData on every emission, but
     * only while something observes it; a null response or null field yields null instead of
     * throwing.
     */
    val instantCartSummary = homeRepo.homeLiveData.map { it?.data?.instantCartSummary }
    val tabRefreshData = homeRepo.homeLiveData.map { it?.data }
    val tabsData = homeRepo.homeLiveData.map { it?.data?.tabs?.let { tabs: List<Tab> -> Resource.success(tabs) } }
    /**
     * Holds one highlight entry per tab that has highlight data, in tab order, since mapNotNull
     * drops tabs without it. The index-based sources below only clear an entry once an array has
     * arrived from tabsData, because each checks value first. MediatorLiveData only listens to its
     * sources while it is observed itself.
     */
    val tabHighlights: MediatorLiveData<Array<TabHighlightData>> = MediatorLiveData<Array<TabHighlightData>>().apply {
        addSource(tabsData) { resource ->
            resource?.data?.mapNotNull { tab -> tab.tabHighlightData }?.toTypedArray()?.let { value = it }
        }
        addSource(selectedTabIndex) { index ->
            value?.let { value = clearTabHighlight(index, it) }
        }
        addSource(tabSwitchEvent) { index ->
            value?.let { value = clearTabHighlight(index, it) }
        }
        addSource(homeRepo.tabHighlightLiveData) {
            value?.let { value = clearTabHighlight(selectedTabIndex.value ?: 0, it) }
        }
    }

    /**
     * Rebuilt from homeRepo.uploadLiveData by the source added in init and again by
     * uploadFinished.
     */
    val dynamicDrawerData = MediatorLiveData<DynamicDrawerData?>()
    val locationData = homeRepo.uploadLiveData.map { it?.data?.locationUpdateData }
    val locationModeData = homeRepo.locationModeLiveData.map { it?.locationModeData }
    val tabBadgeData = homeRepo.homeLiveData.map { it?.data?.tabBadgeData }
    val tabVisibilityData = homeRepo.homeLiveData.map { it?.data?.tabVisibilityData }
    val tabStateData = homeRepo.homeLiveData.map { it?.data?.tabStateData }
    val tabLinkData = homeRepo.homeLiveData.map { it?.data?.tabLinkData }
    val tabFloatingData = homeRepo.homeLiveData.map { it?.data?.tabFloatingViewData }
    /**
     * One instance is kept so that every preference request reports back to this same model.
     */
    val userPreferenceCallback: UserPreferenceCallback = UserPreferenceCallback()

    val permissionPromptState = MutableLiveData<NotificationPermissionData>()
    val permissionPrompt: LiveData<NotificationPermissionData> = permissionPromptState

    /**
     * timeoutDurationMs and cacheAgeMs are only read when onLocationReceived reports a refresh
     * that followed a timeout.
     */
    var timeoutDurationMs: Long = 0L
    var cacheAgeMs: Long = 0L
    /**
     * Decides whether a failed or skipped location falls back to success(null) with the cached
     * home, or emits locationSkipEvent so the screen asks for a location.
     */
    var hasCachedData: Boolean = false
    /**
     * Set by fetchLocationByLatLng when the location is stale, as "lat, lng" of the old state, and
     * sent with the timeout refresh event.
     */
    var locationCoordsLabel: String = ""
    var floatingViewData: TabFloatingViewData? = null
    var selectedTabId: String? = null
    var initialTabId: String

    var locationRequestStartMs: Long = 0L
    var lastAccuracy: Float = 0f
    var cachedLatitude: Double = 0.0
    var cachedLongitude: Double = 0.0
    /**
     * When true, the next fix is compared against cachedLatitude and cachedLongitude instead of
     * always refetching; onLocationReceived resets it after each fix.
     */
    var usingCachedLocation: Boolean = false
    /**
     * Set to true each time onLocationReceived starts a home fetch.
     */
    var locationUpdatePending: Boolean = false
    /**
     * Set by fetchLocationByLatLng for a stale location; consumed and reset by the next
     * onLocationReceived.
     */
    var isTimeoutRefresh: Boolean = false

    /**
     * The cart observer, the event bus listeners and the upload listener registered here are
     * shared objects, and onCleared unregisters the cart and upload ones; leaving them out there
     * would keep this model reachable after it is cleared.
     */
    init {
        homeRepo.homeLiveData.map { it?.data?.instantCartData }
        inAppUpdateVisible = InAppUpdateHelperImpl.inAppUpdateAvailable
        homeDataResource.value = Resource.success(null)
        // Each upload response rebuilds the drawer data, with the current in-app update flag,
        // inside viewModelScope so the work is cancelled once the model is cleared.
        dynamicDrawerData.addSource(homeRepo.uploadLiveData) { resource ->
            resource?.data?.let { drawerData ->
                viewModelScope.launch {
                    dynamicDrawerData.value = DynamicDrawerData.createFrom(drawerData, inAppUpdateVisible.value == true)
                }
            }
        }
        UploadManager.addListener(this)
        InstantCartManagerImpl.cartDataProvider.cartLiveData.observeForever(InstantCartManagerImpl.cartObserver)
        val cartEventBus = InstantCartManagerImpl.eventBus
        cartEventBus.register(InstantCartUpdateEvent, InstantCartManagerImpl.cartUpdateListener)
        cartEventBus.register(InstantCartRefreshEvent, InstantCartManagerImpl.cartRefreshListener)
        // The cart refresh is posted rather than run in place; if the model is cleared before it
        // runs, onCleared drops it with removeCallbacksAndMessages.
        InstantCartManagerImpl.handler.post { InstantCartManagerImpl.refreshCart() }
        val cartItemsEventBus = CartItemsCache.eventBus
        // Re-register so the listener is attached only once
        cartItemsEventBus.unregister(CartItemsUpdateEvent, CartItemsCache.cartItemsListener)
        cartItemsEventBus.register(CartItemsUpdateEvent, CartItemsCache.cartItemsListener)
        initialTabId = TabEnum.TAB_TYPE_HOME.id
    }

    /**
     * Does nothing until tabsData holds a list; every tab whose enum is zomato money gets its own
     * tag fetch with the given source.
     */
    fun fetchZomatoMoneyTabData(source: String? = null) {
        tabsData.value?.data?.forEach { tab ->
            if (tab.tabEnum == TabEnum.TAB_TYPE_ZOMATO_MONEY) {
                homeRepo.fetchTabTagData(viewModelScope, tab.id, source)
            }
        }
    }

    /** Once the tabs are on screen, the zomato money tab fetches its tag. */
    fun onTabsLoaded() {
        fetchZomatoMoneyTabData()
    }

    /**
     * Tab ids are recorded as visited, an exit event is logged for the old tab, an app event and a
     * CleverTap page-view event are sent, and only then does the selection move.
     */
    override fun onTabSelected(tabPosition: Int, tabId: String?) {
        if (tabId != null) {
            TabVisitTracker.visitedTabs?.put(tabId, true)
        }
        // Runs before selectedTabIndex changes, so the exit is logged for the tab being left; with
        // nothing selected yet it uses index 0.
        UiTrackingHelper.trackEvent(
            ListHelper.getItemAt(selectedTabIndex.value ?: 0, tabsData.value?.data),
            "tab_exit",
            null,
            null,
            null
        )
        // Any throwable from building or sending this event is caught, so a tracking failure
        // cannot stop the tab switch below.
        try {
            AppEvent.Builder().apply {
                section = "ON_TAB_SELECTED"
                token = tabId ?: "NO_TAB_ID"
                alteredObject = tabPosition.toString()
            }.buildAndTrack()
        } catch (t: Throwable) {
            com.google.android.play.core.assetpacks.h1.a0(t)
        }
        // Non-null only for the order favorite tab while logged out, where orderFavoriteEvent
        // fires and the result is Unit; every other tab, and a null tabId, gives null.
        val tabHandled = tabId?.let { viewModelTabName ->
            val locationName = LocationKit.getSelectedLocation()?.displayTitle
            val savedLocationName = LocationKit.getSelectedLocation()?.entityName
            val zomatoCityId = LocationKit.getSelectedLocation()?.city?.id ?: 0
            val zomatoCountryId = LocationKit.getSelectedLocation()?.city?.countryId ?: 0
            val event = CleverTapUtils.createEvent("Home_Page_Viewed")
            event.putValue(viewModelTabName, "Page")
            // Page source, deeplink and campaign are always sent empty from here, while city and
            // country fall back to 0 when no location is selected.
            event.putValue("", "Page_Source")
            event.putValue(locationName, "Place_Name")
            event.putValue(savedLocationName, "Saved_Address")
            event.putValue("", "Deeplink")
            event.putValue("", "Campaign_ID")
            event.putValue(zomatoCityId, "City_ID")
            event.putValue(zomatoCountryId, "Country_ID")
            CleverTapManager.pushEvent(event)
            // The tab id is a TabEnum id ("home", "goout", ...); an unknown id throws
            // NoSuchElementException and aborts the rest of this method.
            when (TabEnum.values().first { it.id == viewModelTabName }) {
                TabEnum.TAB_TYPE_ORDER_FAVORITE -> {
                    if (!UserSession.isLoggedIn()) {
                        orderFavoriteEvent.value = null
                        Unit
                    } else {
                        null
                    }
                }

                TabEnum.TAB_TYPE_CALVIZO -> {
                    val deeplinkData = DeeplinkData("example://grocery/home?prev_entity=tab_grocery")
                    val deeplinkAttributes = IdentificationManager.deeplinkAttributes
                    // The target deeplink is written and attributes are notified only when its
                    // hash differs from the stored one, so reselecting the tab repeatedly notifies
                    // once until the stored deeplink changes elsewhere.
                    if (deeplinkData.hashCode() != deeplinkAttributes.deeplinkData.hashCode()) {
                        deeplinkAttributes.deeplinkData = deeplinkData
                        deeplinkAttributes.onAttributeChanged()
                    }
                    null
                }

                else -> null
            }
        }

        // The selection is kept unless the tab opened something else instead
        if (tabHandled == null) selectedTabIndex.value = tabPosition

        // Runs for every selection, including the logged-out favorite case that leaves
        // selectedTabIndex unchanged.
        updateTabVisibility(tabPosition, false, true)

        // Emits true only for a membership tab with exactly one subtab whose page type is either
        // gold plan type; any other tab at that position emits false, and nothing is emitted when
        // tabs are not loaded or the position is out of range.
        tabsData.value?.data?.let { ListHelper.getItemAt(tabPosition, it) }?.let { membershipTab ->
            membershipTabEvent.postValue(
                membershipTab.tabEnum == TabEnum.TAB_TYPE_MEMBERSHIP &&
                        membershipTab.subtabs?.size == 1 &&
                        membershipTab.subtabs?.let { ListHelper.getItemAt(0, it) }?.pageTypeEnum.let {
                            it == PageTypeEnum.PAGE_GOLD_PLAN || it == PageTypeEnum.PAGE_GOLD_PLAN_V15
                        }
            )
        }
    }

    /**
     * Uses postValue, so it may be called from any thread; when tabs are not loaded or the
     * position is out of range, tabTriple keeps its last value. For example, selecting a search
     * tab posts (false, false, true) from onTabSelected.
     */
    fun updateTabVisibility(tabPosition: Int, animate: Boolean, fromTabSelection: Boolean) {
        tabsData.value?.data?.let { ListHelper.getItemAt(tabPosition, it) }?.also { tab ->
            tabTriple.postValue(
                Triple(
                    tab.tabEnum != TabEnum.TAB_TYPE_SEARCH &&
                            tab.tabEnum != TabEnum.TAB_TYPE_VIDEOS &&
                            tab.tabEnum != TabEnum.TAB_TYPE_ZOMATO_MONEY &&
                            !(tab.tabEnum == TabEnum.TAB_TYPE_MEMBERSHIP &&
                                    tab.subtabs?.size == 1 &&
                                    tab.subtabs?.get(0)?.pageTypeEnum.let {
                                        it == PageTypeEnum.PAGE_GOLD_PLAN || it == PageTypeEnum.PAGE_GOLD_PLAN_V15
                                    }) &&
                            tab.tabEnum != TabEnum.TAB_TYPE_ZPL,
                    animate,
                    fromTabSelection
                )
            )
        }
    }

    /**
     * The start time must be stored before the fetch begins, since onLocationReceived and
     * onLocationFetchFailed subtract it to get the detection time.
     */
    fun startLocationDetection() {
        locationRequestStartMs = System.currentTimeMillis()
        homeDataResource.value = Resource.loading()
        LocationKit.getLocationHelper().fetchCurrentLocation(this)
    }

    /**
     * A successful fix closes the detection traces and decides whether home data must be fetched
     * for it. The callback is removed at the end, so each request handles at most one fix here.
     */
    override fun onLocationReceived(location: Location) {
        if (isTimeoutRefresh) {
            isTimeoutRefresh = false
            val event = AppEvent.Builder()
            event.section = "location_refreshed_after_timeout_success"
            event.token = locationCoordsLabel
            event.alteredObject = "${location.latitude}, ${location.longitude}"
            event.parsedValue = timeoutDurationMs.toString()
            event.parsedLabel = cacheAgeMs.toString()
            Jumbo.sendEvent(event.build())
        }
        // For example, a request started at 1,000 ms and answered at 3,500 ms gives 2,500 ms,
        // which goes both to the snapping tracker and to fetchHomeData.
        val timeTaken = System.currentTimeMillis() - locationRequestStartMs
        LocationSnappingTracker.snappedLocConfig = LocationSnappingTracker.SnappedLocConfig(
            location.latitude,
            location.longitude,
            location.accuracy,
            timeTaken
        )
        PerfTraceManager.stopTrace("LOCATION_DETECTION_AUTO", null)
        JumboPerfTrace.stopTrace("LOCATION_DETECTION_AUTO", JumboPerfTrace.PageName.HOME, JumboPerfTrace.BusinessType.O2)
        LocationDetectionValidator.markDetectionComplete("LOCATION_DETECTION_WITH_DATA", true)
        HomeLocationTracker.trackEvent("lat_lng_success", HomeLocationTracker.failureCount.toString())
        locationReceivedEvent.value = null

        // Without a cached location, every fix triggers a home fetch.
        if (!usingCachedLocation) {
            locationUpdatePending = true
            homeRepo.fetchHomeData(location, timeTaken)
        } else {
            // distanceBetween writes the distance in metres into results[0].
            val results = FloatArray(1)
            Location.distanceBetween(cachedLatitude, cachedLongitude, location.latitude, location.longitude, results)
            val distance = results[0]
            // Refetch when the live location is too far from the cached one
            if (distance > LocationConfig.maxCachedLocationDistance) {
                homeDataResource.value = Resource.loading()
                homeRepo.fetchHomeData(location, timeTaken)
                HomeLocationTracker.trackEvent("inaccurate_cache_used", distance.toString())
                if (LocationKit.getLocationHelper().locationState.locationSelectedBeforeRefresh) {
                    LocationKit.getLocationHelper().locationState.locationSelectedBeforeRefresh = false
                    HomeLocationTracker.trackEvent("location_selected_before_refresh")
                }
                LocationKit.getLocationHelper().locationState.locationRefreshEvent.value = null
                locationUpdatePending = true
            } else {
                // The cached home is close enough, so the loading state ends, but only when tabs
                // are already loaded; otherwise homeDataResource stays as it was.
                if ((tabsData.value?.data?.size ?: 0) > 0) {
                    homeDataResource.value = Resource.success(null)
                }
            }
        }
        // Reset after every fix, so a later fix refetches unless a caller sets it again.
        usingCachedLocation = false
        LocationKit.getLocationHelper().removeLocationCallback(this)
    }

    /**
     * The tracker gets null coordinates with the elapsed time, then the start time is cleared to
     * 0.
     */
    override fun onLocationFetchFailed(dialogData: String?) {
        LocationSnappingTracker.snappedLocConfig = LocationSnappingTracker.SnappedLocConfig(
            null,
            null,
            null,
            System.currentTimeMillis() - locationRequestStartMs
        )
        locationRequestStartMs = 0L
        LocationDetectionValidator.markDetectionComplete("LOCATION_DETECTION_WITH_DATA", false)
        PerfTraceManager.stopTrace("LOCATION_DETECTION_AUTO", null)
        JumboPerfTrace.stopTrace("LOCATION_DETECTION_AUTO", JumboPerfTrace.PageName.HOME, JumboPerfTrace.BusinessType.O2)
        HomeLocationTracker.trackEvent("lat_lng_fail", HomeLocationTracker.failureCount.toString())

        val event = JumboEventUtils.getAppEventBuilder()
        event.section = "GPSLocationFetchFailed"
        event.parsedLabel = LocationPermissionHelper.getPermissionState()
        event.room = dialogData
        Jumbo.sendEvent(event.build())
        // The lat_lng_fail event above carries the count from before this failure; the counter is
        // only raised afterwards.
        HomeLocationTracker.failureCount++

        LocationKit.getLocationHelper().removeLocationCallback(this)

        // When a cached location is in use the screen already has data, so no fallback event is
        // emitted.
        if (!usingCachedLocation) {
            if (!hasCachedData) {
                locationSkipEvent.value = null
            } else {
                homeDataResource.value = Resource.success(null)
                locationLabelEvent.value = LocationKit.getLocationTitle(true)
            }
        }
    }

    /**
     * The pending location callback is removed first, so a fix that arrives later is not handled
     * here.
     */
    fun onLocationSelectionSkipped() {
        LocationKit.getLocationHelper().removeLocationCallback(this)
        if (!hasCachedData) {
            locationSkipEvent.value = null
        } else {
            homeDataResource.value = Resource.success(null)
        }
    }

    /**
     * All three checks must pass: the prompt is enabled, the app has launched at least 3 times,
     * and 15 days have passed since the last ask. A stored timestamp of 0 makes the difference
     * larger than the limit, so the prompt is shown. Nothing here writes the asked timestamp.
     */
    override fun checkPushPermission() {
        if (!PushPermissionHelper.isPromptEnabled()) {
            return
        }
        if (BasePreferencesHelper.prefs.getInt("get_app_launch_count", 0) >= 3) {
            val askedTimestamp = BasePreferencesHelper.getLong("push_permission_asked_ts", 0L)
            // Ask again only after 15 days
            if (System.currentTimeMillis() - askedTimestamp >= 1296000000L) {
                permissionPromptState.value = NotificationPermissionData()
            }
        }
    }

    override fun uploadFinished(
        type: Int,
        successCount: Int,
        uploadAttempts: Int,
        data: Any?,
        fetchType: Int,
        wentThroughUploader: Boolean,
        errorMessage: String?
    ) {
        // Only these two upload types rebuild the drawer, using the latest upload response and the
        // current in-app update flag; all other types are ignored.
        if (type == 1520 || type == 1523) {
            homeRepo.uploadLiveData.value?.data?.also { updateData ->
                viewModelScope.launch {
                    dynamicDrawerData.value = DynamicDrawerData.createFrom(updateData, inAppUpdateVisible.value == true)
                }
            }
        }
    }

    /**
     * Reverses what init registered with the shared cart manager and UploadManager, and stops the
     * repository's poller so it no longer polls.
     */
    override fun onCleared() {
        val poller: LifecycleAwarePoller? = homeRepo.poller
        poller?.explicitStop()
        homeRepo.poller = null
        super.onCleared()
        UploadManager.removeListener(this)
        // The shared home data holder is cleared so its data does not outlive this screen.
        HomeDataHolder.data = null
        LocationKit.getLocationHelper().removeLocationCallback(this)
        instantCartManager.handler.removeCallbacksAndMessages(null)
        val cartEventBus = instantCartManager.eventBus
        cartEventBus.unregister(InstantCartUpdateEvent, instantCartManager.cartUpdateListener)
        cartEventBus.unregister(InstantCartRefreshEvent, instantCartManager.cartRefreshListener)
        instantCartManager.cartDataProvider.cartLiveData.removeObserver(instantCartManager.cartObserver)
    }

    /**
     * Picks a location source in fixed order: a failed upload asks for permission; otherwise the
     * login location, then the splash location, is fetched with a detection time of 0. With
     * neither of those, a known error opens the location settings request, and anything else asks
     * for permission.
     */
    fun fetchLocationByLatLng(fetchKnownError: Boolean, locationUploadFailed: Boolean, locationStale: Boolean) {
        if (locationStale) {
            // The old coordinates are kept so that the next onLocationReceived can report the
            // refresh alongside the new ones.
            isTimeoutRefresh = true
            locationCoordsLabel =
                "${LocationKit.getLocationHelper().locationState.latitude}, ${LocationKit.getLocationHelper().locationState.longitude}"
        }
        HomeLocationTracker.trackEvent("fetch_using_lat_lng")

        if (locationUploadFailed) {
            locationPermissionEvent.value = null
        } else {
            if (LocationKit.getLocationHelper().locationState.loginLocation != null) {
                HomeLocationTracker.trackEvent("using_login_location")
                val loginLocation = LocationKit.getLocationHelper().locationState.loginLocation
                if (loginLocation != null) {
                    LocationKit.getLocationHelper().removeLocationCallback(this)
                    homeRepo.fetchHomeData(loginLocation, 0L)
                }
            } else if (LocationKit.getLocationHelper().locationState.splashLocation != null) {
                HomeLocationTracker.trackEvent("using_splash_location")
                val startupLocation = LocationKit.getLocationHelper().locationState.splashLocation
                if (startupLocation != null) {
                    LocationKit.getLocationHelper().removeLocationCallback(this)
                    homeRepo.fetchHomeData(startupLocation, 0L)
                }
            } else if (fetchKnownError) {
                locationSettingsEvent.value = null
            } else {
                locationPermissionEvent.value = null
            }
        }
    }

    /**
     * Fetches tabs for a location picked by the user, tagged as coming from app launch only on the
     * first call, since fromAppLaunch is cleared afterwards. A null location fetches nothing, but
     * the flag is still cleared and the manual detection traces are still stopped.
     */
    fun fetchLocationFromZomatoLocation(loc: ZomatoLocation?) {
        HomeLocationTracker.trackEvent("fetch_using_z_loc")
        val sourceKey = if (homeRepo.fromAppLaunch) {
            LocationSearchSource.APP_LAUNCH
        } else {
            LocationSearchSource.APP_HOME
        }.source

        loc?.also {
            PerfTraceManager.startTrace("TAB_REQUEST")
            JumboPerfTrace.startTrace("TAB_REQUEST")
            // Tabs go into the loading state before the network fetch, so observers see loading
            // until zomatoLocationCallback answers.
            homeRepo.setTabsResource(Resource.loading())
            homeRepo.zomatoLocationFetcher.networkFetcher.fetchContentFromNetwork(
                it,
                homeRepo.zomatoLocationCallback,
                sourceKey,
                zLatLng = homeRepo.zLatLng
            )
        }

        homeRepo.fromAppLaunch = false

        PerfTraceManager.stopTrace("LOCATION_DETECTION_MANUAL", null)
        JumboPerfTrace.stopTrace("LOCATION_DETECTION_MANUAL", JumboPerfTrace.PageName.HOME, JumboPerfTrace.BusinessType.O2)
    }

    /**
     * Clears a highlight only when the index is inside the array, the entry is showing, a tab
     * exists at that index and the tab has a checksum. The checksum is stored under the tab's
     * trackId, and the entry is changed in place. For example, index 5 in a three-entry array
     * returns the array unchanged.
     */
    fun clearTabHighlight(tabIndex: Int, tabHighlightData: Array<TabHighlightData>): Array<TabHighlightData> {
        if (tabIndex > -1 &&
            tabIndex < tabHighlightData.size &&
            tabHighlightData[tabIndex].showHighlight
        ) {
            val tab = tabsData.value?.data?.let { ListHelper.getItemAt(tabIndex, it) }
            if (tab != null) {
                tab.highlightChecksum?.let { checksum ->
                    TabHighlightStore.prefsHelper.getPrefs().edit().putString(tab.trackId, checksum).apply()
                    tabHighlightData[tabIndex].showHighlight = false
                }
            }
        }
        // The same array is returned, so re-assigning it to tabHighlights pushes the changed entry
        // to observers.
        return tabHighlightData
    }

    /**
     * Matches on the enum's id ("home", "goout", ...). It returns null when tabs are not loaded or
     * none match.
     */
    fun findTabIndex(tabId: String?): Int? {
        if (tabId != null) {
            val tabEnum = TabEnum.values().firstOrNull { it.id == tabId }
            tabsData.value?.data?.let { tabs ->
                val index = tabs.indexOfFirst { it.tabEnum == tabEnum }
                if (index != -1) {
                    return index
                }
            }
        }
        return null
    }

    /**
     * Matches on the enum's id, as findTabIndex does.
     */
    fun getTabById(tabId: String): Tab? {
        // Returns the first matching tab object instead of its index, and null while tabs are not
        // loaded.
        return tabsData.value?.data?.firstOrNull { it.tabEnum.id == tabId }
    }

    override fun uploadStarted(requestType: Int, uploadId: Int, data: Any?) {}

    /**
     * Always builds a HomeViewModel from the given repository, whatever class is asked for, so it
     * should only be used to get a HomeViewModel.
     */
    class HomeViewModelFactory(val repo: HomeRepo) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return HomeViewModel(repo) as T
        }
    }

    /**
     * A successful preference response fires locationReceivedEvent, as a location fix does; a
     * failure does nothing.
     */
    inner class UserPreferenceCallback : ResponseCallback<UserPreferenceOptionsData.Container> {
        override fun onSuccess(response: UserPreferenceOptionsData.Container) {
            locationReceivedEvent.value = null
        }

        override fun onFailure(t: Throwable) {
        }
    }
}
