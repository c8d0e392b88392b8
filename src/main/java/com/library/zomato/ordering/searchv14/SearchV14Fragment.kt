/*
 * Drives a search results screen: it reads an init model from its arguments, builds a
 * SearchViewModel and a UniversalAdapter over it, and turns the view model's LiveData and Resource
 * states into a RecyclerView page. The page has a collapsing app bar, a sticky filter and tab
 * header, a billboard video, a gold toggle and an aerobar. onCreate reads the init model and
 * registers the preference, location and login listeners, which onDestroy removes. onViewInflated
 * wires the list, the search bar and every observer, then asks for the first data. Results reach
 * handleDataResource, which merges them into searchAdapter according to the view model's
 * requestType. searchAdapter.items is the shared state: the position lookups, the sticky header
 * logic and the filter rail trimming all read it by index, so any code that changes the list
 * changes what they find.
 */
package com.library.zomato.ordering.searchv14

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.speech.RecognizerIntent
import android.text.TextUtils
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.Space
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.play.core.assetpacks.h1
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.SearchEventTable
import com.library.zomato.ordering.home.FooterInteraction
import com.library.zomato.ordering.home.HomeLoaderViewRenderer
import com.library.zomato.ordering.home.HomeSpacingConfigV2
import com.library.zomato.ordering.home.HomeVisibilityTracker
import com.library.zomato.ordering.home.animation.ZExpandCollapseLayout
import com.library.zomato.ordering.init.OrderingCommunicatorHolder
import com.library.zomato.ordering.location.LocationChangeListener
import com.library.zomato.ordering.location.LocationKit
import com.library.zomato.ordering.location.fragment.LocationFragment
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.location.search.LocationSearchSource
import com.library.zomato.ordering.orderscheduling.OrderScheduleSelectorFragment
import com.library.zomato.ordering.searchv14.data.AutoSuggestionStateProviderData
import com.library.zomato.ordering.searchv14.data.HorizontalPillRvData
import com.library.zomato.ordering.searchv14.data.OpenSearchClickActionData
import com.library.zomato.ordering.searchv14.data.SearchAPIResponse
import com.library.zomato.ordering.searchv14.data.SearchResultType
import com.library.zomato.ordering.searchv14.filterv14.StickyFilterRailHelper
import com.library.zomato.ordering.searchv14.goldtoggle.GoldToggleController
import com.library.zomato.ordering.searchv14.goldtoggle.ToggleData
import com.library.zomato.ordering.searchv14.renderers.PillRenderer
import com.library.zomato.ordering.searchv14.source.curators.SearchResultCurator
import com.library.zomato.ordering.searchv14.source.curators.SearchSnippetCurator
import com.library.zomato.ordering.searchv14.tracking.SearchTrackingHelper
import com.library.zomato.ordering.searchv14.viewholders.HorizontalPillView
import com.library.zomato.ordering.searchv14.viewholders.SearchStickyRenderer
import com.library.zomato.ordering.searchv14.viewmodels.SearchViewModel
import com.library.zomato.ordering.uikit.OrderingTrackingHelper
import com.library.zomato.ordering.utils.OrderingActionResolver
import com.library.zomato.ordering.utils.OrderingListUtils
import com.library.zomato.ordering.utils.SearchEventKeys
import com.library.zomato.ordering.utils.SnippetRendererHelper
import com.library.zomato.ordering.utils.SpeechTrackingUtils
import com.library.zomato.ordering.utils.StatusBarUtils
import com.library.zomato.ordering.views.SwipeRefreshLayout
import com.library.zomato.ordering.zStories.StoriesHelper
import com.library.zomato.ordering.zStories.ZStoriesActivity
import com.library.zomato.ordering.zStories.ZStoriesPiggybackWrapper
import com.library.zomato.ordering.zStories.data.ZStoryPiggybackData
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.baseinterface.UserLoggedInListener
import com.zomato.android.zcommons.baseinterface.UserLoggedInListenerRegistry
import com.zomato.android.zcommons.fragment.helper.ScrollToTopHandler
import com.zomato.android.zcommons.nocontentview.NoContentViewConfig
import com.zomato.android.zcommons.nocontentview.NoContentViewImages
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.recyclerview.LoadMoreInteraction
import com.zomato.commons.events.AppEventBus
import com.zomato.commons.events.AppEventListener
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.android.aerobar.AerobarConfig
import com.zomato.ui.android.aerobar.AerobarSearchIdProvider
import com.zomato.ui.android.aerobar.AerobarUtils
import com.zomato.ui.android.baseClasses.BaseActivity
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.shimmer.ShimmerSnippetV2ResCardType11
import com.zomato.ui.android.snippets.LocationSnippet
import com.zomato.ui.android.sticky.StickyHeadDecoration
import com.zomato.ui.android.sticky.StickyHeadHelper
import com.zomato.ui.android.sticky.StickyHeadContainer
import com.zomato.ui.android.utils.NavigationIconData
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.AppBarStateChangeListener
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorProvider
import com.zomato.ui.atomiclib.data.interfaces.IdentifierProvider
import com.zomato.ui.atomiclib.data.interfaces.PositionAware
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.molecules.VSearchBar
import com.zomato.ui.atomiclib.snippets.TimerSnippetHelper
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.RgbEvaluator
import com.zomato.ui.atomiclib.utils.ScrollEndHelper
import com.zomato.ui.atomiclib.utils.UiUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.LoaderViewRenderer
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.base.UniversalFooterViewRenderer
import com.zomato.ui.atomiclib.utils.rv.data.PillRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RecyclerViewScrollUtils
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.interfaces.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.video.toro.CacheManager
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.lib.data.SnippetDecorationData
import com.zomato.ui.lib.data.action.ApiCallActionListener
import com.zomato.ui.lib.data.action.RemoveSnippetItemActionData
import com.zomato.ui.lib.data.action.SnippetActionListener
import com.zomato.ui.lib.data.action.UpdateSnippetActionData
import com.zomato.ui.lib.data.interfaces.VisibilityTracker
import com.zomato.ui.lib.data.tab.SearchBarData
import com.zomato.ui.lib.data.tab.TabAppBarHelper
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.organisms.bottomsheet.VoiceListeningBottomsheet
import com.zomato.ui.lib.organisms.snippets.footer.FooterSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.headers.GenericHeaderSnippet
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundItemDecoration
import com.zomato.ui.lib.organisms.snippets.helper.ShadowItemDecoration
import com.zomato.ui.lib.organisms.snippets.helper.StorySnippet
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.ProgressiveImageView
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.V2ImageTextSnippetDataType17
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type53.ZV2ImageTextSnippetType53
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.V2ImageTextSnippetDataType59
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.ZV2ImageTextSnippetType59
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type29.RvItemDataHolder
import com.zomato.ui.lib.organisms.snippets.inforail.type5.InfoRailType5Data
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1VideoView
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetView
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type3.TabSnippetType3Data
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type4.TabSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type4.ZTabSnippetType4
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type5.TabSnippetType5Data
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type5.ZTabSnippetType5
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type6.TabSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type6.ZTabSnippetType6
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPlayerConfig
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.CurrentStatusBar
import com.zomato.ui.lib.utils.rv.viewrenderer.ActionSnippetRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.InteractiveSnippetRenderer
import java.lang.ref.WeakReference
import java.lang.reflect.Type
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The fragment is its own listener for the view model, login, location, preference, voice,
 * API-call and sticky-head callbacks, and its own CoroutineScope. The companion's create returns a
 * SearchV18Fragment for "v18" pages, so every open member here may be overridden by that subclass.
 */
