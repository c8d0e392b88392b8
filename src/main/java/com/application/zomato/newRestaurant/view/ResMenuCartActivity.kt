package com.application.zomato.newRestaurant.view

import android.animation.ArgbEvaluator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.camera.camera2.internal.DispatchingCallback
import com.application.zomato.R
import com.application.zomato.newRestaurant.domain.RestaurantActivityListener
import com.application.zomato.newRestaurant.domain.presenters.RestaurantAdapterInteractionImpl
import com.application.zomato.newRestaurant.domain.presenters.RestaurantPresenter
import com.application.zomato.newRestaurant.viewmodel.ResMenuCartViewModel
import com.library.zomato.ordering.crystalrevolution.util.resolveActionItemIfPresent
import com.library.zomato.ordering.data.PageHeaderData
import com.library.zomato.ordering.data.ResTabItem
import com.library.zomato.ordering.data.TabData
import com.library.zomato.ordering.menucart.models.ResMenuInitModel
import com.library.zomato.ordering.menucart.views.MenuCartActivity
import com.library.zomato.ordering.menucart.views.MenuFragment
import com.library.zomato.ordering.uikit.UiKitTracker
import com.library.zomato.ordering.utils.SnippetRendererProvider
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltipHelper
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.notifications.permission.NotificationPermissionListener
import com.zomato.ui.atomiclib.atom.AppBarStateChangeListener
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1VideoData
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1VideoVM
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1VideoView
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.V2RestaurantCardDataType4
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * The restaurant page: a collapsing header (colour, gradient, image, video or Lottie behind it), the
 * top snippets, and a pager of the page's tabs (the ordering menu among them), with the menu's cart
 * on top as in [MenuCartActivity]. The page data comes from [ResMenuCartViewModel]; the header,
 * top snippets and blockers are bound by ResMenuCartPageObserver, scrolling by the app bar listeners.
 */
class ResMenuCartActivity : MenuCartActivity() {

    var binding: ResMenuCartBinding? = null

    /** Which restaurant and which page (menu, dining, reviews) this screen opened on. */
    var initModel2: ResMenuInitModel? = null
    val resMenuInitModel: ResMenuInitModel?
        get() = initModel2

    var viewModel2: ResMenuCartViewModel? = null

    /** The page data; its reload is the retry of the no-content view. */
    val cartViewModel: ResMenuCartViewModel?
        get() = viewModel2

    var activityListener: RestaurantActivityListener? = null
    var presenter: RestaurantPresenter? = null

    /** Set from the adapter of the restaurant tab; handles the page's sourced actions. */
    var adapterInteraction: RestaurantAdapterInteractionImpl? = null

    var isStoriesShown: Boolean = false
    var pageTitle: String? = null

    /** Whether the bottom promo button takes the place of the bottom button. */
    var showPromoButton: Boolean = false

    /** Told of the outcome of the notification permission prompt. */
    var permissionHelper: NotificationPermissionListener? = null

