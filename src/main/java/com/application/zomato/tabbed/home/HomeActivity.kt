package com.application.zomato.tabbed.home

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import com.library.zomato.ordering.utils.UiKitProviderHolder
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.databinding.ActivityHomeBinding
import com.application.zomato.tabbed.fragment.DiningTabsFragment
import com.application.zomato.tabbed.fragment.TabsFragment
import com.library.zomato.ordering.data.Tab
import com.library.zomato.ordering.data.TabEnum
import com.library.zomato.ordering.home.HomeActivityCommunicator
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.loginless.LoginRequestHandler
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.location.search.LocationSearchSource
import com.application.zomato.app.orderkit.OrderKitNavigatorImpl
import com.library.zomato.ordering.preferences.view.UserPreferenceBottomSheetActivity
import com.application.zomato.login.v2.LoginActivityV2
import com.zomato.android.zcommons.baseinterface.UserLoggedInCallback
import com.zomato.android.zcommons.baseinterface.UserLoggedInObservable
import com.zomato.android.zmediakit.video.viewmodel.ZomatoVideoPlayerVm
import com.zomato.commons.helpers.SharedPrefsHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.AnalyticsEvent
import com.zomato.ui.android.aerobar.AeroBarConstants
import com.zomato.ui.android.aerobar.AeroBarHelper
import com.zomato.ui.android.aerobar.AeroBarPagerController
import com.zomato.ui.android.aerobar.AerobarCallback
import com.zomato.ui.android.aerobar.AerobarManager
import java.lang.ref.WeakReference

/**
 * The home screen: the tabs that the server sends in a pager, the bottom bar to switch between
 * them, and the picture-in-picture video that can float over them.
 */
class HomeActivity : AppCompatActivity(), HomeActivityCommunicator, AerobarCallback, LoginRequestHandler {

    enum class SwipeDirection { LEFT, RIGHT, TOP, BOTTOM }

    /**
     * How the picture-in-picture video was dismissed; the code that shows the video names its
     * ways.
     */
    enum class PIPDismissStatus

    /**
     * Why the picture-in-picture video was collapsed.
     */
    enum class PIPCollapseStatus { AUTO }

    lateinit var binding: ActivityHomeBinding
        private set

    /**
     * Whether the location permission prompt was already shown for the tabs on screen; cleared
     * each time tabs load.
     */
    var locationPromptShown = false

    /**
     * When the tabs were last loaded, in epoch milliseconds.
     */
    var lastResumeTime = 0L

    /**
     * The subtab to select once the initial tab is shown; applied once, then cleared.
     */
    var initialSubTabTrackId: String? = null

    /**
     * A quick-delivery deeplink that came with the intent, opened on its tab once tabs load.
     */
    var calvizoDeeplink: String? = null

    /**
     * The deeplink that the selected quick-delivery tab opens once it is shown.
     */
    var pendingDeeplink: String? = null

    /**
     * Set once the unsupported deeplink message was shown; the location prompt is then skipped.
     */
    var unsupportedDeeplinkShown = false

    /**
     * Whether the gold toggle opens its deeplink when switched on; as the home data says, null
     * before it came.
     */
    var isGoldDeeplinkEnabled: Boolean? = null

    /**
     * The picture-in-picture container while one is shown.
     */
    var pipContainerView: View? = null

    /**
     * Whether the picture-in-picture video shows in its large form.
     */
    var isExpanded = false

    var isPipDismissed = false

    /**
     * The players of the picture-in-picture video in its small and its large form, while it is
     * shown; both are released and dropped when the video is taken down.
     */
    var collapsedVideoViewModel: ZomatoVideoPlayerVm? = null
    var expandedVideoViewModel: ZomatoVideoPlayerVm? = null

    /**
     * Whether a dismissal by swipe is stored, so the video is not offered again.
     */
    var shouldRememberPipDismiss = false

