package com.application.zomato.tabbed.fragment

import com.application.zomato.tabbed.data.HomeData

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.map
import com.library.zomato.ordering.data.Subtab
import com.library.zomato.ordering.home.HomeListFragment
import com.library.zomato.ordering.order.history.OrderHistoryFragment
import com.zomato.ui.lib.data.tab.PageTypeEnum
import com.library.zomato.ordering.home.repo.HomeFetcherType
import com.zomato.ui.lib.data.tab.HomeTabSnippetData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieTask
import com.application.zomato.R
import com.application.zomato.tabbed.home.QuickDeliveryInit
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.library.zomato.ordering.data.Tab
import com.application.zomato.tabbed.home.HomeLocationFragment
import com.library.zomato.ordering.location.search.LocationSearchSource
import com.library.zomato.ordering.searchv14.AutoSuggestionPageSource
import com.library.zomato.ordering.searchv14.AutoSuggestionV14Activity
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.video.toro.ToroPlayer
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.tab.SearchBarData
import com.zomato.ui.lib.data.tab.SubTabProvider
import com.zomato.zimageloader.ZImageLoader
import kotlin.jvm.internal.Ref

/**
 * One page of the home pager: the header on top (location, the search bar with its flipping
 * placeholders, a banner image or animation, a row of header snippets and the sub-tab strip) in an
 * app bar that folds away as the page scrolls, and the sub-tabs below it.
 */
class TabsFragment : Fragment() {

    /** Refreshes the header of the home screen, e.g. once a tab's header has settled. */
    interface HeaderHost {
        fun refreshHeader()
    }

    /** Takes the listener that ties the host's scrolling list to a tab's header; null drops it. */
    interface ScrollHost {
        fun setScrollListener(listener: OnViewInflatedScrollListener?)
    }

    /** Tells the height of the host's own view that the header must leave room for. */
    interface HeaderController {
        fun getViewHeight(): Int
    }

    /** What the screen holding the tabs offers them: its header, its scrolling list and its height. */
    interface TabsHost : HeaderHost, ScrollHost, HeaderController

    companion object {
        /** Shows the search bar's voice search icon when [homeData]'s search bar has one, else hides it. */
        @JvmStatic
        fun updateVoiceButton(fragment: TabsFragment, homeData: HomeData) {
            fragment.searchBar?.setTrailingIcon(homeData.searchSnippetHeaderData?.searchBarData?.trailingIconData)
        }

        /** How long each search placeholder shows before the next, in milliseconds. */
        const val DEFAULT_FLIP_INTERVAL = 3000L

        /** How long the banner may take to load before the header shows without it. */
        const val BANNER_TIMEOUT = 1500L

        private const val HEADER_ANIMATION_DURATION = 300L

        /**
         * Keeps [view] as the sub-tab strip that the header leaves room for while it sticks, and
         * shows it; posted once the strip is laid out.
         */
        @JvmStatic
        fun handleTabView(fragment: TabsFragment, view: View) {
            fragment.tabSnippetView = view
            view.visibility = View.VISIBLE
            fragment.headerOffset = fragment.locationContainer?.height ?: fragment.headerOffset
        }

        /**
         * Plays the videos of the header snippets on screen when [playing] (those that want to), and
         * pauses them all otherwise.
         */
        @JvmStatic
        fun setMediaPlaying(recyclerView: RecyclerView?, playing: Boolean) {
            recyclerView ?: return
            for (i in 0 until recyclerView.childCount) {
                val player = recyclerView.getChildViewHolder(recyclerView.getChildAt(i)) as? ToroPlayer ?: continue
                if (playing && player.wantsToPlay()) {
                    if (!player.isPlaying()) player.play()
                } else if (player.isPlaying()) {
                    player.pause()
                }
            }
        }
    }

    /** The screen holding this page; null while detached. */
    var hostListener: TabsHost? = null

    /** The tab this page shows. */
    var currentTab: Tab? = null

    var appBarLayout: AppBarLayout? = null
    var swipeRefreshLayout: SwipeRefreshLayout? = null
    var locationSearchRoot: View? = null
    var locationContainer: View? = null
    var searchEditTextContainer: View? = null
    var searchBar: HomeSearchBar? = null
    var bannerImageView: ImageView? = null
    var bannerLottieView: LottieAnimationView? = null
    var headerRecycler: RecyclerView? = null
    var headerAdapter: UniversalAdapter? = null
    var tabLayout: TabLayout? = null
    var tabSnippetView: View? = null
    var subTabViewPager: ViewPager? = null
    var langButton: ZButton? = null