    @Suppress("UNCHECKED_CAST")
    val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        DispatchingCallback(this, 0) as ActivityResultCallback<Boolean>
    )

    /** The adapter of the top snippets list. */
    var adapter: UniversalAdapter? = UniversalAdapter(SnippetRendererProvider.getRenderers(null))

    /** The first top card that opens stories, if any. */
    var topCardData: V2RestaurantCardDataType4? = null

    /** The header's own video (top video), and the background video of a video header. */
    var videoView: MediaSnippetType1VideoView? = null
    var bgVideoView: MediaSnippetType1VideoView? = null
    private var headerVideoData: NetworkVideoData? = null

    val whiteColor: Int = Color.WHITE
    val transparentColor: Int = Color.TRANSPARENT

    @get:JvmName("getRecyclerViewProperty") val recyclerView: RecyclerView?
        get() = binding?.topSnippetsRecyclerView
    val topSnippetsRecyclerView: RecyclerView?
        get() = binding?.topSnippetsRecyclerView

    /** The default header scroll handling, and the one of headers with background media. */
    val appBarOffsetListener: AppBarLayout.OnOffsetChangedListener = AppBarOffsetListener(this, 0)
    val interactionHandler: AppBarLayout.OnOffsetChangedListener = AppBarOffsetListener2(this, 0)

    val baseSpacing: Int by lazy { resources.getDimensionPixelSize(R.dimen.sushi_spacing_base) }

    var tabAdapter: TabAdapter? = null

    /** Over the page when its load fails: the error and its Retry. */
    var overlay: NitroOverlay<NitroOverlayData>? = null

    val rgbEvaluator: Lazy<ArgbEvaluator> = lazy { ArgbEvaluator() }
    var currentToolbarColor: Int = Color.TRANSPARENT
    var currentBackgroundColor: Int = Color.WHITE

    var appBarState: AppBarStateChangeListener.State? = null
    val scrollState: AppBarStateChangeListener.State?
        get() = appBarState

    val tooltipHelper: Lazy<NitroTooltipHelper> = lazy { NitroTooltipHelper() }

    /** Header height that the toolbar fades in over (at least 1). */
    val topSectionHeight: Int
        get() = maxOf(binding?.headerView?.height ?: 0, 1)

    /** The restaurant page of the selected tab (the first one when no tab is selected yet). */
    val restaurantFragment: RestaurantFragment?
        get() {
            val pages = supportFragmentManager.fragments.filterIsInstance<RestaurantFragment>()
            return pages.firstOrNull { it.arguments?.getString(RestaurantFragment.KEY_TAB_ID) == viewModel2?.selectedTabId }
                ?: pages.firstOrNull()
        }

    override fun setContentLayout() {
        val pageBinding = ResMenuCartBinding(this)
        binding = pageBinding
        setContentView(pageBinding.root)
        // The cart of MenuCartActivity looks its containers up by id.
        val root = pageBinding.root as ViewGroup
        val match = ViewGroup.LayoutParams.MATCH_PARENT
        root.addView(NitroOverlay<NitroOverlayData>(this).also { overlay = it }, CoordinatorLayout.LayoutParams(match, match))
        listOf(R.id.cart_bg_container, R.id.cart_container, R.id.cart_full_container).forEach { containerId ->
            // As in the menu cart page's layout: the cart slides up as a bottom sheet, the containers start hidden.
            root.addView(FrameLayout(this).apply { id = containerId; visibility = View.GONE }, CoordinatorLayout.LayoutParams(match, match).apply {
                if (containerId == R.id.cart_container) behavior = BottomSheetBehavior<FrameLayout>()
            })
        }
        pageBinding.topSnippetsRecyclerView.adapter = adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initModel2 = intent?.extras?.getSerializable(KEY_RES_MENU_INIT_MODEL) as? ResMenuInitModel
        PresenterSetupRunnable(this, 0).run()
        val resId = initModel2?.resId ?: initModel?.resId ?: 0
        // The header's photo opens the restaurant's photo albums, under the name the page was opened with or else the one its menu loaded.
        binding?.topImage?.setOnClickListener { presenter?.showRestaurantDialog(resId, intent?.getStringExtra("res_name")?.takeIf { it.isNotEmpty() } ?: viewModel?.getRepository()?.restaurant?.name, null, 0, false, intent?.getStringExtra("query_param")) }
        val pageViewModel = ViewModelProvider(this, ResMenuCartViewModel.Factory(resId)).get(ResMenuCartViewModel::class.java)
        viewModel2 = pageViewModel
        pageViewModel.pageHeader.observe(this, ResMenuCartPageObserver(this, 0))
        pageViewModel.topSnippets.observe(this, ResMenuCartPageObserver(this, 1))
        pageViewModel.tabs.observe(this) { setupTabs(it) }
        pageViewModel.failed.observe(this) { failed ->
            overlay?.setItem(if (failed != true) null else NitroOverlayData().apply {
                overlayType = NitroOverlayData.OVERLAY_TYPE_NO_CONTENT
                sizeType = 1
                noContentViewData = NoContentViewData(title = getString(R.string.general_error_title)).also { it.message = getString(R.string.general_error_subtitle) }
                ncvRefreshClickListener = View.OnClickListener { pageViewModel.reloadData() }
            })
        }
        if (pageViewModel.tabs.value == null) {
            pageViewModel.reloadData()
        }
    }

    override fun onResume() {
        super.onResume()
        PresenterSetupRunnable(this, 1).run()
    }

    override fun onPause() {
        super.onPause()
        videoView?.videoVM?.player?.playWhenReady = false
        bgVideoView?.videoVM?.player?.playWhenReady = false
    }

    /** The menu is a tab of the pager here, not a fragment of its own container. */
    override fun addMenuFragment() {}

    override fun getMenuFragment(): MenuFragment? =
        supportFragmentManager.fragments.firstOrNull { it is MenuFragment } as? MenuFragment

    private fun setupTabs(tabs: List<ResTabItem>) {
        val pager = binding?.viewPager ?: return
        val pagerAdapter = tabAdapter ?: TabAdapter(supportFragmentManager).also {
            tabAdapter = it
            pager.adapter = it
        }
        pagerAdapter.tabDataList = tabs
        setTabs(tabs.mapTo(ArrayList()) { TabData(it.title) })
        pager.clearOnPageChangeListeners()
        binding?.tabLayout?.setupWithViewPager(pager)
        val selected = tabs.indexOfFirst { it.id == viewModel2?.selectedTabId }
        if (selected >= 0) pager.currentItem = selected
        binding?.footerView?.visibility = if (viewModel2?.selectedTabId.equals("menu", true)) View.VISIBLE else View.GONE
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                viewModel2?.selectedTabId = pagerAdapter.tabDataList.getOrNull(position)?.id
                binding?.footerView?.visibility = if (viewModel2?.selectedTabId.equals("menu", true)) View.VISIBLE else View.GONE
                showTabRows()
            }
        })
        showTabRows()
    }

    /** Hands the restaurant page of the selected tab its rows (once the page is laid out). */
    fun showTabRows() {
        val rows = viewModel2?.tabRows?.get(viewModel2?.selectedTabId.orEmpty()) ?: return
        binding?.viewPager?.post(androidx.camera.camera2.internal.e(this, 8, rows))
    }

    /** Titles for the tab strip, in tab order. */
    fun setTabs(tabs: MutableList<TabData>) {
        tabAdapter?.titles = tabs
        tabAdapter?.notifyDataSetChanged()
    }

    fun refreshToolbar() {
        title = pageTitle
        invalidateOptionsMenu()
        updateHeaderColors(false)
    }

    fun shouldShowPromoButton(): Boolean = showPromoButton

    fun isDeliveringRestaurant(): Boolean = viewModel2?.isDeliveringRestaurant == true

    fun isCartFragmentShowing(): Boolean =
        supportFragmentManager.findFragmentByTag(getCartFragmentTag()) != null

    fun isMenuSearchShowing(): Boolean = isMenuSearchOpen()

    fun setScrollState(state: AppBarStateChangeListener.State) {
        appBarState = state
    }

    fun handleClickAction(action: ActionItemData?) {
        resolveActionItemIfPresent(action, this, null, null)
    }

    /** Colours the status bar; dark icons when [lightBar]. */
    fun applyStatusBarTheme(lightBar: Boolean, color: Int) {
        window.statusBarColor = color
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = lightBar
    }

    /** The status bar takes the header's own colour (white without one). */
    fun updateStatusBarFromHeader() {
        val headerColor = (binding?.headerContainer?.background as? ColorDrawable)?.color ?: whiteColor
        applyStatusBarTheme(true, headerColor)
    }

    /**
     * The colours the toolbar blends between while scrolling: from the header's colour when
     * expanded to white when collapsed.
     */
    fun updateHeaderColors(force: Boolean) {
        val headerColor = (binding?.headerContainer?.background as? ColorDrawable)?.color ?: transparentColor
        if (force || appBarState != AppBarStateChangeListener.State.COLLAPSED) {
            currentToolbarColor = headerColor
        }
        currentBackgroundColor = whiteColor
    }

    /** Plays the header's top video in place of the top image. */
    fun bindTopVideo(topVideoData: PageHeaderData.TopVideoData?) {
        val videoData = topVideoData?.media?.mediaData as? NetworkVideoData ?: return
        val headerView = binding?.headerView ?: return
        val view = videoView ?: MediaSnippetType1VideoView(this).also {
            it.resetMargins()
            headerView.addView(it, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
            videoView = it
        }
        val data = MediaSnippetType1VideoData().apply {
            setShouldKeepScreenOn(false)
            setShouldTakeAudioFocus(false)
            setFrom(videoData)
        }
        val vm = MediaSnippetType1VideoVM(view.playerView, data, view.binding, BgVideoInteractionListener(view)).also { it.setItem(data) }
        view.binding.setViewModel(vm)
        view.videoVM = vm
        binding?.topImage?.visibility = View.GONE
        view.visibility = View.VISIBLE
        view.bringToFront()
        headerVideoData = videoData
        UiKitTracker.trackEvent(videoData, "impression", null, null, null)
    }

    fun playHeaderVideo() {
        videoView?.takeIf { it.visibility == View.VISIBLE }?.videoVM?.player?.playWhenReady = true
    }

    fun playBgVideo() {
        bgVideoView?.takeIf { it.visibility == View.VISIBLE }?.videoVM?.player?.playWhenReady = true
    }

    fun playBgLottie() {
        binding?.bgLottie?.takeIf { it.visibility == View.VISIBLE && !it.isAnimating }?.resumeAnimation()
    }

    /** Stops the header video on a tap and tracks the tap. */
    fun stopVideoAndTrack() {
        val view = videoView ?: bgVideoView ?: return
        view.videoVM?.player?.playWhenReady = false
        headerVideoData?.let { UiKitTracker.trackEvent(it, "tap", null, null, null) }
    }

    /** Swaps the bottom button for the animated hint and back. */
    fun startHintAnimation() {
        val animated = binding?.animatedView ?: return
        animated.alpha = 0f
        animated.visibility = View.VISIBLE
        animated.animate().alpha(1f).setDuration(HINT_ANIMATION_MS)
            .setListener(ResMenuCartAnimatorListener(this, true))
            .withEndAction {
                animated.animate().alpha(0f).setStartDelay(HINT_SHOW_MS).setDuration(HINT_ANIMATION_MS)
                    .setListener(ResMenuCartAnimatorListener(this, false))
            }
    }

    /** Slides the cart bar away while the top snippets are scrolled and back at the top. */
    fun animateCartBarOnScroll(recyclerView: RecyclerView?) {
        val cartBar = binding?.cartBar ?: return
        val atTop = recyclerView?.canScrollVertically(-1) != true
        cartBar.animate().translationY(if (atTop) 0f else cartBar.height.toFloat()).setDuration(HINT_ANIMATION_MS)
    }

    /** One page per tab of the response: the ordering menu for the menu tab, else the restaurant page. */
    class TabAdapter(fragmentManager: FragmentManager) :
        FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        var tabDataList: List<ResTabItem> = emptyList()
        var titles: List<TabData>? = null

        override fun getCount(): Int = tabDataList.size

        override fun getItem(position: Int): Fragment {
            val tab = tabDataList[position]
            return if (tab.type == ResTabItem.TYPE_MENU) {
                MenuFragment()
            } else {
                RestaurantFragment().apply {
                    arguments = Bundle().apply { putString("tab_id", tab.id) }
                }
            }
        }

        override fun getPageTitle(position: Int): CharSequence? = titles?.getOrNull(position)?.title
    }

    companion object {
        const val KEY_RES_MENU_INIT_MODEL = "res_menu_init_model"
        private const val HINT_ANIMATION_MS = 300L
        private const val HINT_SHOW_MS = 1500L

        /** Opens restaurant [resId] on the page of [flow]; [bundle] carries the caller's extras. */
        @JvmStatic
        fun createIntent(context: Context?, bundle: Bundle?, resId: Int, flow: ResMenuInitModel.Flow, flags: Int?): Intent {
            val extras = Bundle(bundle ?: Bundle()).apply { putInt("res_id", resId) }
            val intent = Intent(context, ResMenuCartActivity::class.java)
            intent.putExtra("init_mode", 0)
            intent.putExtra("init_model", MenuCartActivity.createInitModel(0, extras))
            intent.putExtra(KEY_RES_MENU_INIT_MODEL, ResMenuInitModel(resId, flow))
            intent.putExtras(extras)
            if (flags != null) {
                intent.flags = flags
            }
            return intent
        }
    }
}

/**
 * Run once the top snippets are set: attaches the observer of the page's blockers, so blockers
 * show over a page that already has content.
 */
fun setViewModelObservers4And2(activity: ResMenuCartActivity) {
    val pageViewModel = activity.viewModel2 ?: return
    pageViewModel.blockers.removeObservers(activity)
    pageViewModel.blockers.observe(activity, ResMenuCartPageObserver(activity, 2))
}