    /**
     * The pages of the tabs; its tabs are set when they load.
     */
    var pagerAdapter: HomePagerAdapter? = null

    /**
     * The tab to open once the tabs load, as the intent asked; applied once, then cleared.
     */
    var initialTab: Tab? = null

    /** The aerobar pager at the bottom of the home. */
    var aerobarPagerController: AeroBarPagerController? = null

    /** The login callback waiting for the login that [startLogin] opened, if any. */
    private var pendingLoginCallback: UserLoggedInCallback? = null

    /**
     * The home page's tabs, location and home data.
     */
    val viewModel: HomeViewModel by lazy {
        ViewModelProvider(this, HomeViewModel.HomeViewModelFactory(HomeRepo()))[HomeViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding(null, layoutInflater.inflate(R.layout.activity_home, null, false))
        setContentView(binding.root)
        pagerAdapter = HomePagerAdapter(supportFragmentManager) { tab -> createTabFragment(tab) }.also {
            binding.viewPager.adapter = it
        }
        readIntent(intent)
        // A tapped tab goes to the view model, which moves the selection (selectedTabIndex).
        binding.bottomNavigation.onTabSelectedListener = viewModel
        viewModel.tabsData.observe(this, HomeActivityObserver(this, 3))
        viewModel.selectedTabIndex.observe(this, HomeActivityObserver(this, 1))
        viewModel.locationReceivedEvent.observe(this, HomeActivityObserver(this, 2))
        // Click actions posted by the page's buttons and images (and by tapped tabs) are carried out here.
        viewModel.actionLiveData.observe(this) { UiKitProviderHolder.provider?.handleClickAction(this, it) }
        viewModel.tabClickEvent.observe(this) { UiKitProviderHolder.provider?.handleClickAction(this, it) }
        // Without a location fix (or cached home), the user picks the location; the pick loads the home.
        viewModel.locationSkipEvent.observe(this, androidx.lifecycle.Observer<Void?> { openLocationSearch() })
        // The aerobar: its pager, shown or hidden with the tab on screen, and the bars the aerobar API sends.
        aerobarPagerController = AeroBarPagerController(binding.root, WeakReference(this))
        viewModel.tabTriple.observe(this, HomeObserver(this, 3))
        // The push-permission prompt shows the permission dialog; its time is kept for the view model's 15-day rule.
        viewModel.permissionPrompt.observe(this) { HomeObserver(this, 0).onChanged(com.zomato.notifications.permission.NotificationPermissionEvent(it)); com.library.zomato.ordering.utils.LocationRequestHandler.markPushPermissionAsked() }
        AerobarManager.context = applicationContext
        HomeAerobarFetcher.register()
        viewModel.startLocationDetection()
    }

    override fun onResume() {
        super.onResume()
        AerobarManager.addCallback(this)
    }

    override fun onPause() {
        AerobarManager.removeCallback(this)
        super.onPause()
    }

    override fun onDestroy() {
        pendingLoginCallback?.let { UserLoggedInObservable.unregister(it) }
        pendingLoginCallback = null
        super.onDestroy()
    }

    /** The aerobar stack changed: the pager shows its bars, or the aerobar hides when none is left. */
    override fun onAerobarUpdated(switchMode: Boolean) {
        val container = AeroBarConstants.findContainer(this) ?: return
        if (AerobarManager.getAerobarList().isEmpty()) {
            container.visibility = View.GONE
            return
        }
        val newlyShown = container.visibility != View.VISIBLE
        AeroBarConstants.showAerobar(this, false, newlyShown)
        val type = if (AerobarManager.isAerobarType2()) AeroBarHelper.Type.TYPE_2 else AeroBarHelper.Type.TYPE_1
        aerobarPagerController?.showAerobar(this, newlyShown, type, switchMode, false)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        readIntent(intent)
    }

    /**
     * The page of [tab]: the going-out and league tabs have their own pages, the others show their
     * header and sub-tabs.
     */
    private fun createTabFragment(tab: Tab): Fragment =
        if (tab.tabEnum == TabEnum.TAB_TYPE_ZPL) com.application.zomato.zpl.ZPLFragment() else if (tab.tabEnum == TabEnum.TAB_TYPE_GOOUT) {
            DiningTabsFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(DiningTabsFragment.TAB, tab)
                    putSerializable(DiningTabsFragment.HEADER_DATA, viewModel.homeRepo.homeLiveData.value?.data?.searchSnippetHeaderData)
                }
            }
        } else {
            TabsFragment().apply { currentTab = tab }
        }

    /** Opens the location search for a result; the location picked there loads the home ([onActivityResult]). */
    fun openLocationSearch() {
        if (isFinishing || isDestroyed) return
        OrderKitNavigatorImpl(applicationContext).openLocationSearchForResultActivity(
            this,
            LocationSearchActivityStarterConfig(locationSearchSource = LocationSearchSource.APP_LAUNCH),
            LOCATION_SEARCH_REQUEST_CODE
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == LOCATION_SEARCH_REQUEST_CODE && resultCode == RESULT_OK) {
            viewModel.fetchLocationFromZomatoLocation(data?.getSerializableExtra(EXTRA_ZOMATO_LOCATION) as? ZomatoLocation)
        }
    }

    /** True when the sub-tab on screen, in the tab on screen, is the page of [subTabPageType]. */
    override fun isSelectedTab(subTabPageType: String): Boolean {
        val page = pagerAdapter?.getFragment(binding.viewPager.currentItem) as? TabsFragment ?: return false
        val subTab = page.subTabProviders?.getOrNull(page.subTabViewPager?.currentItem ?: 0)
        return subTab?.pageType == subTabPageType
    }

    /** An auth action of the feed: the app's login opens, and [callback] hears once the user has signed in. */
    override fun startLogin(callback: LoginRequestHandler.Callback?, source: String?) {
        pendingLoginCallback?.let { UserLoggedInObservable.unregister(it) }
        pendingLoginCallback = object : UserLoggedInCallback {
            override fun userHasLoggedIn() {
                UserLoggedInObservable.unregister(this)
                pendingLoginCallback = null
                callback?.onLoginSuccess()
            }
        }.also { UserLoggedInObservable.register(it) }
        startActivity(LoginActivityV2.createIntent(this, source))
    }

    /** The home sends its lists no events of its own. */
    override fun getActivityEventsLiveData(): androidx.lifecycle.LiveData<Any?>? = null

    /** A list finished its pull-to-refresh; the home has no refresh state of its own to end. */
    override fun onPullToRefreshCompleted() = Unit

    private fun readIntent(intent: Intent?) {
        // A blank deeplink is not kept, and a later intent without one leaves the earlier one.
        intent?.getStringExtra(EXTRA_CALVIZO_DEEPLINK)?.takeIf { it.isNotBlank() }?.let {
            calvizoDeeplink = it
        }
        (intent?.getSerializableExtra(EXTRA_INITIAL_TAB) as? Tab)?.let { initialTab = it }
        intent?.getStringExtra(EXTRA_INITIAL_SUB_TAB)?.takeIf { it.isNotBlank() }?.let { initialSubTabTrackId = it }
    }

    /**
     * Reads the home data again, from the location already known; without one the location is asked
     * for ([fetchKnownError] opens the location settings instead, [locationUploadFailed] asks for the
     * permission).
     */
    fun fetchHomeData(fetchKnownError: Boolean, locationUploadFailed: Boolean) {
        viewModel.fetchLocationByLatLng(fetchKnownError, locationUploadFailed, false)
    }

    /**
     * A result the home screen asked for (a location permission or settings prompt) came back and
     * was handled: the location is looked up again and the page follows it.
     */
    fun onResultHandled() {
        fetchHomeData(false, false)
    }

    /**
     * The subtab to select with the initial tab is the intent's, when none is pending.
     */
    fun resolveInitialSubTab() {
        if (initialSubTabTrackId != null) return
        initialSubTabTrackId = intent?.getStringExtra(EXTRA_INITIAL_SUB_TAB)?.takeIf { it.isNotBlank() }
    }

    /**
     * Shows the subtab of [tab] whose track id is [trackId], once the tab's page exists.
     */
    fun selectSubTab(tab: Tab, trackId: String) {
        val index = viewModel.findTabIndex(tab.id?.id) ?: return
        binding.viewPager.post {
            val page = pagerAdapter?.getFragment(index) as? TabsFragment ?: return@post
            val subTabIndex = page.subTabProviders?.indexOfFirst {
                it.extraData?.trackId.equals(trackId, ignoreCase = true)
            } ?: -1
            if (subTabIndex >= 0) page.subTabViewPager?.currentItem = subTabIndex
        }
    }

    /**
     * Shows the food preference sheet once after a login asked for it ("show_preference_bottomsheet").
     */
    fun showPreferenceSheetIfNeeded() {
        if (isFinishing || isDestroyed) return
        if (!SharedPrefsHelper.getBoolean("show_preference_bottomsheet", false)) return
        binding.root.post {
            if (!isFinishing && !isDestroyed) {
                SharedPrefsHelper.putBoolean("show_preference_bottomsheet", false)
                startActivity(Intent(this, UserPreferenceBottomSheetActivity::class.java))
            }
        }
    }

    /**
     * The tab of the instant cart shows the cart's summary as its tooltip.
     */
    fun checkShowInstantTabTooltip() {
        val homeData = viewModel.homeRepo.homeLiveData.value?.data ?: return
        val summary = homeData.instantCartSummary?.text
        val index = viewModel.findTabIndex(homeData.activeTab) ?: return
        if (summary.isNullOrEmpty() || android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) return
        binding.bottomNavigation.getChildAt(index)?.tooltipText = summary
    }

    /**
     * The floating view of the home data is kept for the tab it floats over.
     */
    fun checkAndShowFesStickyTab() {
        viewModel.floatingViewData = viewModel.tabFloatingData.value
    }

    /**
     * Opens the quick-delivery deeplink that came with the intent on the quick-delivery tab at [index].
     */
    fun checkForAndOpenCalvizoDeeplink(index: Int, tab: Tab) {
        val deeplink = calvizoDeeplink ?: return
        calvizoDeeplink = null
        pendingDeeplink = deeplink
        setCurrentFocus(index)
        binding.viewPager.post(HomeTabRunnable(this, index, tab))
    }

    /**
     * After the tabs load: the location permission is asked for once, unless an unsupported deeplink
     * message is on screen.
     */
    suspend fun handlePostTabLoad() {
        withContext(Dispatchers.Main) {
            if (!unsupportedDeeplinkShown) checkLocationPrompt()
        }
    }

    /**
     * Shows the bottom bar with its tabs, sliding it up from below when it was hidden.
     */
    fun tabsViewHandler() {
        binding.tabsContainer.visibility = View.VISIBLE
        val bottomBar = binding.bottomBarContainer
        if (bottomBar.visibility == View.VISIBLE) {
            return
        }
        bottomBar.translationY = bottomBar.height.toFloat()
        bottomBar.animate()
            .setInterpolator(FastOutSlowInInterpolator())
            .setDuration(TAB_ANIMATION_DURATION_MS)
            .translationY(0f)
            .setListener(HomeAnimatorListener(this))
    }

    /**
     * Hides the bottom bar, as when fewer than two tabs came.
     */
    fun hideTabs() {
        binding.bottomBarContainer.animate().cancel()
        binding.tabsContainer.visibility = View.GONE
        binding.bottomBarContainer.visibility = View.GONE
    }

    /**
     * Shows the tab at [index] without a page animation; an index outside the tabs is ignored.
     */
    fun setCurrentFocus(index: Int) {
        val pager = binding.viewPager
        if (index >= 0 && index < (pager.adapter?.count ?: 0) && pager.currentItem != index) {
            pager.setCurrentItem(index, false)
        }
    }

    /**
     * The show-animation event (the drawer sends true as it closes): true slides the animated bottom
     * section back into place, false slides it out and hides it, null leaves it as it is.
     */
    fun onBooleanEventReceived(show: Boolean?) {
        val bottomSection = binding.animatedView
        when (show) {
            true -> bottomSection.animate()
                .setDuration(BOTTOM_SECTION_ANIMATION_DURATION_MS)
                .setInterpolator(FastOutSlowInInterpolator())
                .translationY(0f)
                .setListener(BottomSectionAnimationListener(this))
            false -> bottomSection.post(HideViewRunnable(bottomSection, this))
            null -> Unit
        }
    }

    private fun hasLocationPermission(): Boolean =
        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

    /**
     * Asks for the location permission unless it is already held.
     */
    fun requestLocationPermission() {
        if (!hasLocationPermission()) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                LOCATION_PERMISSION_REQUEST_CODE
            )
        }
    }

    /**
     * Prompts for the location permission once for the tabs on screen, when it is missing.
     */
    fun checkLocationPrompt() {
        if (locationPromptShown || isFinishing || isDestroyed || hasLocationPermission()) {
            return
        }
        locationPromptShown = true
        requestLocationPermission()
    }

    /**
     * Shrinks the expanded picture-in-picture video to its small form at the bottom end.
     */
    fun collapsePip(status: PIPCollapseStatus) {
        if (!isExpanded || isPipDismissed) {
            return
        }
        isExpanded = false
        trackPipEvent("pip_collapsed", status.name)
        pipContainerView?.let { pip ->
            pip.pivotX = pip.width.toFloat()
            pip.pivotY = pip.height.toFloat()
            pip.animate()
                .setInterpolator(FastOutSlowInInterpolator())
                .setDuration(PIP_COLLAPSE_DURATION_MS)
                .scaleX(PIP_COLLAPSED_SCALE)
                .scaleY(PIP_COLLAPSED_SCALE)
        }
    }

    /**
     * The picture-in-picture video was swiped away and its view hidden: it is let go for good.
     */
    fun onPipDismissed(status: PIPDismissStatus) {
        isPipDismissed = true
        isExpanded = false
        pipContainerView = null
        trackPipEvent("pip_dismissed", status.name)
    }

    private fun trackPipEvent(eventName: String, status: String) {
        JumboTracker.track(
            AnalyticsEvent.AnalyticsEventBuilder().apply {
                this.eventName = eventName
                value = status
            }.build()
        )
    }

    /**
     * The preference under which a remembered dismissal is stored.
     */
    fun getPipDismissPrefKey(): String = PIP_DISMISS_PREF_KEY

    companion object {
        private const val EXTRA_CALVIZO_DEEPLINK = "calvizo_deeplink"
        const val EXTRA_INITIAL_TAB = "initial_tab"
        const val EXTRA_INITIAL_SUB_TAB = "initial_sub_tab"
        private const val LOCATION_PERMISSION_REQUEST_CODE = 101
        private const val LOCATION_SEARCH_REQUEST_CODE = 102
        private const val EXTRA_ZOMATO_LOCATION = "extra_zomato_location"
        private const val PIP_DISMISS_PREF_KEY = "home_pip_dismissed"
        private const val TAB_ANIMATION_DURATION_MS = 150L
        private const val BOTTOM_SECTION_ANIMATION_DURATION_MS = 150L
        private const val PIP_COLLAPSE_DURATION_MS = 300L
        private const val PIP_COLLAPSED_SCALE = 0.5f
    }
}