open class SearchV14Fragment : LocationFragment(), SearchViewModel.SearchFragmentListener, UserLoggedInListener,
    LocationChangeListener, SnippetActionListener, SharedPreferences.OnSharedPreferenceChangeListener,
    ScrollToTopHandler, VisibilityTracker, CoroutineScope, StickyHeadHelper.Callback,
    VoiceListeningBottomsheet.VoiceResultListener, ApiCallActionListener {

    /**
     * The page's background colour (the response's page colour, white until one arrives); its
     * root, header, toolbar and search bar share it.
     */
    override var backgroundColor: Int = android.graphics.Color.WHITE

    companion object {
        const val INIT_MODEL_KEY = "KEY_SEARCH_INITMODEL"
        /**
         * Request code of the speech recognizer intent started from the mic button;
         * onActivityResult only handles results that carry this same code.
         */
        private const val SPEECH_REQUEST_CODE = 7

        /**
         * Semi-transparent black that onViewInflated resolves into both defaultFirstActionBgColor
         * and firstActionBgColor, as the starting background of the location snippet's first
         * action.
         */
        val SEARCH_ICON_BG_COLOR = ColorData("black", "100", alpha = 0.6)

        /**
         * Picks the subclass from initModel.pageConfig.pageType: "v18" gives a SearchV18Fragment,
         * and any other value, or a missing pageConfig, gives this class.
         */
        fun create(initModel: SearchV14Activity.InitModel): SearchV14Fragment {
            val fragment =
                if (initModel.pageConfig?.pageType == "v18")
                    SearchV18Fragment()
                else SearchV14Fragment()
            // The init model travels as a Serializable under INIT_MODEL_KEY; onCreate reads it
            // back with the same key, so both sides must keep the same key and type.
            fragment.arguments = Bundle().apply {
                putSerializable(
                    INIT_MODEL_KEY,
                    initModel
                )
            }
            return fragment
        }
    }

    /**
     * Owns the visibility bookkeeping; computeVisibleItems, getVisibleFraction and
     * handleVisibility all delegate to it.
     */
    private val animController: HomeVisibilityTracker = HomeVisibilityTracker()

    /**
     * Coroutines started with this fragment's own launch run on the main thread. The SupervisorJob
     * keeps one failed child from cancelling the others, and onDestroy cancels the whole context.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main

    var scrollDistance: Int = 0

    /** The window's top inset, which the header leaves clear above the page (set by the insets listener). */
    var scrollOffset: Int = 0
    /**
     * Reset to false each time billBoardProvider emits and set by trackBillboardVideoCompletion,
     * so each billboard's completion is tracked at most once.
     */
    var hasReportedVideoCompletion: Boolean = false
    var searchBar: VSearchBar? = null
    var appBarLayout: AppBarLayout? = null
    var recyclerView: Container? = null
    var toolbar: Toolbar? = null
    var stickyHeadController: StickyHeadDecoration? = null
    var stickyHeaderItemContainer: LinearLayout? = null
    /**
     * Created in setupRecyclerView. handleFilterRailRetained sets its onScrollEnd to switch the
     * sticky header back on, and the retain-tab paths reset it.
     */
    private var recyclerScrollHelper: ScrollEndHelper? = null
    var stickyHeaderContainer: StickyHeadContainer? = null
    private var goldToggleController: GoldToggleController? = null
    var stickyPillView: HorizontalPillView? = null
    private var stickyTabType4View: ZTabSnippetType4? = null
    var videoView: MediaSnippetType1VideoView? = null
    var stickyTabType6View: ZTabSnippetType6? = null
    var initModel: SearchV14Activity.InitModel? = null
    private var stickyTabType5View: ZTabSnippetType5? = null
    var stickyTabType5AbovePillsView: ZTabSnippetType5? = null
    var extraStickyViewDivider: View? = null
    var stickyType59View: ZV2ImageTextSnippetType59? = null
    var swipeRefreshLayout: SwipeRefreshLayout? = null
    var titleContainer: LinearLayout? = null
    var toolbarBottomSeparator: View? = null
    var topLocationSearchContainer: LinearLayout? = null
    var locationSearchRoot: View? = null
    @get:JvmName("getLocationContainerProperty") var locationContainer: FrameLayout? = null
    var searchBarTopSpacing: Space? = null
    var searchEditText: VSearchBar? = null
    var bottomOverlay: LinearLayout? = null
    private var bottomStartOverlayImage: ZRoundedImageView? = null
    private var bottomStartOverlayTitle: ZTextView? = null
    var bannerResponseData: SnippetResponseData? = null
    private var bottomStartOverlaySubtitle: ZTextView? = null
    var appBarOffset: Int = 0
    var flBelowSearchBar: FrameLayout? = null
    var appBarScrollRange: Int = 0
    private var storyPiggybackList: List<ZStoryPiggybackData>? = null
    var storyData: V2ImageTextSnippetDataType17? = null
    var searchBarData: SearchBarData? = null
    var storySnippets: List<StorySnippet>? = null
    private var triggerAnimationView: ZLottieAnimationView? = null
    var isBillboardVisible: Boolean = false
    var leftActionItemData: ActionItemData? = null
    var pendingAlpha: Float? = null
    var isFilterRailShown: Boolean = false
    /**
     * Kept true between the start and the end or cancel of an aerobar animation by
     * aerobarAnimatorListener; animateAerobar ignores calls while it is true.
     */
    private var isAerobarAnimating: Boolean = false

    // Used to send tracking data
    private var autoSuggestionPageSource: AutoSuggestionPageSource? = null

    /** Where the auto-suggest page opened from here says it came from. */
    val pageSource: AutoSuggestionPageSource?
        get() = autoSuggestionPageSource

    /** Hears the auto-suggest page's analytics events (none by default). */
    var autoSuggestionCallback: ((String) -> Unit)? = null

    /** The model the page's filters (rail pills, filter sheet) report to: the search view model. */
    fun getFilterViewModel(): SearchViewModel = searchViewModel
    /**
     * Starts false, so the first hide request does nothing and a hide only animates after a show
     * has. For example, an initial scroll with dy = 12 calls animateAerobar(false), which finds
     * this flag false and returns without animating.
     */
    private var isAerobarVisible: Boolean = false
    /**
     * Filled in from the clicked OpenSearchClickActionData's placeholder each time
     * openAutoSuggestion runs, and passed on to the auto-suggest page.
     */
    private var searchPlaceholderText: String? = null
    private var aerobarAnimator: ViewPropertyAnimator? = null
    private var searchNitroOverlay: NitroOverlay<NitroOverlayData>? = null
    var stickyHeaderExpandCollapseUi: ZExpandCollapseLayout? = null
    private var tabAppBarHelper: TabAppBarHelper? = null
    var bannerGenericHeader: GenericHeaderSnippet? = null
    var bannerSnippet: ZV2ImageTextSnippetType53? = null
    var filterPopupWindow: PopupWindow? = null
    var billBoardLayout: LinearLayout? = null
    private var billBoardSubTitle: ZTextView? = null
    /**
     * The single visible-item computation in flight; notifyCompletelyVisibleItemEvent cancels it
     * before starting a newer one.
     */
    private var visibleItemEventJob: Job? = null
    private var billBoardTitle: ZTextView? = null
    var billBoardContainer: FrameLayout? = null
    private var billboardVideoStub: ViewStub? = null
    var billboardImage: AppCompatImageView? = null
    private var billboardLottie: ZLottieAnimationView? = null
    var billboardOverlayView: View? = null
    private var goldToggleContainer: View? = null
    var recyclerViewLayout: FrameLayout? = null
    var rootLayout: CoordinatorLayout? = null

    /**
     * Created on first access. requireActivity() throws if the fragment isn't attached yet. The
     * factory receives the init model, a fresh curator and a weak reference back to this fragment.
     * Because the provider is scoped to this fragment, later accesses return the same view model
     * instance.
     */
    val searchViewModel: SearchViewModel by lazy {
        val model = initModel
        val curator = SearchResultCurator()
        val reference = WeakReference(this@SearchV14Fragment)
        val activity = requireActivity()
        val factory = SearchViewModel.Factory(model, curator, reference) { activity }
        ViewModelProvider(this@SearchV14Fragment, factory).get(SearchViewModel::class.java)
    }

    /**
     * First access also creates searchViewModel, which serves as the interaction target of every
     * renderer. The sticky, interactive and action renderers are passed in as extra snippet
     * renderers, and PillRenderer as a pill renderer.
     */
    val searchAdapter: UniversalAdapter by lazy {
        val renderers = SnippetRendererHelper.getRenderers(
            searchViewModel,
            arrayListOf(
                SearchStickyRenderer(searchViewModel, searchViewModel),
                InteractiveSnippetRenderer(searchViewModel),
                ActionSnippetRenderer(searchViewModel)
            ),
            arrayListOf(PillRenderer(searchViewModel))
        )
        UniversalAdapter(renderers)
    }

    /**
     * Any SEARCH_PAGE_EVENT on the app event bus reloads the page from scratch. onViewInflated
     * subscribes it and onDestroyView unsubscribes it.
     */
    private val appEventListener = AppEventListener { searchViewModel.getInitialData() }

    val rgbEvaluator: RgbEvaluator by lazy { RgbEvaluator() }

    var headerBgColor: Int = ResourceUtils.getColor(R.color.sushi_white)
    var firstActionColor: Int = ResourceUtils.getColor(R.color.sushi_white)
    var secondActionColor: Int = ResourceUtils.getColor(R.color.sushi_white)
    var titleColor: Int = ResourceUtils.getColor(R.color.sushi_black)
    var defaultFirstActionBgColor: Int = ResourceUtils.getColor(R.color.sushi_grey_100)
    var firstActionBgColor: Int = ResourceUtils.getColor(R.color.sushi_grey_100)
    var statusBarBgColor: Int = ResourceUtils.getColor(R.color.color_transparent)
    var toolbarBgColor: Int = ResourceUtils.getColor(R.color.color_transparent)
    var searchBarBgColor: Int = ResourceUtils.getColor(R.color.sushi_white)
    /**
     * The resolved page background. It is the fallback root colour when the gradient LiveData
     * turns null, and the loader and error rows use it as their background.
     */
    var pageBgColor: Int = ResourceUtils.getColor(R.color.sushi_white)
    var currentStatusBar: CurrentStatusBar = CurrentStatusBar.DARK

    /** The colour of the location snippet's title and actions (from the page's header data). */
    @JvmField
    var locationSnippetColor: Int = ResourceUtils.getColor(R.color.sushi_black)

    /** The status bar style the header data asks for (dark icons on a light header, or light). */
    var statusBarStyle: CurrentStatusBar = CurrentStatusBar.LIGHT

    /*
     * The header's colours from expanded (over the billboard) to folded (on the page colour), that
     * the app bar's offset blends between as the header folds.
     */
    val overlayStartColor: Int get() = android.graphics.Color.TRANSPARENT
    val overlayEndColor: Int get() = backgroundColor
    val titleStartColor: Int get() = locationSnippetColor
    val titleEndColor: Int get() = ResourceUtils.getColor(R.color.sushi_black)
    val firstActionStartColor: Int get() = locationSnippetColor
    val leftActionStartColor: Int get() = locationSnippetColor
    val action1StartColor: Int get() = locationSnippetColor
    val leftIconStartColor: Int get() = locationSnippetColor
    val actionEndColor: Int get() = ResourceUtils.getColor(R.color.sushi_black)

    /** The status bar over the folded header (dark icons), and over the expanded one (the header data's). */
    val lightStatusBar: CurrentStatusBar get() = CurrentStatusBar.LIGHT
    val darkStatusBar: CurrentStatusBar get() = statusBarStyle

    /** The last vertical scroll of the page and the scroll at which the header is fully collapsed. */
    var lastScrollDy: Int = 0
    var maxScrollOffset: Int = 0

    /** The page is shown as a bottom sheet (its header shows on scroll). */
    var isBottomSheetVisible: Boolean = false

    /** The status bar's height, which a hidden header still leaves clear. */
    var statusBarHeight: Int = 0

    /** No header data with a title has been applied yet. */
    var isFirstLoad: Boolean = true

    /** The banner header shown now, so the same banner is not bound twice. */
    var snippetResponseData: SnippetResponseData? = null

    /** The colours of the back button's background and icon, from the header's back button config. */
    var backButtonBgColor: Int = ResourceUtils.getColor(R.color.color_transparent)
    var leftActionIconColor: Int = ResourceUtils.getColor(R.color.sushi_black)
    var expandedStatusBar: CurrentStatusBar = CurrentStatusBar.LIGHT
    var collapsedStatusBar: CurrentStatusBar = CurrentStatusBar.LIGHT
    /**
     * Bottom padding given to the list while shouldAddDummyBottomSpace is true; otherwise the
     * bottom padding is 0.
     */
    var bottomSpacing: Int = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
    /**
     * Recreated in onViewInflated. It runs the delayed scrollEndRunnable and delayed item adds,
     * and onDestroy drops all of its pending callbacks.
     */
    var mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * When false, toggleLocationSnippet ignores every request, so the location snippet stays as it
     * is.
     */
    var allowLocationSnippetToggle: Boolean = true

    val filterRailHelper: StickyFilterRailHelper = StickyFilterRailHelper()
    /**
     * Posted 600 ms after a NORMAL or TAB_REFRESH result is set, to report the items that are
     * fully visible once the new list has laid out.
     */
    private val scrollEndRunnable: Runnable = Runnable { notifyCompletelyVisibleItemEvent() }

    /**
     * Only tracks whether an aerobar animation is running, which is what stops animateAerobar from
     * starting a second animation on top of the first.
     */
    private val aerobarAnimatorListener = object : Animator.AnimatorListener {
        override fun onAnimationCancel(animation: Animator) {
            isAerobarAnimating = false
        }

        override fun onAnimationEnd(animation: Animator) {
            isAerobarAnimating = false
        }

        override fun onAnimationStart(animation: Animator) {
            isAerobarAnimating = true
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }

    /**
     * AppBarLayout reports an offset from 0 (fully expanded) down to -totalScrollRange (fully
     * collapsed). Both values are stored so that the scroll listener can test abs(appBarOffset) ==
     * appBarScrollRange, for example 300 == 300 when the offset is -300 and the range is 300.
     */
    private var appBarOffsetListener = AppBarLayout.OnOffsetChangedListener { layout, verticalOffset ->
        appBarOffset = verticalOffset
        appBarScrollRange = layout.totalScrollRange
    }

    val cornerRadius: Float = 10.0f

    /**
     * Handed to filterRailHelper.setupStickyViews as per-type hooks. The only entry asks the
     * in-list TabSnippetType6 snippet, if one exists, to scroll its tab strip to the selected tab,
     * using a payload so the item is not fully rebound.
     */
    private val stickyViewsActionMap: HashMap<Type, () -> Unit> = hashMapOf(
        TabSnippetType6Data::class.java to {
            val position = getTabType6Position().takeIf { it != -1 }
            if (position != null) {
                searchAdapter.notifyItemChanged(position, BaseTabSnippetView.Payloads.SCROLL_TO_SELECTED_TAB)
            }
        }
    )

    /**
     * Runs on every scroll of the list and drives the sticky header's expand and collapse state
     * from the app bar's position.
     */
    protected val recyclerScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                notifyCompletelyVisibleItemEvent()
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Any open filter popup is dismissed on the first scroll pixel, and the field is
            // cleared so that it isn't dismissed twice.
            filterPopupWindow?.dismiss()
            filterPopupWindow = null
            // The header is only folded while the app bar is fully collapsed and the view model
            // asks for the rail to hide on a downward scroll.
            if (abs(appBarOffset) == appBarScrollRange && searchViewModel.shouldHideRailOnScrollDown(false)) {
                val layoutManager = recyclerView.layoutManager as? GridLayoutManager
                // True when the first visible position is 0, or when the lookup gives -1; a layout
                // manager that isn't a GridLayoutManager also gives -1 here.
                val isFirstPositionVisible = (layoutManager?.findFirstVisibleItemPosition() ?: -1) < 1
                if (stickyHeaderExpandCollapseUi?.shouldCollapse(dy) == true) {
                    stickyHeaderExpandCollapseUi?.let {
                        it.collapse()
                        // Returns right after collapsing, so onScrolled is not also fed the same
                        // dy that caused the collapse.
                        return
                    }
                }
                stickyHeaderExpandCollapseUi?.onScrolled(dy, isFirstPositionVisible)
            } else if (abs(appBarOffset) != appBarScrollRange) {
                stickyHeaderExpandCollapseUi?.expand()
            }
        }
    }

    private val fadeHandler = Handler(Looper.getMainLooper())

    private val triggerAnimationExpirationCallback: () -> Unit = {
        triggerAnimationView?.visibility = View.GONE
    }

    /**
     * Whether the trigger animation ends normally or is cancelled, its view is hidden, so it never
     * stays on screen after stopping.
     */
    private var videoAnimatorListener = object : Animator.AnimatorListener {
        override fun onAnimationCancel(animation: Animator) {
            triggerAnimationView?.visibility = View.GONE
        }

        override fun onAnimationEnd(animation: Animator) {
            triggerAnimationView?.visibility = View.GONE
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }
    }

    /**
     * Called on scroll idle, after every layout pass and from scrollEndRunnable. Any earlier
     * computation still active is cancelled first, so only the latest one runs. The new one runs
     * on Dispatchers.Default inside lifecycleScope, so it is also dropped when the fragment is
     * destroyed.
     */
    fun notifyCompletelyVisibleItemEvent() {
        if (visibleItemEventJob?.isActive == true) {
            visibleItemEventJob?.cancel(null)
        }
        // Exceptions thrown inside the job are passed to h1.a0 instead of propagating out of the
        // launch.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable -> h1.a0(throwable) }
        visibleItemEventJob = lifecycleScope.launch(Dispatchers.Default + exceptionHandler) {
            // Nothing is computed while the list view is absent.
            val container = recyclerView ?: return@launch
            // Both lambdas return null for every view, so no area is excluded and no minimum
            // visibility range is applied.
            computeVisibleItems(container, searchAdapter, stickyHeaderExpandCollapseUi, { null }, { null })
        }
    }

    /**
     * Keeps the sticky header hidden while the retained filter rail is scrolled back into place.
     */
    fun handleFilterRailRetained(filterRailPosition: Int) {
        val tabData: UniversalRvData? = getTabType6Data()
        // True when there is no TabSnippetType6 snippet, or when its selected tab is not the
        // default one.
        val shouldRetainRail = when (tabData) {
            is TabSnippetType6Data -> !filterRailHelper.isDefaultTabSelected(tabData)
            is TabSnippetType5Data -> !filterRailHelper.isDefaultTabSelected(tabData)
            is TabSnippetDataType4 -> !filterRailHelper.isDefaultTabSelected(tabData)
            else -> true
        }
        val reloadDataBelowFilterRail = searchViewModel.currentFilterInfo?.reloadDataBelowFilterRail ?: false
        // Sticky is only paused when the view model does not reload below the rail, the rail is
        // past index 0, and the rail should be kept. For example, with the rail at index 3 and a
        // non-default tab, sticky is turned off and turned back on by the next scroll end.
        if (!reloadDataBelowFilterRail && filterRailPosition > 0 && shouldRetainRail) {
            stickyHeadController?.setStickyEnabled(false)
            recyclerScrollHelper?.onScrollEnd = {
                stickyHeadController?.setStickyEnabled(true)
            }
        }
    }

    override fun shouldShowStickyHeader(): Boolean {
        // StickyHeadDecoration asks this through its callback, so the header is only drawn while
        // the adapter contains a sticky filter rail.
        return filterRailHelper.hasStickyFilterRail(searchAdapter.items)
    }

    fun setLocationSnippetIconColor(iconColor: Int) {
        // The second right icon of the header data decides whether the second action follows the
        // colour. The title, underline and third action are always recoloured.
        val snippet = locationSnippet ?: return
        val headerData = searchViewModel.headerDataLD.value as AutoSuggestionStateProviderData?
        val secondIcon = ListUtils.getItemAt(1, headerData?.rightIcons) as NavigationIconData?
        if (secondIcon?.shouldChangeColorOnScroll == true) {
            snippet.setSecondActionColor(iconColor)
        }
        snippet.setTitleColor(iconColor)
        snippet.setUnderlineColor(iconColor)
        snippet.setThirdActionColor(iconColor)
    }

    /**
     * Both listeners are removed before setText and put back after it, so the text change made
     * here does not reach onVoiceResult. The new click listener captures this text, so tapping the
     * disabled bar opens auto-suggest with it prefilled.
     */
    fun setSearchBarText(text: String?) {
        searchBar?.setDisabledWithClickListener(null)
        searchBar?.setOnTextChangeListener(null)
        searchBar?.setText(text)
        searchBar?.setDisabledWithClickListener {
            openAutoSuggestion(
                searchBarData?.actionItemData,
                searchBarData?.trackingDataList,
                text,
                searchViewModel.enableAutoCompleteFlag
            )
        }
        searchBar?.setOnTextChangeListener(::onVoiceResult)
    }

    override fun showAerobar() {
        (activity as? BaseActivity)?.let {
            AerobarUtils.showAerobar(it, false, true)
        }
    }

    override fun getViewContext(): Context? = context

    /**
     * Runs on every goldToggleProvider emission and builds a new controller each time; there is
     * none if the container view wasn't found. Toggling it reloads the page. The controller is
     * only shown when the data is non-null.
     */
    fun setupGoldToggle(data: ToggleData?) {
        val controller = goldToggleContainer?.let { GoldToggleController(it) }
        goldToggleController = controller
        controller?.bind(data) { searchViewModel.getInitialData() }
        if (data != null) {
            goldToggleController?.show()
        }
        goldToggleController?.trackingSource = "search"
    }

    override fun toggleLocationSnippet(show: Boolean) {
        if (allowLocationSnippetToggle) {
            super.toggleLocationSnippet(show)
        }
    }

    /**
     * Safe to call more than once for the decorations, because all of them are removed before new
     * ones are added. The list height is taken from the init model only when no fixed bottom-sheet
     * height ratio is set; a null height keeps the current one.
     */
    open fun setupRecyclerView() {
        if (initModel?.fixHeightRatioForBottomSheet == null) {
            recyclerView?.let { view ->
                val layoutParams = view.layoutParams
                if (layoutParams != null) {
                    layoutParams.height = initModel?.height ?: layoutParams.height
                }
                view.layoutParams = layoutParams
            }
        }
        // Always removes index 0 until the count reaches 0; for example, three decorations are
        // removed in three passes.
        while ((recyclerView?.itemDecorationCount ?: 0) > 0) {
            recyclerView?.removeItemDecorationAt(0)
        }
        recyclerView?.apply {
            setCacheManager(CacheManager.DEFAULT)
            setPlayerSelector(VideoPlayerConfig.playerSelector)
            isPlayerSelectionEnabled = true
        }
        val adapter = searchAdapter
        // Every finished layout pass triggers a visible-item computation, so items that appear
        // without a scroll, such as after setData, are still reported.
        val layoutManager = object : LinearLayoutManager(context) {
            override fun onLayoutCompleted(state: RecyclerView.State?) {
                super.onLayoutCompleted(state)
                notifyCompletelyVisibleItemEvent()
            }
        }
        layoutManager.recycleChildrenOnDetach = true
        recyclerView?.layoutManager = layoutManager
        recyclerView?.adapter = adapter
        recyclerView?.setHasFixedSize(true)
        // The adapter gets its own new view pool instead of sharing one with other lists.
        adapter.recycledViewPool = RecyclerView.RecycledViewPool()
        adapter.setLoadMoreInteraction(SearchPaginationListener())
        adapter.setFooterInteraction(object : FooterInteraction {
            override fun shouldShowFooter(): Boolean {
                // The footer only appears once the last page is loaded (hasMore is false) and the
                // view model also allows it.
                return !searchViewModel.hasMore && searchViewModel.shouldShowFooter()
            }

            override fun getFooterData(): UniversalFooterViewRenderer.FooterData {
                return searchViewModel.footerData
                    ?: FooterSnippetType2Data(null, null, null, null, null, R.drawable.zomato_footer_logo)
            }
        })
        setupRecyclerItemDecoration()
        // The overlay is configured once here with the shimmer_home_order shimmer layout.
        searchNitroOverlay?.let {
            val data = NitroOverlayData()
            data.overlayType = 3
            data.sizeType = 1
            data.shimmerLayoutID = R.layout.shimmer_home_order
            it.setItem(data)
        }
        // Tapping the overlay retries the full first load; the FILTERS error path later swaps this
        // for a filtered reload.
        searchNitroOverlay?.setOverlayClickInterface { searchViewModel.getInitialData() }
        // A tap on an item in the sticky container scrolls the list to that item's own position.
        stickyHeaderContainer?.setDataCallback(::scrollToItem)
        // Only the five listed data types can become sticky. This fragment is the callback, so
        // shouldShowStickyHeader decides whether the header shows at all.
        stickyHeadController = stickyHeaderContainer?.let { container ->
            StickyHeadDecoration(
                container,
                SearchResultCurator.PillsListType.MIXED_PILLS.name,
                false,
                listOf(
                    HorizontalPillRvData::class.java,
                    V2ImageTextSnippetDataType59::class.java,
                    InfoRailType5Data::class.java,
                    TabSnippetType6Data::class.java,
                    TabSnippetDataType4::class.java
                ),
                this
            ).also {
                recyclerView?.addItemDecoration(it)
            }
        }
        recyclerScrollHelper = recyclerView?.let { ScrollEndHelper(it) }
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    notifyCompletelyVisibleItemEvent()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // A positive dy means the content moves up, which hides the aerobar; a zero or
                // negative dy shows it.
                if (dy > 0) {
                    animateAerobar(false)
                } else {
                    animateAerobar(true)
                }
            }
        })
        recyclerView?.addOnScrollListener(recyclerScrollListener)
    }

    /**
     * Adds spacing, then per-item background colours, then per-item shadows. Each decoration looks
     * its item up by adapter position in searchAdapter.items.
     */
    open fun setupRecyclerItemDecoration() {
        recyclerView?.addItemDecoration(
            SpacingItemDecoration(
                HomeSpacingConfigV2(
                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra),
                    searchAdapter
                )
            )
        )

        recyclerView?.addItemDecoration(BackgroundItemDecoration(object : BackgroundItemDecoration.Provider {
            override fun getBackgroundColor(position: Int): Int? {
                // Gives no background when the item at that position is missing or isn't a
                // BackgroundColorProvider, when it has no bgColor, or when the fragment has no
                // context.
                val item = ListUtils.getItemAt(position, searchAdapter.items) as? BackgroundColorProvider
                    ?: return null
                val bgColor = item.bgColor ?: return null
                val context = context ?: return null
                return UiUtils.getColorFromColorData(context, bgColor)
            }

            override fun getSnippetDecoration(position: Int): SnippetDecorationData? {
                return null
            }

            override fun getTopRadius(position: Int): Float? {
                return null
            }

            override fun getGroupId(position: Int): String? {
                return null
            }

            override fun getBorderColor(position: Int): Int? {
                return null
            }

            override fun getSpacingConfig(position: Int): SpacingConfiguration? {
                return null
            }

            override fun getCornerRadiusData(position: Int): CornerRadiusData? {
                return null
            }

            override fun getBottomRadius(position: Int): Float? {
                return null
            }

            override fun getElevation(position: Int): Float? {
                return null
            }
        }))

        recyclerView?.addItemDecoration(ShadowItemDecoration(object : ShadowItemDecoration.Provider {
            override fun getSnippetDecoration(position: Int): SnippetDecorationData? {
                // Only items that are themselves SnippetDecorationData get a shadow; any other
                // item gives null.
                return ListUtils.getItemAt(position, searchAdapter.items) as? SnippetDecorationData
            }
        }))
    }

    /**
     * Each shown caller passes position 0. If a tab snippet (type 6, then type 4, then type 5)
     * sits at that position, the header shows only when that tab snippet is at 0 with its default
     * tab selected. If no tab snippet sits there, the header always shows. For example, a type 6
     * tab at index 0 with a non-default tab selected hides the header.
     */
    fun updateStickyHeaderVisibility(position: Int, useAnimation: Boolean) {
        val showSticky: Boolean = when (position) {
            getTabType6Position() -> {
                position == 0 && filterRailHelper.isDefaultTabSelected(getTabType6Data())
            }
            getTabType4Position() -> {
                val tabData = searchAdapter.getItem(getTabType4Position()) as? TabSnippetDataType4
                position == 0 && filterRailHelper.isDefaultTabSelected(tabData)
            }
            getTabType5Position() -> {
                position == 0 && filterRailHelper.isDefaultTabSelected(getTabType5Data())
            }
            else -> true
        }
        if (showSticky) {
            stickyHeaderExpandCollapseUi?.visibility = View.VISIBLE
            // Building the sticky views needs the fragment to be attached, so while detached only
            // the visibility changes.
            if (isAdded) {
                filterRailHelper.setupStickyViews(
                    stickyHeaderItemContainer,
                    searchAdapter,
                    listOf(
                        stickyPillView,
                        stickyType59View,
                        stickyTabType6View,
                        stickyTabType5View,
                        stickyTabType4View
                    ),
                    stickyViewsActionMap,
                    useAnimation,
                    searchViewModel.modalMap,
                    stickyTabType5AbovePillsView
                )
            }
        } else {
            stickyHeaderExpandCollapseUi?.visibility = View.GONE
        }
    }

    /**
     * New data is curated from the response when there is one; otherwise the single rvItemData is
     * used. Each item replaces the list item with the same id. An item whose id isn't found has
     * index -1 and is dropped, although a PositionAware item still receives the -1.
     */
    override fun updateSnippet(updateSnippetActionData: UpdateSnippetActionData) {
        val responseData = updateSnippetActionData.data
        val items: List<UniversalRvData>? = if (responseData != null) {
            SearchSnippetCurator.curate(listOf(responseData))
        } else {
            updateSnippetActionData.rvItemData?.let { listOf(it) }
        }
        items?.forEach { item ->
            val snippetId = (item as? IdentifierProvider)?.id
            // Uses Kotlin's nullable String equals, so a new item without an id matches the first
            // list item whose id is also null, or that isn't an IdentifierProvider at all.
            val index = searchAdapter.items.indexOfFirst { data ->
                (data as? IdentifierProvider)?.id.equals(snippetId, false)
            }
            (item as? PositionAware)?.setPosition(index)
            if (item is RvItemDataHolder) {
                // A holder item is given the list item it is about to replace, read before
                // updateItem swaps it.
                item.rvItemData = ListUtils.getItemAt(index, searchAdapter.items) as UniversalRvData?
            }
            if (index >= 0 && index < searchAdapter.items.size) {
                searchAdapter.updateItem(index, item)
            }
        }
    }

    /**
     * Called from onPause. It only tracks when the billboard media is a network video, the player
     * position is above 0 and not past the duration, and nothing was reported yet. For example,
     * pausing at 12000 ms of a 30000 ms video sends "completed" with var4 = 12000.
     */
    fun trackBillboardVideoCompletion() {
        val billBoardData = searchViewModel.billBoardProvider.value as SearchViewModel.BillBoardData?
        val videoData = billBoardData?.billBoardInfo?.media?.mediaData as? NetworkVideoData ?: return
        val currentPosition: Long = videoView?.videoVM?.player?.currentPosition ?: 0L
        val duration: Long = videoView?.videoVM?.player?.duration ?: 0L
        if (!hasReportedVideoCompletion && currentPosition > 0L && currentPosition <= duration) {
            hasReportedVideoCompletion = true
            OrderingTrackingHelper.videoTracker.trackVideoEvent(
                videoData,
                "completed",
                mapOf("var4" to currentPosition)
            )
        }
    }

    /**
     * With no mixed-pills filter rail in the list, the whole page is reloaded; otherwise the rail
     * is kept and only the results are refetched.
     */
    override fun refreshResults() {
        val mixedPillsPosition = searchAdapter.items.indexOfFirst { data ->
            data is PillRvData && data.listType == SearchResultCurator.PillsListType.MIXED_PILLS.name
        }
        if (mixedPillsPosition == -1) {
            searchViewModel.getInitialData()
        } else {
            retainFilterRailAndRefresh()
        }
    }

    override fun retainFilterRailAndRefresh() {
        // With a tab snippet active, the refresh is posted as a tab refresh, which always goes
        // through refreshPageWithTabAndFilter and never scrolls to the top.
        if (searchViewModel.hasTabSnippetActive()) {
            val dontPropagateFilters = searchViewModel.dontPropagateFilters
            recyclerView?.post(createRefreshRunnable(false, false, dontPropagateFilters, true))
            return
        }
        val filterRailPosition = getMixedPillsPosition()
        val adapter = searchAdapter
        val onFilterRailRetained = { handleFilterRailRetained(filterRailPosition) }
        val onItemsRemoved = {
            updateStickyHeaderVisibility(0, false)
            recyclerScrollHelper?.reset()
        }
        val fetchFilteredData = { searchViewModel.getDataWithAppliedFilters() }
        // Order matters: the first removal shifts the rail to index 0, and the second keeps index
        // 0 and drops everything after it. Reading the arguments as start and count: with 10 items
        // and the rail at 3, the first call leaves 7 items with the rail first, and
        // removeItemRange(1, 6) leaves only the rail.
        if (filterRailPosition != -1) {
            onFilterRailRetained()
            adapter.notifyItemChanged(filterRailPosition)
            // drop everything above the rail, then everything below it
            adapter.removeItemRange(0, filterRailPosition)
            adapter.removeItemRange(1, adapter.itemCount - 1)
            onItemsRemoved()
        } else {
            // Without a rail there is nothing to keep, so the list is emptied before the filtered
            // fetch.
            adapter.clearData()
        }
        fetchFilteredData()
    }

    /**
     * The returned runnable scrolls to the top first when asked. Then a tab refresh, or any
     * refresh that doesn't reset filters, calls refreshPageWithTabAndFilter, which propagates
     * filters unless dontPropagateFilters is true (null counts as false). Only a non-tab refresh
     * that resets filters reloads from scratch.
     */
    private fun createRefreshRunnable(
        shouldScrollToTop: Boolean,
        shouldResetFilters: Boolean,
        dontPropagateFilters: Boolean?,
        isTabRefresh: Boolean
    ): Runnable = Runnable {
        if (shouldScrollToTop) {
            recyclerView?.scrollToPosition(0)
        }
        if (isTabRefresh || !shouldResetFilters) {
            searchViewModel.refreshPageWithTabAndFilter(dontPropagateFilters == true)
        } else {
            searchViewModel.getInitialData()
        }
    }

    /**
     * Also installed as the search bar's text-change listener, so typed or spoken text opens
     * auto-suggest with that text and the current search bar action and tracking.
     */
    override fun onVoiceResult(input: String) {
        openAutoSuggestion(
            searchBarData?.actionItemData,
            searchBarData?.trackingDataList,
            input,
            searchViewModel.enableAutoCompleteFlag
        )
    }

    /**
     * Slides the aerobar for 100 ms: to translationY 0 to show it, and down by its own height to
     * hide it. The visibility flag flips before the animation starts, so repeated scroll events in
     * the same direction don't restart it.
     */
    fun animateAerobar(show: Boolean) {
        if (AerobarConfig.isAerobarEnabled() && !isAerobarAnimating) {
            val container = AerobarUtils.getAerobarContainer(activity as? BaseActivity) ?: return
            val aerobarView = AerobarUtils.getAerobarView(activity as? BaseActivity, container) ?: return
            if (show) {
                if (!isAerobarVisible) {
                    isAerobarVisible = true
                    val animator = aerobarView.animate()?.translationY(0.0f)?.setDuration(100L)
                        ?.setListener(aerobarAnimatorListener)
                    aerobarAnimator = animator
                    animator?.start()
                }
            } else if (isAerobarVisible) {
                val height = aerobarView.height
                isAerobarVisible = false
                val animator = aerobarView.animate()?.translationY(height.toFloat())?.setDuration(100L)
                    ?.setListener(aerobarAnimatorListener)
                aerobarAnimator = animator
                animator?.start()
            }
        }
    }

    /**
     * Falls back to the search icon glyph and a transparent background. The radius is half the
     * container's height, which makes the background fully rounded. The border takes the first
     * border colour, and its width is taken in dp or defaults to the pico spacing. The resolved
     * colours are stored in firstActionBgColor and firstActionColor for later use.
     */
    fun setupFirstAction(firstActionVisibility: Boolean, firstActionData: NavigationIconData?) {
        val snippet = locationSnippet ?: return
        val code = firstActionData?.code ?: ResourceUtils.getString(R.string.icon_font_search)
        snippet.firstActionIcon.text = code
        val iconBgColor = firstActionData?.bgColor
        val iconBorder = firstActionData?.border
        val container = snippet.firstActionContainer
        val bgColor = UiUtils.resolveColor(snippet.context, iconBgColor)
            ?: ContextCompat.getColor(snippet.context, R.color.color_transparent)
        val radius = UiUtils.getViewHeight(snippet.firstActionContainer, snippet.context) / 2.0f
        val borderColor = UiUtils.getColorFromColorData(
            snippet.context,
            OrderingListUtils.getItemSafely(0, iconBorder?.colors) as ColorData?
        ) ?: ContextCompat.getColor(snippet.context, R.color.color_transparent)
        val borderWidthValue = iconBorder?.width
        val borderWidth = if (borderWidthValue != null) {
            UiUtils.dpToPx(borderWidthValue)
        } else {
            UiUtils.getDimenPx(R.dimen.sushi_spacing_pico, snippet.context)
        }
        UiUtils.setRoundedBackground(container, bgColor, radius, borderColor, borderWidth)
        UiUtils.resolveColor(snippet.context, firstActionData?.bgColor)?.let {
            firstActionBgColor = it
        }
        UiUtils.resolveColor(snippet.context, firstActionData?.color)?.let {
            firstActionColor = it
            snippet.setFirstActionColor(it)
        }
        snippet.setFirstActionVisibility(firstActionVisibility)
    }

    /**
     * Each id removes at most the first matching item, and unknown ids are skipped. On
     * COLLECTION_V2 pages, a list left empty or holding only the footer triggers a full reload.
     */
    override fun removeSnippetItems(removeSnippetItemActionData: RemoveSnippetItemActionData) {
        val snippetIds = removeSnippetItemActionData.snippetIds ?: return
        for (snippetId in snippetIds) {
            val snippetToDelete = searchAdapter.items.firstOrNull { snippet ->
                snippetId == (snippet as? IdentifierProvider)?.id
            } ?: continue
            searchAdapter.removeItem(snippetToDelete)
            if (initModel?.searchType == SearchResultType.COLLECTION_V2) {
                val items = searchAdapter.items
                val isEmptyList = items.isEmpty()
                val isOnlyFooterAdded =
                    items.size == 1 && items.first() is UniversalFooterViewRenderer.FooterData
                if (isEmptyList || isOnlyFooterAdded) {
                    searchViewModel.getInitialData()
                }
            }
        }
    }

    /** The helper that reports when the list stops scrolling. */
    val scrollHelper: ScrollEndHelper?
        get() = recyclerScrollHelper

    /** Scrolls the list to [position], smoothly when [smooth]. */
    fun scrollToPosition(position: Int, smooth: Boolean) {
        if (smooth) recyclerView?.smoothScrollToPosition(position) else recyclerView?.scrollToPosition(position)
    }

    /** The list is being trimmed down to the retained filter rail / tabs (see [RetainTabRefreshTask]). */
    fun onRetainTabStarted() {
        handleFilterRailRetained(getMixedPillsPosition())
    }

    /** The trimming is done: the sticky header is hidden and the scroll helper starts over. */
    fun onRetainTabFinished() {
        updateStickyHeaderVisibility(0, false)
        recyclerScrollHelper?.reset()
    }

    /** Fetches the results below the retained rail; [keepFilterTab] keeps the tab's own filters. */
    fun refreshAfterRetainTab(keepFilterTab: Boolean) {
        if (keepFilterTab) {
            searchViewModel.refreshPageWithTabAndFilter(searchViewModel.dontPropagateFilters == true)
        } else {
            searchViewModel.getDataWithAppliedFilters()
        }
    }

    /**
     * Uses the same rail test as refreshResults and the FILTERS paths: the first PillRvData whose
     * listType is MIXED_PILLS, or -1 when there is none.
     */
    fun getMixedPillsPosition(): Int {
        searchAdapter.items.forEachIndexed { index, universalRvData ->
            if (universalRvData is PillRvData
                && universalRvData.listType == SearchResultCurator.PillsListType.MIXED_PILLS.name) {
                return index
            }
        }
        return -1
    }

    /**
     * The story data is kept on the fragment. A story already in the CLICKED state moves to
     * LOADING_CLICKED and any other story to LOADING. The tap is tracked, and the view model is
     * then told to update the story's state.
     */
    override fun onStoryClicked(
        storyData: V2ImageTextSnippetDataType17,
        storySnippets: List<StorySnippet>,
        storyPiggybackList: List<ZStoryPiggybackData>?
    ) {
        this.storySnippets = storySnippets
        this.storyPiggybackList = storyPiggybackList
        this.storyData = storyData

        if (storyData.progressiveImageData?.loadingState == ProgressiveImageView.Status.CLICKED) {
            StoriesHelper.updateStoryLoadingState(
                searchAdapter,
                ProgressiveImageView.Status.LOADING_CLICKED,
                storyData.id,
                false
            )
        } else {
            StoriesHelper.updateStoryLoadingState(
                searchAdapter,
                ProgressiveImageView.Status.LOADING,
                storyData.id,
                false
            )
        }

        OrderingTrackingHelper.trackEvent(storyData, "tap", null, null, null)

        searchViewModel.onUpdateStoryState(storyData)
    }

    /**
     * Without a network the type is 0. With a network and an empty message it is 1. With a network
     * and a message it is -1, with the DEFAULT_ERROR image and the message as title. The message
     * is copied in every case, with null becoming "".
     */
    fun getNoContentViewData(message: String?): NoContentViewConfig {
        val data = NoContentViewConfig()
        if (NetworkUtils.isNetworkAvailable()) {
            if (TextUtils.isEmpty(message)) {
                data.noContentType = 1
            } else {
                data.noContentType = -1
                data.imageType = NoContentViewImages.DEFAULT_ERROR
                data.title = message ?: ""
            }
        } else {
            data.noContentType = 0
        }
        data.message = message ?: ""
        return data
    }

    override fun onLocationChanged(location: ZomatoLocation) {
        searchViewModel.getInitialData()
    }

    override fun hideAerobar() {
        (activity as? BaseActivity)?.let {
            AerobarUtils.hideAerobar(it)
        }
    }

    /**
     * The list's scroll state, saved by the layout manager; it is null when there is no list or
     * layout manager.
     */
    override fun getCurrentState(): Parcelable? = recyclerView?.layoutManager?.onSaveInstanceState()

    /**
     * Always reports the event as handled, even when scrolling to the top throws and the exception
     * is passed to h1.a0.
     */
    override fun goToTopLevel(): Boolean {
        try {
            RecyclerViewScrollUtils.scrollToTop(recyclerView, searchAdapter)
        } catch (e: Exception) {
            h1.a0(e)
        }
        return true
    }

    override fun refreshSearch(
        searchText: String?,
        shouldScrollToTop: Boolean,
        shouldResetFilters: Boolean,
        dontPropagateFilters: Boolean?,
        skipSearchBarUpdate: Boolean?
    ) {
        // The bar text comes from searchText, then the current search bar data's text, then "".
        // Passing skipSearchBarUpdate = true leaves the bar untouched.
        if (skipSearchBarUpdate != true) {
            val updatedText = searchText ?: searchBarData?.searchText?.text ?: ""
            setSearchBarText(updatedText)
        }
        // The refresh only runs if the list view exists, since it is posted on that view.
        recyclerView?.post(createRefreshRunnable(shouldScrollToTop, shouldResetFilters, dontPropagateFilters, false))
    }

    override fun openOrderScheduleSelector(data: ApiCallActionData) {
        // Nothing opens unless the fragment is attached and its activity is neither finishing nor
        // destroyed.
        val fragment = if (isAdded) this else null
        val activity = fragment?.activity ?: return
        if (activity.isFinishing || activity.isDestroyed) return

        val fragmentManager = activity.supportFragmentManager
        val selectorFragment = OrderScheduleSelectorFragment.newInstance(
            OrderScheduleSelectorFragment.InitModel(
                OrderScheduleSelectorFragment.Companion.EntryPoint.TYPE_HOME,
                data
            )
        )
        selectorFragment.listener = object : OrderScheduleSelectorFragment.ButtonClickListener {
            override fun onButtonClicked(data: ActionItemData?) {
                // The selector's chosen action is resolved with a callback that reloads the page
                // from scratch.
                OrderingActionResolver.resolve(data) { searchViewModel.getInitialData() }
            }
        }
        selectorFragment.show(fragmentManager, "OrderSchedulingSelectorFragment")
    }

    override fun getLocationContainer(): FrameLayout? = locationContainer

    /**
     * Index of the first TabSnippetDataType4 in the list, or -1 when there is none.
     */
    fun getTabType4Position(): Int {
        searchAdapter.items.forEachIndexed { index, universalRvData ->
            if (universalRvData is TabSnippetDataType4) {
                return index
            }
        }
        return -1
    }

    fun getTabType5Data(): TabSnippetType5Data? {
        // The safe cast gives null whenever the item at the found position isn't a
        // TabSnippetType5Data.
        return ListUtils.getItemAt(getTabType5Position(), searchAdapter.items) as UniversalRvData? as? TabSnippetType5Data
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results from the mic's speech request are used. The first match is
        // tracked with the device language, or "" when there is no match, and is then opened in
        // auto-suggest.
        if (requestCode == SPEECH_REQUEST_CODE && data != null && resultCode == Activity.RESULT_OK) {
            val matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            val language = Locale.getDefault().language
            SpeechTrackingUtils.trackSpeechResult(language, ListUtils.getItemAt(0, matches) as String? ?: "")
            openAutoSuggestion(
                searchBarData?.actionItemData,
                searchBarData?.trackingDataList,
                ListUtils.getItemAt(0, matches) as String?,
                searchViewModel.enableAutoCompleteFlag
            )
        }
    }

    /**
     * The three registrations made here are undone in onDestroy, which keeps them paired over the
     * fragment's whole life rather than its view's.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initModel = arguments?.getSerializable(INIT_MODEL_KEY) as? SearchV14Activity.InitModel
        BasePreferencesManager.sharedPreferences.registerOnSharedPreferenceChangeListener(this)
        LocationKit.getInstance().addLocationChangeListener(this)
        UserLoggedInListenerRegistry.getInstance().addListener(this)
    }

    override fun onDestroy() {
        // Pending delayed callbacks are dropped first, so a delayed item add or scroll-end report
        // can't run against a destroyed fragment.
        fadeHandler.removeCallbacksAndMessages(null)
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
        // Cancelling the context stops every coroutine started with this fragment's own launch,
        // including the accordion action collector.
        coroutineContext.cancel()
        billboardLottie?.removeAllLottieOnCompositionLoadedListener()
        billboardLottie?.setFailureListener(null)
        TimerSnippetHelper.clearAll()
        BasePreferencesManager.sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
        LocationKit.getInstance().removeLocationChangeListener(this)
        UserLoggedInListenerRegistry.getInstance().removeListener(this)
    }

    override fun onDestroyView() {
        // Undoes the listeners and the event bus subscription that onViewInflated adds, and
        // releases the billboard player along with the view.
        appBarLayout?.removeOnOffsetChangedListener(appBarOffsetListener)
        appBarLayout?.removeOnOffsetChangedListener(tabAppBarHelper)
        AppEventBus.unsubscribe(SearchEventKeys.SEARCH_PAGE_EVENT, appEventListener)
        videoView?.videoVM?.releasePlayer()
        super.onDestroyView()
    }

    override fun onPause() {
        // The completion check runs before super.onPause, while the player still reports its
        // current position.
        trackBillboardVideoCompletion()
        super.onPause()
        filterPopupWindow?.dismiss()
        filterPopupWindow = null
        // Items are told the page is only STARTED, so visibility-driven work such as playback can
        // stop. The billboard video is paused only when the app bar is expanded.
        val state = Lifecycle.State.STARTED
        recyclerView?.let {
            handleLifecycleVisibility(it, searchAdapter, state, stickyHeaderExpandCollapseUi)
        }
        if (tabAppBarHelper?.currentState == AppBarStateChangeListener.State.EXPANDED) {
            pauseBillboardVideo(false)
        }
        // Cancelling fires the listener's onAnimationCancel, which clears isAerobarAnimating so
        // the next show or hide isn't blocked.
        aerobarAnimator?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Mirrors onPause: items are moved back to RESUMED, and the billboard video resumes only
        // when the app bar is expanded.
        val state = Lifecycle.State.RESUMED
        recyclerView?.let {
            handleLifecycleVisibility(it, searchAdapter, state, stickyHeaderExpandCollapseUi)
        }
        if (tabAppBarHelper?.currentState == AppBarStateChangeListener.State.EXPANDED) {
            resumeBillboardVideo()
        }
        // Each resume points the aerobar at this page's current search id, read lazily from the
        // latest response.
        AerobarUtils.searchIdProvider = object : AerobarSearchIdProvider {
            override fun getSearchId(): String? {
                return (searchViewModel.response.value as SearchAPIResponse?)?.searchID
            }
        }
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Only reacts to the gold mode key while the fragment is resumed and visible to the user.
        if (key == "gold_mode_status" && isResumed && userVisibleHint) {
            val controller = goldToggleController
            var hasGoldModeChanged = false
            if (controller != null) {
                val isGoldModeOn = sharedPreferences != null &&
                        sharedPreferences.getBoolean("gold_mode_status", false)
                val toggleData = controller.toggleData
                // A change is only seen when a controller exists. It counts as changed when the
                // controller has no toggle data, or when its isSelected differs from the stored
                // flag; for example, isSelected true with the stored value false reloads the page
                // and tracks the toggle.
                if (!(if (toggleData != null) toggleData.isSelected == isGoldModeOn else false)) {
                    hasGoldModeChanged = true
                }
            }
            if (hasGoldModeChanged) {
                searchViewModel.getInitialData()
                goldToggleController?.trackToggleChange(searchViewModel.searchID, "search")
            }
        }
    }

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        super.onViewInflated(view, savedInstanceState)
        mainHandler = Handler(Looper.getMainLooper())
        // Pull-to-refresh starts disabled and not refreshing; its listener is still set to a full
        // reload.
        swipeRefreshLayout?.isEnabled = false
        swipeRefreshLayout?.isRefreshing = false
        swipeRefreshLayout?.setOnRefreshListener { searchViewModel.getInitialData() }
        setStatusBarMode(CurrentStatusBar.LIGHT)
        // With shouldApplyInsets false, insets pass through without changing the padding.
        // Otherwise the root's top padding follows the system window's top inset.
        if (initModel?.shouldApplyInsets == false) {
            this.view?.setOnApplyWindowInsetsListener { _, insets -> insets }
        } else {
            this.view?.setOnApplyWindowInsetsListener { v, insets ->
                v.setPadding(v.paddingLeft, insets.systemWindowInsetTop, v.paddingRight, v.paddingBottom)
                insets
            }
        }

        // Expanding and collapsing the app bar pauses and resumes the billboard video through this
        // helper, which is also an offset listener.
        tabAppBarHelper = toolbarBottomSeparator?.let {
            TabAppBarHelper(
                it,
                searchAdapter,
                { pauseBillboardVideo(true) },
                { resumeBillboardVideo() }
            )
        }
        appBarLayout?.addOnOffsetChangedListener(appBarOffsetListener)
        appBarLayout?.addOnOffsetChangedListener(tabAppBarHelper)
        setupRecyclerView()
        searchBarTopSpacing?.visibility = View.GONE
        searchEditText?.visibility = View.GONE
        locationSnippet?.setBottomSpaceHeight(R.dimen.sushi_spacing_micro)
        searchBar?.setIconColorRes(R.color.z_red)
        // The mic is only enabled when the "micSearch" preference is non-empty, and the speech
        // intent is only started while the fragment is attached.
        if (BasePreferencesManager.getString("micSearch", "") != "") {
            searchBar?.setEnableMic(true)
            searchBar?.setMic {
                if (isAdded) {
                    val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                    intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                    startActivityForResult(intent, SPEECH_REQUEST_CODE)
                }
            }
        } else {
            searchBar?.setEnableMic(false)
        }
        // The search bar isn't edited in place: a tap opens auto-suggest with no prefilled text.
        searchBar?.setDisabledWithClickListener {
            openAutoSuggestion(
                searchBarData?.actionItemData,
                searchBarData?.trackingDataList,
                null,
                searchViewModel.enableAutoCompleteFlag
            )
        }
        searchBar?.setOnTextChangeListener(::onVoiceResult)

        // Hides the left action, the location text and its underline plus the toolbar, and
        // replaces the location click with a no-op.
        if (initModel?.disableAndHideLocationSnippet == true) {
            locationSnippet?.findViewById<View>(R.id.left_action)?.visibility = View.GONE
            locationSnippet?.findViewById<View>(R.id.location_inner_container)?.visibility = View.GONE
            locationSnippet?.findViewById<View>(R.id.location_dashed_underline)?.visibility = View.GONE
            toolbar?.visibility = View.GONE
            locationSnippet?.setLocationClickListener {
                // Location cannot be changed from here.
            }
        }
        locationSnippet?.setFirstActionClickListener {
            openAutoSuggestion(
                searchBarData?.actionItemData,
                searchBarData?.trackingDataList,
                null,
                searchViewModel.enableAutoCompleteFlag
            )
        }

        // Events pages keep the location container invisible until a successful result makes it
        // visible again.
        if (initModel?.searchType == SearchResultType.EVENTS) {
            locationContainer?.visibility = View.INVISIBLE
        }
        searchViewModel.goldToggleProvider.observe(this) {
            setupGoldToggle(it as ToggleData?)
        }
        // A new billboard allows its video completion to be tracked again.
        searchViewModel.billBoardProvider.observe(this) {
            hasReportedVideoCompletion = false
        }
        searchViewModel.shouldHideSearchIcon.observe(this) { shouldHide ->
            locationSnippet?.setFirstActionVisibility(shouldHide != true)
        }
        searchViewModel.shouldAddDummyBottomSpace.observe(this) { shouldAdd ->
            recyclerView?.let {
                it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, if (shouldAdd == true) bottomSpacing else 0)
            }
        }
        searchViewModel.bannerSnippetData.observe(this) { data ->
            bannerSnippet?.setData(data)
            bannerSnippet?.visibility = if (data != null) View.VISIBLE else View.GONE
        }
        searchViewModel.bannerHeaderSnippetData.observe(this) { data ->
            bannerGenericHeader?.setHeaderData(data)
            bannerGenericHeader?.visibility = if (data != null) View.VISIBLE else View.GONE
        }
        // Fresh responses and cached responses both go through handleDataResource; null emissions
        // are ignored.
        searchViewModel.dataProvider.observe(viewLifecycleOwner) {
            handleDataResource(it ?: return@observe)
        }
        searchViewModel.cachedSearchResponseLiveData.observe(viewLifecycleOwner) {
            handleDataResource(it ?: return@observe)
        }
        // Replaces the whole list with whatever list the view model pushes.
        searchViewModel.universalListUpdateEvent.observe(this) { list ->
            list?.let { searchAdapter.setData(it) }
        }
        // Each event replaces only the item at its index.
        searchViewModel.updateItemEvent.observe(viewLifecycleOwner) { event ->
            event?.let { (index, data) -> searchAdapter.updateItem(index, data) }
        }
        searchViewModel.pageBgColorLD.observe(viewLifecycleOwner) { color ->
            val context = context ?: return@observe
            UiUtils.resolveColor(context, color)?.let {
                pageBgColor = it
                rootLayout?.setBackgroundColor(it)
            }
        }
        searchViewModel.pageBgColorLD.observe(viewLifecycleOwner, SearchV14ColorObserver(1, this))
        // A null gradient puts the plain page colour back on the root.
        searchViewModel.pageBgGradientLD.observe(viewLifecycleOwner) { gradient ->
            if (gradient == null) {
                rootLayout?.setBackgroundColor(pageBgColor)
            }
        }
        searchViewModel.pageBgGradientLD.observe(viewLifecycleOwner, SearchBarObserver(1, this))
        searchViewModel.shouldShowElevation.observe(this) { shouldShow ->
            toolbar?.elevation = if (shouldShow == true) {
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_micro).toFloat()
            } else {
                0f
            }
        }
        searchViewModel.shouldShowElevation.observe(this, SearchV14Observer(this, 4))
        // Clears the root's background entirely, including any plain colour set before.
        searchViewModel.shouldHideGradient.observe(this) { shouldHide ->
            if (shouldHide == true) {
                rootLayout?.background = null
            }
        }
        // The header's colours, actions and visibility; registered first, so the observer below
        // keeps the last word on the left action and the first action.
        searchViewModel.headerDataLD.observe(viewLifecycleOwner, SearchFragmentObserver(this, 3))
        // Stores the first left icon's click action for leftActionClickListener, and styles the
        // first action from the first right icon while keeping it hidden.
        searchViewModel.headerDataLD.observe(viewLifecycleOwner) { data ->
            val headerData = data as? AutoSuggestionStateProviderData ?: return@observe
            leftActionItemData = (ListUtils.getItemAt(0, headerData.leftIcons) as? NavigationIconData)?.clickAction
            setupFirstAction(false, ListUtils.getItemAt(0, headerData.rightIcons) as? NavigationIconData)
        }
        // Stores the latest search bar data; openAutoSuggestion reads its action and tracking from
        // here at each tap.
        searchViewModel.searchBarData.observe(viewLifecycleOwner) { data ->
            searchBarData = data
        }
        searchViewModel.searchBarData.observe(viewLifecycleOwner, SearchBarObserver(0, this))
        searchViewModel.stickySnippetDataBelowSearchBar.observe(viewLifecycleOwner) { data ->
            flBelowSearchBar?.visibility = if (data != null) View.VISIBLE else View.GONE
        }
        searchViewModel.stickySnippetDataBelowSearchBar.observe(viewLifecycleOwner, SearchV14Observer(this, 3))
        // A change in the applied filter count recomputes sticky header visibility without
        // animation.
        searchViewModel.currentAppliedFiltersCountLD.observe(viewLifecycleOwner) {
            updateStickyHeaderVisibility(0, false)
        }
        searchViewModel.currentAppliedFiltersCountLD.observe(viewLifecycleOwner, SearchV14Observer(this, 2))
        val accordionExceptionHandler = CoroutineExceptionHandler { _, throwable -> h1.a0(throwable) }
        // Collected on the fragment's own scope, so it keeps running until onDestroy rather than
        // stopping with the view; failures go to h1.a0.
        launch(accordionExceptionHandler) {
            searchViewModel.accordionSnippetActionDataChannel.receiveAsFlow().collect {
                searchViewModel.handleAccordionSnippetAction(it)
            }
        }
        // Pill text updates reach only the mixed-pills rail, as a change payload, and are dropped
        // while there is no rail.
        searchViewModel.updateFilterPillsTextEvent.observe(viewLifecycleOwner) { event ->
            val pillIndex = getMixedPillsPosition().takeIf { position -> position != -1 } ?: return@observe
            searchAdapter.notifyItemChanged(pillIndex, event)
        }
        searchViewModel.showAeroBarEvent.observe(viewLifecycleOwner) {
            val shouldShow = it ?: return@observe
            if (shouldShow) {
                showAerobar()
            } else {
                hideAerobar()
            }
        }
        AppEventBus.subscribe(SearchEventKeys.SEARCH_PAGE_EVENT, appEventListener)
        searchViewModel.openLoginPageEvent.observe(viewLifecycleOwner) { action ->
            val context = context ?: return@observe
            action?.let {
                OrderingCommunicatorHolder.communicator?.handleClickAction(context, it, null)
            }
        }
        // Each item is appended 600 ms later through mainHandler, whose callbacks onDestroy drops.
        searchViewModel.itemToAddWithDelayLD.observe(viewLifecycleOwner) { item ->
            item?.let {
                mainHandler.postDelayed({ searchAdapter.addData(listOf(it)) }, 600L)
            }
        }
        searchViewModel.zStories.observe(viewLifecycleOwner) { wrapper ->
            wrapper?.let { openStories(it) }
        }

        // Sets up the location snippet's starting look: no background, first action hidden, black
        // icons.
        locationSnippet?.setBackGroundColor(0)
        locationSnippet?.setFirstActionVisibility(false)
        setLocationSnippetIconColor(ResourceUtils.getColor(R.color.sushi_black))
        // Called after every observer above is registered, so the first results are observed.
        searchViewModel.getInitialData()
        context?.let { context ->
            UiUtils.resolveColor(context, SEARCH_ICON_BG_COLOR)?.let {
                defaultFirstActionBgColor = it
                firstActionBgColor = it
            }
        }
        locationSnippet?.let { snippet ->
            UiUtils.setMarginsRes(
                snippet.leftActionIconFontView,
                start = R.dimen.sushi_spacing_micro_negative,
                top = R.dimen.sushi_spacing_femto,
                bottom = R.dimen.sushi_spacing_femto
            )
            UiUtils.setMarginsRes(
                snippet.firstActionIcon,
                top = R.dimen.sushi_spacing_femto,
                end = R.dimen.sushi_spacing_micro_negative,
                bottom = R.dimen.sushi_spacing_femto
            )
            snippet.leftActionIconFontView.setPadding(
                snippet.resources.getDimensionPixelOffset(R.dimen.size9),
                snippet.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro),
                snippet.resources.getDimensionPixelOffset(R.dimen.size9),
                snippet.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
            )
            snippet.firstActionIcon.setPadding(
                snippet.resources.getDimensionPixelOffset(R.dimen.size_5),
                snippet.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro),
                snippet.resources.getDimensionPixelOffset(R.dimen.size_5),
                snippet.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
            )
        }
        // The sticky copies of the rail, the tabs and the type 59 snippet report their
        // interactions to the same view model as the in-list snippets.
        stickyPillView?.setListener(searchViewModel)
        stickyType59View?.setInteraction(searchViewModel)
        stickyTabType6View?.setInteraction(searchViewModel)
        stickyTabType4View?.setInteraction(searchViewModel)
        stickyTabType5View?.setInteraction(searchViewModel)
        stickyTabType5AbovePillsView?.setInteraction(searchViewModel)
    }

    fun getTabType5Position(): Int {
        searchAdapter.items.forEachIndexed { index, universalRvData ->
            if (universalRvData is TabSnippetType5Data) {
                return index
            }
        }
        return -1
    }

    override fun openStories(wrapper: ZStoriesPiggybackWrapper) {
        // Stories only open while the fragment is attached and its activity is neither finishing
        // nor destroyed.
        val fragment = if (isAdded) this else null
        val activity = fragment?.activity ?: return
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        ZStoriesActivity.start(activity, wrapper)
    }

    override val searchSource: LocationSearchSource get() {
        return LocationSearchSource.CONSUMER_SEARCH
    }

    fun getTabType6Data(): TabSnippetType6Data? {
        return ListUtils.getItemAt(getTabType6Position(), searchAdapter.items) as UniversalRvData? as? TabSnippetType6Data
    }

    /**
     * Every field becomes null when the view is missing. The location container, top spacing and
     * search edit text are looked up inside locationSearchRoot, so they are also null when that
     * root isn't found.
     */
    override fun findViews() {
        val root = view
        bannerGenericHeader = root?.findViewById(R.id.bannerGenericHeaderSnippet)
        bannerSnippet = root?.findViewById(R.id.bannerSnipppet)
        billBoardLayout = root?.findViewById(R.id.billBoardLayout)
        billBoardSubTitle = root?.findViewById(R.id.billBoardSubTitle)
        billBoardTitle = root?.findViewById(R.id.billBoardTitle)
        billBoardContainer = root?.findViewById(R.id.bill_board_container)
        billboardVideoStub = root?.findViewById(R.id.billboardVideoStub)
        billboardImage = root?.findViewById(R.id.billboard_image)
        billboardLottie = root?.findViewById(R.id.billboard_lottie)
        billboardOverlayView = root?.findViewById(R.id.billboard_overlay_view)
        goldToggleContainer = root?.findViewById(R.id.gold_toggle_container)
        recyclerViewLayout = root?.findViewById(R.id.recycler_view_layout)
        rootLayout = root?.findViewById(R.id.root)
        searchBar = root?.findViewById(R.id.searchBar)
        appBarLayout = root?.findViewById(R.id.search_app_bar_layout)
        recyclerView = root?.findViewById(R.id.search_recyclerview)
        toolbar = root?.findViewById(R.id.search_toolbar)
        stickyHeaderItemContainer = root?.findViewById(R.id.stickHeaderItemContainer)
        stickyHeaderContainer = root?.findViewById(R.id.stickyHeaderContainer)
        stickyPillView = root?.findViewById(R.id.stickyPillView)
        stickyTabType4View = root?.findViewById(R.id.stickyTabType4View)
        stickyTabType6View = root?.findViewById(R.id.stickyTabType6View)
        stickyTabType5View = root?.findViewById(R.id.stickyTabType5View)
        stickyType59View = root?.findViewById(R.id.stickyType59View)
        swipeRefreshLayout = root?.findViewById(R.id.swipe_refresh_layout)
        titleContainer = root?.findViewById(R.id.titleContainer)
        toolbarBottomSeparator = root?.findViewById(R.id.toolbarBottomSeparator)
        topLocationSearchContainer = root?.findViewById(R.id.top_location_search_container)
        locationSearchRoot = root?.findViewById(R.id.location_search_root)
        locationContainer = locationSearchRoot?.findViewById(R.id.location_container)
        searchBarTopSpacing = locationSearchRoot?.findViewById(R.id.search_bar_top_spacing)
        searchEditText = locationSearchRoot?.findViewById(R.id.search_edit_text)
        bottomOverlay = root?.findViewById(R.id.bottom_overlay)
        bottomStartOverlayImage = root?.findViewById(R.id.bottom_start_overlay_image)
        bottomStartOverlayTitle = root?.findViewById(R.id.bottom_start_overlay_title)
        bottomStartOverlaySubtitle = root?.findViewById(R.id.bottom_start_overlay_subtitle1)
        flBelowSearchBar = root?.findViewById(R.id.flBelowSearchBar)
        searchNitroOverlay = root?.findViewById(R.id.searchNitroOverlay)
        stickyHeaderExpandCollapseUi = root?.findViewById(R.id.stickyHeaderExpandCollapseUi)
        stickyTabType5AbovePillsView = root?.findViewById(R.id.stickyTabType5AbovePillsView)
        triggerAnimationView = root?.findViewById(R.id.trigger_animation_view)
        extraStickyViewDivider = root?.findViewById(R.id.extraStickyViewDivider)
    }

    /**
     * The billboard Lottie plays only while the fragment is visible to the user and pauses
     * otherwise.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            billboardLottie?.playAnimation()
        } else {
            billboardLottie?.pauseAnimation()
        }
    }

    override fun setupStatusBar() {
        super.setupStatusBar()
        // Events pages get a black status bar with a dark style; every other page uses the LIGHT
        // mode.
        if (initModel?.searchType == SearchResultType.EVENTS) {
            ViewUtils.setStatusBarColor(
                activity,
                ResourceUtils.getColor(R.color.sushi_black)
            )
            activity?.let { StatusBarUtils.setDarkStatusBar(it) }
        } else {
            setStatusBarMode(CurrentStatusBar.LIGHT)
        }
    }

    fun getTabType6Position(): Int {
        searchAdapter.items.forEachIndexed { index, universalRvData ->
            if (universalRvData is TabSnippetType6Data) {
                return index
            }
        }
        return -1
    }

    fun openAutoSuggestion(
        actionItemData: ActionItemData?,
        trackingDataList: List<TrackingData>?,
        searchText: String?,
        enableAutoComplete: Boolean?
    ) {
        // The placeholder comes from the action only when it is an OpenSearchClickActionData;
        // otherwise it becomes null.
        val clickActionData = actionItemData?.actionData as? OpenSearchClickActionData
        searchPlaceholderText = clickActionData?.placeHolder?.text

        // The auto-suggest page gets a single left icon carrying the same action data as the
        // search bar.
        val backIcon = NavigationIconData()
        backIcon.clickAction = ActionItemData(actionData = actionItemData?.actionData)
        val icons = arrayListOf(backIcon)
        val suggestionData = AutoSuggestionStateProviderData(icons)

        // With tracking data, a "tap" is tracked here and no clicked source is sent; without it,
        // the source is reported as "search_bar".
        val clickedSource: String?
        if (!trackingDataList.isNullOrEmpty()) {
            OrderingTrackingHelper.trackEvent(
                BaseTrackingData.fromTrackingDataList(trackingDataList),
                "tap",
                null,
                null,
                null
            )
            clickedSource = null
        } else {
            clickedSource = "search_bar"
        }
        val trackingInitModel = AutoSuggestionV14Activity.Companion.TrackingInitModel(
            searchViewModel.searchID,
            searchViewModel.extraQueryParamsMap?.get("page_type"),
            clickedSource = clickedSource
        )

        // Nothing opens when there is no activity or it is finishing or destroyed.
        val activity = activity?.takeIf { !it.isFinishing && !it.isDestroyed } ?: return
        if (searchText.isNullOrEmpty()) {
            androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(activity).toBundle()
        }
        AutoSuggestionV14Activity.start(
            activity,
            searchText,
            trackingInitModel,
            searchViewModel.createStrippedFilter(),
            suggestionData,
            null,
            null,
            searchPlaceholderText,
            null,
            autoSuggestionPageSource,
            null,
            clickActionData,
            enableAutoComplete
        )
    }

    override fun userHasLoggedIn() {
        searchViewModel.getInitialData()
    }

    /**
     * Pauses only a visible billboard video that is playing; the left action background is cleared
     * only on request.
     */
    fun pauseBillboardVideo(resetLeftActionBackground: Boolean) {
        if (videoView?.visibility == View.VISIBLE) {
            val isVideoPlaying = videoView?.videoVM?.playbackFocusListener?.isPlaying() == true
            if (isVideoPlaying) {
                videoView?.videoVM?.playbackFocusListener?.pause()
            }
        }
        if (resetLeftActionBackground) {
            setLeftActionBackground(false)
        }
    }

    /**
     * Each read builds a new handler. The stored left action is handled through the communicator
     * when there is both a context and a communicator; otherwise it falls back to a back press.
     * The handler always reports the click as consumed.
     */
    override val leftActionClickListener: () -> Boolean get() {
        return {
            val actionItemData = leftActionItemData
            var isHandled = false
            if (actionItemData != null) {
                val context = context
                val communicator = OrderingCommunicatorHolder.communicator
                if (context != null && communicator != null) {
                    communicator.handleClickAction(context, actionItemData, null)
                    isHandled = true
                }
            }
            if (!isHandled) {
                activity?.let { OrderingListUtils.handleBackPress(it) }
            }
            true
        }
    }

    /**
     * Plays only a visible video that is paused while the app bar is expanded, and gives the left
     * action its dark circular background whenever the video view is visible.
     */
    fun resumeBillboardVideo() {
        if (videoView?.visibility == View.VISIBLE) {
            val playerHelper = videoView?.videoVM?.playbackFocusListener
            val isVideoPaused = playerHelper != null && !playerHelper.isPlaying()
            if (isVideoPaused && tabAppBarHelper?.currentState == AppBarStateChangeListener.State.EXPANDED) {
                videoView?.videoVM?.playbackFocusListener?.play()
            }
            setLeftActionBackground(true)
        }
    }

    /**
     * Applies one Resource for the request kind the view model is running. SUCCESS sets the
     * padding, merges the list and tracks the render. LOADING shows a loader, shimmers or the
     * overlay. ERROR shows an overlay or a retry row, and in a bottom sheet re-fits its height.
     */
    fun handleDataResource(resource: Resource<out List<UniversalRvData>>) {
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                val list = resource.data!!
                searchNitroOverlay?.setOverlayType(0)
                if (initModel?.searchType == SearchResultType.EVENTS) {
                    locationContainer?.visibility = View.VISIBLE
                }
                // Any load-more loader row is closed first, whatever kind of request produced this
                // result.
                searchAdapter.setLoadMoreState(UniversalAdapter.LoadMoreRequestState.FINISHED)
                val hasTabSnippetActive = searchViewModel.hasTabSnippetActive()
                val isTabType6 = searchViewModel.baseTabSnippet is TabSnippetType6Data
                val isTabType4 = searchViewModel.baseTabSnippet is TabSnippetDataType4
                val isTabType5 = searchViewModel.baseTabSnippet is TabSnippetType5Data
                val isTabType3 = searchViewModel.baseTabSnippet is TabSnippetType3Data
                val extraSpacing = R.dimen.sushi_spacing_extra
                val baseSpacing = R.dimen.sushi_spacing_base
                val macroSpacing = R.dimen.sushi_spacing_macro
                // The top paddings depend on the active tab snippet. For example, with an active
                // type 6 tab: extra spacing on the list, macro spacing on the sticky pills and
                // base spacing on the sticky tabs. Type 4, and type 5 that sticks to the top, move
                // the base spacing to a top margin on their tab view. Type 3 gives the list only
                // femto spacing.
                if (hasTabSnippetActive && isTabType6) {
                    recyclerView?.let { UiUtils.setPaddingRes(it, top = extraSpacing) }
                    stickyPillView?.let { UiUtils.setPaddingRes(it, top = macroSpacing) }
                    stickyTabType6View?.let { UiUtils.setPaddingRes(it, top = baseSpacing) }
                } else if (hasTabSnippetActive && isTabType4) {
                    recyclerView?.let { UiUtils.setPaddingRes(it, top = macroSpacing) }
                    stickyPillView?.let { UiUtils.setPaddingRes(it, top = baseSpacing) }
                    stickyTabType4View?.let { UiUtils.setMarginsRes(it, top = baseSpacing) }
                } else {
                    val shouldStickToTop = hasTabSnippetActive && isTabType5 &&
                            (searchViewModel.baseTabSnippet as? TabSnippetType5Data)?.tabConfig?.shouldStickToTopOnScroll == true
                    if (shouldStickToTop) {
                        recyclerView?.let { UiUtils.setPaddingRes(it, top = macroSpacing) }
                        stickyPillView?.let { UiUtils.setPaddingRes(it, top = baseSpacing) }
                        stickyTabType5View?.let { UiUtils.setMarginsRes(it, top = baseSpacing) }
                    } else if (hasTabSnippetActive && isTabType3) {
                        recyclerView?.let { UiUtils.setPaddingRes(it, top = R.dimen.sushi_spacing_femto) }
                        stickyPillView?.let { UiUtils.setPaddingRes(it, top = macroSpacing) }
                    } else {
                        recyclerView?.let { UiUtils.setPaddingRes(it, top = extraSpacing) }
                        stickyPillView?.let { UiUtils.setPaddingRes(it, top = macroSpacing) }
                    }
                }
                when (searchViewModel.requestType) {
                    RequestType.PULL_TO_REFRESH -> {
                        swipeRefreshLayout?.isRefreshing = false
                        // Pull to refresh replaces the whole list and stops the refresh spinner.
                        searchAdapter.setData(list)
                    }
                    // A further page is appended after the existing items.
                    RequestType.LOAD_MORE -> searchAdapter.addData(list)
                    RequestType.NORMAL, RequestType.TAB_REFRESH -> {
                        recyclerView?.let {
                            // The layout callback is registered before setData, so it runs on the
                            // layout of the new data. The layout manager then restores the state
                            // held by the view model, and visible items are reported 600 ms later.
                            UiUtils.runOnLayout(it, SuccessStateRecyclerCallback(this))
                        }
                        searchAdapter.setData(list)
                        recyclerView?.layoutManager?.onRestoreInstanceState(searchViewModel.preFetchedResultCurrentState)
                        mainHandler.postDelayed(scrollEndRunnable, 600L)
                    }
                    RequestType.FILTERS -> {
                        val reloadDataBelowFilterRail =
                            searchViewModel.currentFilterInfo?.reloadDataBelowFilterRail ?: false
                        // Everything from the mixed-pills rail to the end is swapped for the new
                        // list. For example, with 8 items and the rail at 2, items 2 to 7 are
                        // removed and the new list is appended. With no rail, or if the swap
                        // throws, the whole list is replaced.
                        if (reloadDataBelowFilterRail) {
                            val startIndexToRemove = searchAdapter.items.indexOfFirst { data ->
                                data is PillRvData &&
                                        data.listType == SearchResultCurator.PillsListType.MIXED_PILLS.name
                            }
                            if (startIndexToRemove != -1) {
                                try {
                                    val items = searchAdapter.items
                                    val itemsToRemove = items.subList(startIndexToRemove, searchAdapter.itemCount)
                                    items.removeAll(itemsToRemove.toList())
                                    items.addAll(list)
                                    searchAdapter.notifyItemRangeChanged(startIndexToRemove, searchAdapter.itemCount)
                                } catch (e: Exception) {
                                    h1.a0(e)
                                    searchAdapter.setData(list)
                                }
                            } else {
                                searchAdapter.setData(list)
                            }
                        } else {
                            searchAdapter.setData(list)
                        }
                    }
                    else -> Unit
                }
                // Sticky visibility is recomputed, with animation, on every successful result.
                updateStickyHeaderVisibility(0, true)
                // Unless the page source turns it off, a "SearchResultRendered" event is sent with
                // the search id, keyword, the SEARCH enter source and the number of items received
                // in this result.
                if (!SearchTrackingHelper.isResultRenderTrackingDisabled(autoSuggestionPageSource)) {
                    val builder = SearchEventTable.Builder()
                    builder.eventName = "SearchResultRendered"
                    builder.var1 = searchViewModel.searchID
                    builder.var2 = searchViewModel.searchKeyword
                    builder.var3 = EnterSourceForTracking.SEARCH.name
                    builder.var4 = list.size.toString()
                    Jumbo.sendEvent(builder.build())
                }
                val type59Data = searchAdapter.items.firstOrNull { it is V2ImageTextSnippetDataType59 }
                        as? V2ImageTextSnippetDataType59
                // A type 59 snippet that sticks to the top and has a second button removes the
                // sticky view's padding and leaves the list only femto spacing.
                if (type59Data?.shouldStickOnTop == true && type59Data.button2Data != null) {
                    recyclerView?.let { UiUtils.setPaddingRes(it, top = R.dimen.sushi_spacing_femto) }
                    stickyType59View?.setPadding(0, 0, 0, 0)
                }
                swipeRefreshLayout?.isRefreshing = false
            }
            Resource.Status.LOADING -> {
                when (searchViewModel.requestType) {
                    RequestType.PULL_TO_REFRESH -> searchNitroOverlay?.setOverlayType(0)
                    RequestType.LOAD_MORE -> searchAdapter.setLoadMoreState(
                        UniversalAdapter.LoadMoreRequestState.STARTED,
                        HomeLoaderViewRenderer.Data.LoadMore(pageBgColor)
                    )
                    // A fresh load empties both the sticky pills and the list, and shows the
                    // overlay.
                    RequestType.NORMAL -> {
                        stickyPillView?.adapter?.clearData()
                        searchAdapter.clearData()
                        searchNitroOverlay?.setOverlayType(3)
                    }
                    RequestType.FILTERS -> {
                        val reloadDataBelowFilterRail =
                            searchViewModel.currentFilterInfo?.reloadDataBelowFilterRail ?: false
                        if (reloadDataBelowFilterRail) {
                            val filterRailPosition = searchAdapter.items.indexOfFirst { data ->
                                data is PillRvData &&
                                        data.listType == SearchResultCurator.PillsListType.MIXED_PILLS.name
                            }
                            // Keeps the rail and swaps everything below it for 4 shimmer cards.
                            // For example, with 9 items and the rail at 2, items 3 to 8 are
                            // removed and 4 shimmers are added, leaving 7 items. With no rail the
                            // start is 0, so the whole list becomes shimmers.
                            val startIndexToRemove = filterRailPosition + 1
                            try {
                                // replace everything below the filter rail with shimmers
                                val items = searchAdapter.items
                                val itemsToRemove = items.subList(startIndexToRemove, searchAdapter.itemCount)
                                items.removeAll(itemsToRemove.toList())
                                val shimmers = ArrayList<ShimmerSnippetV2ResCardType11>(4)
                                for (i in 0 until 4) {
                                    shimmers.add(ShimmerSnippetV2ResCardType11())
                                }
                                items.addAll(shimmers)
                                searchAdapter.notifyItemRangeChanged(startIndexToRemove, searchAdapter.itemCount - startIndexToRemove)
                            } catch (e: Exception) {
                                h1.a0(e)
                                // If the swap throws, a loader row is shown instead.
                                searchAdapter.setLoadMoreState(
                                    UniversalAdapter.LoadMoreRequestState.STARTED,
                                    HomeLoaderViewRenderer.Data.Loader(pageBgColor)
                                )
                            }
                        } else {
                            searchAdapter.setLoadMoreState(
                                UniversalAdapter.LoadMoreRequestState.STARTED,
                                HomeLoaderViewRenderer.Data.Loader(pageBgColor)
                            )
                        }
                    }
                    RequestType.TAB_REFRESH -> {
                        // The loader row is transparent while a page gradient is set, so the
                        // gradient shows through; otherwise it takes the page colour.
                        val bgColor = if (searchViewModel.pageBgGradientLD.value == null) pageBgColor
                        else ResourceUtils.getColor(R.color.color_transparent)
                        searchAdapter.setLoadMoreState(
                            UniversalAdapter.LoadMoreRequestState.STARTED,
                            HomeLoaderViewRenderer.Data.Loader(bgColor)
                        )
                    }
                    else -> Unit
                }
            }
            Resource.Status.ERROR -> {
                val message = resource.message
                when (searchViewModel.requestType) {
                    RequestType.PULL_TO_REFRESH -> {
                        swipeRefreshLayout?.isRefreshing = false
                        // The overlay switches to an error state only if it already holds data;
                        // setItem is called even when it doesn't.
                        searchNitroOverlay?.let { overlay ->
                            val data = overlay.data
                            if (data != null) {
                                data.overlayType = 1
                                data.sizeType = 5
                                data.noContentViewData = getNoContentViewData(message)
                            }
                            overlay.setItem(data)
                        }
                    }
                    RequestType.LOAD_MORE -> {
                        val reloadDataBelowFilterRail =
                            searchViewModel.currentFilterInfo?.reloadDataBelowFilterRail ?: false
                        if (reloadDataBelowFilterRail) {
                            // Removes every item from the first shimmer card to the end before
                            // showing the load-more error row.
                            val shimmerCardIndex = searchAdapter.items.indexOfFirst {
                                it is ShimmerSnippetV2ResCardType11
                            }
                            val items = searchAdapter.items
                            if (shimmerCardIndex != -1) {
                                try {
                                    val shimmers = items.subList(shimmerCardIndex, items.size)
                                    items.removeAll(shimmers.toList())
                                    searchAdapter.notifyItemRangeChanged(shimmerCardIndex, searchAdapter.itemCount)
                                } catch (e: Exception) {
                                    h1.a0(e)
                                }
                            }
                        }
                        searchAdapter.setLoadMoreState(
                            UniversalAdapter.LoadMoreRequestState.ERROR,
                            HomeLoaderViewRenderer.Data.Loader(pageBgColor),
                            message
                        )
                    }
                    RequestType.NORMAL -> {
                        searchNitroOverlay?.let { overlay ->
                            val data = overlay.data
                            if (data != null) {
                                data.overlayType = 1
                                data.sizeType = 5
                                data.noContentViewData = getNoContentViewData(message)
                            }
                            overlay.setItem(data)
                        }
                    }
                    RequestType.FILTERS -> {
                        val reloadDataBelowFilterRail =
                            searchViewModel.currentFilterInfo?.reloadDataBelowFilterRail ?: false
                        if (reloadDataBelowFilterRail) {
                            searchNitroOverlay?.let { overlay ->
                                val data = overlay.data
                                if (data != null) {
                                    data.overlayType = 1
                                    data.sizeType = 5
                                    data.noContentViewData = getNoContentViewData(message)
                                }
                                overlay.setItem(data)
                            }
                            // Because the overlay's retry is replaced here, later taps refetch
                            // with the applied filters instead of reloading from scratch.
                            searchNitroOverlay?.setOverlayClickInterface {
                                searchViewModel.getDataWithAppliedFilters()
                            }
                        } else {
                            // Without a reload below the rail, the error shows as a filter error
                            // row, whose retry SearchPaginationListener routes to a filtered
                            // refetch.
                            searchAdapter.setLoadMoreState(
                                UniversalAdapter.LoadMoreRequestState.ERROR,
                                HomeLoaderViewRenderer.Data.FilterError(message)
                            )
                        }
                    }
                    RequestType.TAB_REFRESH -> {
                        // The retry row uses the same background rule as the tab refresh loader,
                        // and takes its text and button colours from the view model's refresh
                        // error config.
                        val bgColor = if (searchViewModel.pageBgGradientLD.value == null) pageBgColor
                        else ResourceUtils.getColor(R.color.color_transparent)
                        val textColor = context?.let {
                            UiUtils.getColorFromColorData(it, searchViewModel.refreshErrorConfig?.message?.color)
                        }
                        val buttonColor = context?.let {
                            UiUtils.getColorFromColorData(it, searchViewModel.refreshErrorConfig?.retryButton?.color)
                        }
                        searchAdapter.setLoadMoreState(
                            UniversalAdapter.LoadMoreRequestState.ERROR,
                            HomeLoaderViewRenderer.Data.RefreshError(message, bgColor, textColor, buttonColor)
                        )
                    }
                    else -> Unit
                }
                // Inside a SearchV14BottomSheetFragment, the sheet is refitted to the list's
                // measured height. The refit is posted on the sheet's view so it runs after the
                // current pass.
                recyclerView?.let { view ->
                    val bottomSheetFragment = parentFragment as? SearchV14BottomSheetFragment
                    if (bottomSheetFragment != null) {
                        val measuredHeight = view.measuredHeight
                        bottomSheetFragment.view?.post {
                            bottomSheetFragment.adjustHeight(measuredHeight, true)
                        }
                    }
                }
                swipeRefreshLayout?.isRefreshing = false
            }
            else -> Unit
        }
    }

    override val leftActionText: String get() {
        return ResourceUtils.getString(R.string.icon_font_back)
    }

    /** Paints the location snippet's title and actions in [color]. */
    fun setLocationSnippetColor(color: Int) {
        locationSnippetColor = color
        locationSnippet?.apply {
            setTitleColor(color)
            setLeftActionColor(color)
            setSecondActionColor(color)
            setThirdActionColor(color)
        }
    }

    /**
     * Does nothing without a live activity. LIGHT gives a light status bar style and any other
     * value a dark one. Events pages also paint the bar white or black to match.
     */
    fun setStatusBarMode(statusBar: CurrentStatusBar) {
        val act = activity ?: return
        if (act.isFinishing || act.isDestroyed) {
            return
        }
        if (statusBar == CurrentStatusBar.LIGHT) {
            if (initModel?.searchType == SearchResultType.EVENTS) {
                ViewUtils.setStatusBarColor(
                    activity,
                    ResourceUtils.getColor(R.color.sushi_white)
                )
            }
            StatusBarUtils.setLightStatusBar(act)
        } else {
            if (initModel?.searchType == SearchResultType.EVENTS) {
                ViewUtils.setStatusBarColor(
                    activity,
                    ResourceUtils.getColor(R.color.sushi_black)
                )
            }
            StatusBarUtils.setDarkStatusBar(act)
        }
    }

    override fun scrollToItem(data: UniversalRvData) {
        // An item not found in the list is ignored; otherwise the list scrolls smoothly to its
        // index.
        val index = searchAdapter.items.indexOf(data)
        if (index == -1) return
        recyclerView?.smoothScrollToPosition(index)
    }

    /**
     * A circular half-transparent black background with micro spacing on every side, or no
     * background and no padding.
     */
    fun setLeftActionBackground(shouldColorBg: Boolean) {
        val leftActionView = locationSnippet?.findViewById<View>(R.id.left_action) ?: return
        if (shouldColorBg) {
            UiUtils.setCircularBackground(
                leftActionView,
                ResourceUtils.getColor(R.color.color_black_trans_fifty),
                null,
                null
            )
            val iconSpacing = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
            leftActionView.setPadding(iconSpacing, iconSpacing, iconSpacing, iconSpacing)
        } else {
            leftActionView.background = null
            leftActionView.setPadding(0, 0, 0, 0)
        }
    }

    override suspend fun computeVisibleItems(
        container: Container,
        adapter: UniversalAdapter,
        view: View?,
        excludeArea: (View) -> Any?,
        minVisibilityRange: (View) -> Any?
    ) {
        animController.computeVisibleItems(container, adapter, view, excludeArea, minVisibilityRange)
    }

    fun onLocationSnippetAction() {
    }

    override val pageTitle: String get() = ""

    override fun getLayoutResourceId(): Int {
        return R.layout.fragment_search_v_fourteen
    }

    override val subtitle: String get() = ""

    override fun getVisibleFraction(child: View): Float = animController.getVisibleFraction(child)

    override fun handleVisibility(
        type: Lifecycle.State,
        adapter: UniversalAdapter?,
        container: Container?,
        view: View?,
        excludeArea: (View) -> Any?,
        minVisibilityRange: (View) -> Any?
    ) {
        animController.handleVisibility(type, adapter, container, view, excludeArea, minVisibilityRange)
    }

    override fun shouldShowAerobarInFragment(): Boolean = false

    /**
     * Supplies the loader rows and retry handling for the adapter's pagination. Pagination
     * continues while the view model reports hasMore.
     */
    inner class SearchPaginationListener : LoadMoreInteraction() {

        override fun getLoaderRenderer(context: Context): LoaderViewRenderer {
            return HomeLoaderViewRenderer(context, this)
        }

        /**
         * Routes retries by the error row's data: a filter error refetches with the applied
         * filters, a refresh error refreshes with tab and filter while propagating filters, and
         * anything else loads the next page.
         */
        override fun onRetryClicked(data: Any?) {
            when (data) {
                is HomeLoaderViewRenderer.Data.FilterError -> searchViewModel.getDataWithAppliedFilters()
                is HomeLoaderViewRenderer.Data.RefreshError -> searchViewModel.refreshPageWithTabAndFilter(false)
                else -> searchViewModel.getLoadMoreData()
            }
        }

        override fun hasMore(): Boolean {
            return searchViewModel.hasMore
        }
    }
}