    /** The sub-tabs of this page, as the pager shows them; null before they came. */
    var subTabProviders: List<SubTabProvider>? = null

    /** The task loading the banner animation, while it loads. */
    var lottieTask: LottieTask<LottieComposition>? = null

    /** Runs the placeholder flips of the search bar; cleared with the view. */
    val searchHandler = Handler(Looper.getMainLooper())

    /** Runs the banner's timeout apart from the search bar's posts, which are cleared on each change. */
    private val bannerHandler = Handler(Looper.getMainLooper())

    var flipInterval: Long = DEFAULT_FLIP_INTERVAL

    /** The search bar's placeholder(s); set before the view, they apply once it is up. */
    var searchBarData: SearchBarData? = null
        set(value) {
            field = value
            setupSearchBar()
        }

    /** Set once the header was revealed; a banner that loads later is not shown. */
    var headerAnimated = false

    /** Whether the header snippets show; set once the header reveal ended. */
    var showHeaderRv = false
        set(value) {
            field = value
            headerRecycler?.visibility = if (value && (headerAdapter?.itemCount ?: 0) > 0) View.VISIBLE else View.GONE
        }

    /** The total scroll range of the app bar at its last offset change. */
    var lastScrollPosition = Int.MIN_VALUE

    /** Set while the app bar is folded away, so the status bar is reset once per fold. */
    var shouldResetStatusBar = false

    /** Whether the header snippets fade as the app bar folds. */
    var shouldFadeHeaderOnScroll = true

    /** Whether the search bar is still on screen (the app bar not folded past it). */
    var searchShown = true

    /** The room above the search bar that the location row takes, in pixels. */
    var headerOffset = 0

    /** The header as this page keeps it: the banner it shows, if any. */
    class TabsHeaderData(val bannerData: HeaderBannerData?)

    /** A header banner: its image, or its animation when that has a url. */
    class HeaderBannerData(val imageData: ImageData?, val animationData: AnimationData?)

    /** The header set last; null before the header came, and pull-to-refresh waits for it. */
    var headerData: TabsHeaderData? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        hostListener = parentFragment as? TabsHost ?: context as? TabsHost
    }

    override fun onDetach() {
        super.onDetach()
        hostListener = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_tabs, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appBarLayout = view.findViewById(R.id.app_bar)
        swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).also {
            it.isEnabled = false
            it.setOnRefreshListener {
                it.isRefreshing = false
                hostListener?.refreshHeader()
            }
        }
        locationSearchRoot = view.findViewById(R.id.location_search_root)
        locationContainer = view.findViewById<View>(R.id.location_container).also {
            it.setOnClickListener { v -> openLocationSelector(v) }
        }
        // The location row shows the app location's title.
        if (childFragmentManager.findFragmentById(R.id.location_container) == null) {
            childFragmentManager.beginTransaction()
                .add(R.id.location_container, HomeLocationFragment.newInstance(LocationSearchSource.APP_HOME.source))
                .commit()
        }
        searchEditTextContainer = view.findViewById(R.id.search_edit_text_container)
        searchBar = view.findViewById<HomeSearchBar>(R.id.search_bar).also {
            it.setOnClickListener(TabsClickListener(this))
        }
        // The home data's search header gives the bar its placeholder, else the app's own hint.
        (activity as? com.application.zomato.tabbed.home.HomeActivity)?.viewModel?.homeRepo?.homeLiveData
            ?.map(androidx.camera.core.ResourceMapper(5)::apply)?.observe(viewLifecycleOwner, TabsEventObserver(this, 1))
        bannerImageView = view.findViewById(R.id.banner_image)
        bannerLottieView = view.findViewById(R.id.banner_lottie)
        headerRecycler = view.findViewById<RecyclerView>(R.id.header_recycler).also {
            it.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
            headerAdapter?.let { adapter -> it.adapter = adapter }
        }
        tabLayout = view.findViewById(R.id.tab_layout)
        subTabProviders = currentTab?.subtabs?.map { subtab -> subTabProvider(subtab) }
        subTabViewPager = view.findViewById<ViewPager>(R.id.sub_tab_view_pager).also {
            it.adapter = SubTabPagerAdapter()
            tabLayout?.setupWithViewPager(it)
        }
        langButton = view.findViewById(R.id.lang_button)
        appBarLayout?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBar, verticalOffset ->
            lastScrollPosition = appBar.totalScrollRange
            searchShown = -verticalOffset <= (appBar.totalScrollRange - (searchEditTextContainer?.height ?: 0))
            if (appBar.totalScrollRange + verticalOffset <= 0) {
                if (!shouldResetStatusBar) {
                    shouldResetStatusBar = true
                    resetStatusBarFromTab()
                }
            } else if (shouldResetStatusBar) {
                shouldResetStatusBar = false
                setupStatusBar()
                setMediaPlaying(headerRecycler, true)
            }
        })
        view.post(TabsDelayedRunnable(this, 0))
        locationContainer?.post { headerOffset = locationContainer?.height ?: 0 }
        setupSearchBar()
    }

    override fun onResume() {
        super.onResume()
        if (!shouldResetStatusBar) {
            setupStatusBar()
        }
        setMediaPlaying(headerRecycler, true)
        setupSearchBar()
    }

    override fun onPause() {
        super.onPause()
        setMediaPlaying(headerRecycler, false)
        searchBar?.viewFlipper?.stopFlipping()
    }

    override fun onDestroyView() {
        searchHandler.removeCallbacksAndMessages(null)
        bannerHandler.removeCallbacksAndMessages(null)
        lottieTask = null
        hostListener?.setScrollListener(null)
        appBarLayout = null
        swipeRefreshLayout = null
        locationSearchRoot = null
        locationContainer = null
        searchEditTextContainer = null
        searchBar = null
        bannerImageView = null
        bannerLottieView = null
        headerRecycler = null
        tabLayout = null
        tabSnippetView = null
        subTabViewPager = null
        langButton = null
        super.onDestroyView()
    }

    /**
     * Shows the search bar's placeholder: one is set as the hint; with several, the bar flips
     * through them, starting after [flipInterval].
     */
    private fun setupSearchBar() {
        val bar = searchBar ?: return
        searchHandler.removeCallbacksAndMessages(null)
        val data = searchBarData
        val placeholders = data?.placeHolderItems?.mapNotNull { it.text?.takeIf { text -> text.isNotBlank() } }.orEmpty()
        if (placeholders.size > 1) {
            bar.setPlaceholders(placeholders)
            searchHandler.postDelayed(TabsDelayedRunnable(this, 1), flipInterval)
        } else {
            bar.showHint()
            (placeholders.firstOrNull() ?: data?.placeHolder?.takeIf { it.isNotBlank() })?.let { bar.setHint(it) }
        }
    }

    /**
     * Opens the search screen, with [keyword] in its bar when one is given; the placeholder shown
     * here goes along.
     */
    fun openSearch(keyword: String?) {
        val context = activity ?: return
        AutoSuggestionV14Activity.start(
            context,
            searchKeyword = keyword,
            placeHolderText = searchBar?.editText?.hint?.toString() ?: searchBarData?.placeHolder,
            pageSource = AutoSuggestionPageSource(currentTab?.id?.id)
        )
    }

    /** Opens the location search, from the header's location row, as its title does: the picked place comes back to it. */
    fun openLocationSelector(view: View?) {
        (childFragmentManager.findFragmentById(R.id.location_container) as? HomeLocationFragment)?.let { HomeLocationFragment.openLocationPicker(it) }
    }

    /** Carries out a tap's action from the header: a deeplink is opened. */
    fun handleActionItem(actionItemData: ActionItemData) {
        val activity = activity ?: return
        val url = (actionItemData.actionData as? DeeplinkActionData)?.url
        if (!url.isNullOrBlank()) {
            QuickDeliveryInit.openDeeplink(activity, url)
        }
    }

    /** The status bar while the app bar is open: the header shows under it. */
    fun setupStatusBar() {
        activity?.window?.statusBarColor = Color.TRANSPARENT
    }

    /** The status bar once the app bar is folded away: plain, over the page. */
    fun resetStatusBarFromTab() {
        activity?.window?.statusBarColor = Color.WHITE
    }

    /** Sets the room under the location row, which shrinks as the header folds. */
    fun setBottomMargin(margin: Int) {
        val container = locationContainer ?: return
        val params = container.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        if (params.bottomMargin != margin) {
            params.bottomMargin = margin
            container.layoutParams = params
        }
    }

    /**
     * Shows the header banner: an animation when [animationData] has a url, else the image. The
     * header reveals once the banner is sized, or without it when it fails or takes longer than
     * [BANNER_TIMEOUT].
     */
    fun setHeaderBanner(imageData: ImageData?, animationData: AnimationData?) {
        headerAnimated = false
        val hasBanner = !animationData?.url.isNullOrBlank() || !imageData?.url.isNullOrBlank()
        headerData = TabsHeaderData(if (hasBanner) HeaderBannerData(imageData, animationData) else null)
        val onError: (Throwable?) -> Unit = { _ ->
            bannerImageView?.visibility = View.GONE
            bannerLottieView?.visibility = View.GONE
            revealHeader()
        }
        val onSized: (View?, Float?) -> Unit = { bannerView, heightRatio ->
            bannerView?.let { banner ->
                val width = banner.width.takeIf { it > 0 } ?: resources.displayMetrics.widthPixels
                if (heightRatio != null && heightRatio > 0f) {
                    banner.layoutParams = banner.layoutParams.apply { height = (width * heightRatio).toInt() }
                }
                banner.visibility = View.VISIBLE
            }
            revealHeader()
        }
        val animationUrl = animationData?.url
        val context = context
        if (!animationUrl.isNullOrBlank() && context != null) {
            bannerImageView?.visibility = View.GONE
            val task = LottieCompositionFactory.fromUrl(context, animationUrl)
            lottieTask = task
            val failureListener = LottieFailureListener(this, onError)
            task.addFailureListener(failureListener)
            task.addListener(LottieSuccessListener(this, onError, onSized, animationData, failureListener))
        } else if (!imageData?.url.isNullOrBlank()) {
            bannerLottieView?.visibility = View.GONE
            val heightRatio = Ref.FloatRef().apply { element = 1f / (imageData?.aspectRatio?.takeIf { it > 0f } ?: 1f) }
            bannerImageView?.let {
                // Laid out but not shown, so that the loader gets a size; the callback shows it.
                it.visibility = View.INVISIBLE
                ZImageLoader.loadImage(it, null, imageData?.url, 0, ImageLoadCallback(onError, onSized, this, heightRatio))
            }
        } else {
            onError(null)
            return
        }
        bannerHandler.postDelayed({ revealHeader() }, BANNER_TIMEOUT)
    }

    /** A sub-tab of the tab as the pager and the home read it: its page type and tracking id. */
    private fun subTabProvider(subtab: Subtab): SubTabProvider = HomeTabSnippetData(
        pageType = subtab.pageType, subTabParams = hashMapOf("page_type" to subtab.pageType.orEmpty()),
        extraData = subtab.extraData, title = null, icon = null, leftImageData = null,
        rightImageData = null, subTabConfig = currentTab?.subTabConfig, tabData = null, id = subtab.pageType,
        clickAction = null, isSelected = null, appsEventMetaDataList = null, appsFlyerTrackingDataList = null,
        cleverTapTrackingDataList = null, isTracked = false, trackingDataList = null, queryParams = null,
        firestoreTrackingList = null
    )

    /** The pages of the sub-tabs: each one the home list of its page type. */
    private inner class SubTabPagerAdapter :
        FragmentStatePagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int = subTabProviders?.size ?: 0

        override fun getItem(position: Int): Fragment {
            val subTab = subTabProviders!![position]
            // The order history sub-tab is the past orders' page (PageTypeEnum.PAGE_ORDER_HISTORY).
            if (subTab.pageTypeEnum == PageTypeEnum.PAGE_ORDER_HISTORY) return OrderHistoryFragment()
            return HomeListFragment.newInstance(
                subTab.subTabParams,
                HomeFetcherType.HOME_API,
                subTab.pageType.orEmpty(),
                LocationSearchSource.APP_HOME
            )
        }

        override fun getPageTitle(position: Int): CharSequence? = subTabProviders?.getOrNull(position)?.title
    }

    /** Fades the header in once; the header snippets show when it has. */
    private fun revealHeader() {
        if (headerAnimated) return
        headerAnimated = true
        val container = searchEditTextContainer ?: return
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = HEADER_ANIMATION_DURATION
            addUpdateListener { container.alpha = it.animatedValue as Float }
            addListener(TabsAnimatorListener(this@TabsFragment))
            start()
        }
    }
}
