/*
 * Shows a vertical list of home snippets in a RecyclerView, fed by a HomeListViewModel that this
 * fragment builds in onViewInflated on top of a HomeRepository. Results arrive through LiveData
 * observers and reach handleSuccessState, which merges rows into the UniversalAdapter according to
 * the view model's request type: initial, pull to refresh, load more, filters or tab refresh.
 * Snippet callbacks for bookmarks, story state, snippet updates and removals, filters and search
 * are handled by finding the matching rows in adapter.items and notifying them, often with
 * payloads. Scroll listeners drive the search bar shadow, a collapsing sticky filter rail and a
 * guided tour, and lifecycle and visibility hooks move video playback between started and resumed.
 * Setup in onViewInflated has to keep its order (views, repository, view model, adapter,
 * observers, first fetch), and onDestroyView undoes the event registrations made there.
 */
package com.library.zomato.ordering.home

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.library.zomato.ordering.common.JumboPerfTrace
import com.library.zomato.ordering.data.BookmarkResponseData
import com.library.zomato.ordering.data.CustomAlertPopupData
import com.library.zomato.ordering.data.FilterActionData
import com.library.zomato.ordering.home.notifyCompletelyVisibleItemEvent as notifyVisibleItemsNow
import com.library.zomato.ordering.home.animation.ZExpandCollapseLayout
import com.library.zomato.ordering.home.curator.HomeCurator
import com.library.zomato.ordering.home.data.DynamicSnippetAnimationConfig
import com.library.zomato.ordering.home.repo.HomeApiDataFetcher
import com.library.zomato.ordering.home.repo.HomeDataFetcher
import com.library.zomato.ordering.home.repo.HomeFetcherType
import com.library.zomato.ordering.home.repo.HomeRepository
import com.library.zomato.ordering.home.repo.HomeRepositoryContract
import com.library.zomato.ordering.location.LocationController
import com.library.zomato.ordering.location.search.LocationSearchSource
import com.library.zomato.ordering.menucart.tours.GuidedTourManager
import com.library.zomato.ordering.orderscheduling.OrderScheduleSelectorFragment
import com.library.zomato.ordering.searchv14.AutoSuggestionV14Activity
import com.library.zomato.ordering.searchv14.SearchFilterInteraction
import com.library.zomato.ordering.searchv14.SearchResultsInteraction
import com.library.zomato.ordering.searchv14.data.HorizontalPillRvData
import com.library.zomato.ordering.searchv14.data.SearchHeaderData
import com.library.zomato.ordering.searchv14.filterv14.FilterRailHelper
import com.library.zomato.ordering.searchv14.filterv14.SearchTrackingHelperData
import com.library.zomato.ordering.searchv14.source.curators.SearchResultCurator
import com.library.zomato.ordering.searchv14.source.curators.SearchSnippetCurator
import com.library.zomato.ordering.searchv14.viewholders.HorizontalPillView
import com.library.zomato.ordering.searchv14.viewholders.HorizontalPillViewRenderer
import com.library.zomato.ordering.utils.AddressUpdateEvent
import com.library.zomato.ordering.utils.CartUpdateEvent
import com.library.zomato.ordering.utils.ClickActionHandler
import com.library.zomato.ordering.utils.CollectionUtils
import com.library.zomato.ordering.utils.PopupSnackbarHelper
import com.library.zomato.ordering.utils.GoldStatusEvent
import com.library.zomato.ordering.utils.HomeRefreshEvent
import com.library.zomato.ordering.utils.LocationUpdateEvent
import com.library.zomato.ordering.utils.OrderStatusEvent
import com.library.zomato.ordering.utils.SnippetRendererProvider
import com.library.zomato.ordering.utils.TrackingHelper
import com.library.zomato.ordering.utils.UserLoginEvent
import com.library.zomato.ordering.views.SwipeRefreshLayout
import com.library.zomato.ordering.zStories.data.ZStoriesResponseData
import com.library.zomato.ordering.zStories.data.ZStoryPiggybackData
import com.library.zomato.ordering.zStories.db.ZStoriesDb
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.fragment.LazyStubFragment
import com.zomato.android.zcommons.nocontentview.NoContentImageTypes
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.recyclerview.BaseLoadMoreProvider
import com.zomato.commons.common.EventObserver
import com.zomato.commons.common.TrackingData
import com.zomato.commons.concurrency.AppCoroutineScopes
import com.zomato.commons.events.EventManager
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.commons.perftrack.PerformanceTracker
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.sticky.StickyHeadContainer
import com.zomato.ui.android.sticky.StickyItemDecoration
import com.zomato.ui.android.sticky.StickyListTypeItemDecoration
import com.zomato.ui.android.tour.models.GuidedTourData
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.interfaces.AnimatableSnippetData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorProvider
import com.zomato.ui.atomiclib.data.interfaces.IdentifiableData
import com.zomato.ui.atomiclib.data.interfaces.PositionAwareData
import com.zomato.ui.atomiclib.molecules.VSearchBar
import com.zomato.ui.atomiclib.snippets.SnippetPopupManager
import com.zomato.ui.atomiclib.utils.RvLayoutCallbackHelper
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.RvScrollListenerHelper
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.base.UniversalFooterViewRenderer
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListTypeData
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.ScrollToTopHelper
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.interfaces.BottomRadiusProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.CornerRadiusDataProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.ItemSpacingData
import com.zomato.ui.atomiclib.utils.rv.itemAnimator.ZFadeSlideUpDecelerateItemAnimator
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.HorizontalRvViewRenderer
import com.zomato.ui.atomiclib.utils.video.toro.CacheManager
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.lib.data.OpenStoryClickActionData
import com.zomato.ui.lib.data.SnippetDividerData
import com.zomato.ui.lib.data.action.RemoveSnippetItemActionData
import com.zomato.ui.lib.data.action.RemoveSnippetItemActionListener
import com.zomato.ui.lib.data.action.UpdateSnippetActionData
import com.zomato.ui.lib.data.action.UpdateSnippetActionListener
import com.zomato.ui.lib.data.interfaces.BookmarkStateListener
import com.zomato.ui.lib.data.interfaces.SnippetInteractionListener
import com.zomato.ui.lib.data.interfaces.SupportSnippetData
import com.zomato.ui.lib.data.tab.PageTypeEnum
import com.zomato.ui.lib.data.tab.SearchBarData
import com.zomato.ui.lib.organisms.snippets.footer.FooterSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.helper.SnippetBackgroundItemDecoration
import com.zomato.ui.lib.organisms.snippets.helper.SnippetDividerItemDecoration
import com.zomato.ui.lib.organisms.snippets.imagetext.inforail.InfoRailSnippetView
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1.InteractiveSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextType13ViewCacher
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryItem
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type9.V2ImageTextSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type16.V2ImageTextType16ViewCacher
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.ProgressiveImageView
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.V2ImageTextSnippetDataType17
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type19.V2ImageTextType19ViewCacher
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type33.V2ImageTextType33ViewCacher
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.V2ImageTextSnippetDataType59
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.ZV2ImageTextSnippetType59
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.V2ImageTextSnippetDataType69
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.V2ImageTextSnippetType69DeselectEvent
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.V2ImageTextSnippetType69SelectEvent
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type29.RvItemDataHolder
import com.zomato.ui.lib.organisms.snippets.inforail.type5.InfoRailType5Data
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.carousel.V2ResCardCarouselCacherType11
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.video.V2ResCardVideoCacherType11
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.HomeZRCCarouselType3ViewCacher
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.HomeZRCVideoType3ViewCacher
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetView
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabInteraction
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoSnippetUtils
import com.zomato.ui.lib.organisms.snippets.video.viewRenderer.videoshowcase.VideoShowcaseViewHelper
import com.zomato.ui.lib.organisms.snippets.viewpager2.BaseViewPagerData
import com.zomato.ui.lib.utils.SnippetViewCacheUtils
import com.zomato.ui.lib.utils.ZInfoRailType1LifecycleObserver
import com.zomato.ui.lib.utils.rv.data.BaseHorizontalSnapRvData
import com.zomato.ui.lib.utils.rv.data.HorizontalOverlayRvData
import com.zomato.ui.lib.utils.rv.data.HorizontalSnapRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.ErrorType1Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.InteractiveSnippetViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.base.HorizontalOverlayRvViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.BaseHorizontalListSnapViewHolder
import com.zomato.ui.lib.utils.updateBookmarkItem
import com.zomato.ui.lib.utils.updateCarouselBookmarkItem
import com.zomato.ui.lib.utils.updateViewPagerBookmarkItem

import java.lang.ref.WeakReference
import java.util.LinkedList

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The fragment is passed as the listener to HomeListViewModel.Factory, SnippetRendererProvider and
 * the sticky item decoration, so events from those reach it through the interfaces listed here;
 * most public members near the end are thin aliases over the core methods above them.
 */
open class HomeListFragment :
    LazyStubFragment(),
    HomeListViewModel.HomeInteractionListener,
    SearchResultsInteraction,
    SnippetInteractionListener,
    SearchFilterInteraction,
    SharedPreferences.OnSharedPreferenceChangeListener,
    BookmarkStateListener,
    CoroutineScope,
    UpdateSnippetActionListener,
    StickyItemDecoration.Listener,
    RemoveSnippetItemActionListener,
    SnippetVisibilityProvider {

    companion object {
        /**
         * Packs the arguments read later: KEY_EXTRA_QUERY_PARAMS and KEY_EXTRA_POST_BODY_PARAMS in
         * createViewModel, KEY_FETCHER_TYPE in getHomeDataFetcher and KEY_SUB_TAB_PAGE_TYPE in
         * onCreate. This factory always stores force_night_mode as false, so a fragment it builds
         * never gets the dark inflater from getThemedInflater or the dark shimmer from
         * setupOverlay.
         */
        fun newInstance(
            extraQueryParams: HashMap<String, String>?,
            homeFetcherType: HomeFetcherType = HomeFetcherType.HOME_API,
            subTabPageType: String = "",
            locationSearchSource: LocationSearchSource,
            postBodyParams: String? = null
        ): HomeListFragment {
            val fragment = HomeListFragment()
            val bundle = Bundle()
            // extraQueryParams may be null; createViewModel then passes null to
            // setExtraQueryParams, and pageId is null whenever the sub tab page type is also
            // empty.
            bundle.putSerializable("KEY_EXTRA_QUERY_PARAMS", extraQueryParams)
            bundle.putSerializable("KEY_FETCHER_TYPE", homeFetcherType)
            bundle.putBoolean("force_night_mode", false)
            bundle.putSerializable("location_search_source", locationSearchSource)
            bundle.putString("KEY_SUB_TAB_PAGE_TYPE", subTabPageType)
            bundle.putString("KEY_EXTRA_POST_BODY_PARAMS", postBodyParams)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Callbacks to the parent found with getFromParent; every call site goes through a null check,
     * so without such a parent each of these calls does nothing.
     */
    interface HomeParentCallbacks {

        /**
         * scrollListener calls this with false whenever a scroll event moves the list vertically
         * (dy is not 0).
         */
        fun onListScrolled(isAtRest: Boolean)

        fun getSearchTrackingHelperData(): SearchTrackingHelperData?

        fun isStickyHeaderEnabled(): Boolean

        /**
         * Called for NORMAL and INITIAL results before the rows are set, including results that
         * hold only an error row.
         */
        fun onInitialDataLoaded()

        /**
         * Receives the title of an ErrorType1 row when a NORMAL or INITIAL result has at most two
         * rows and one of them is an error row; the title may be null.
         */
        fun onErrorState(title: String?)

        /**
         * Compared in screen pixels with the pill view's top in isPillViewStuckBelowSearchBar; a
         * null value makes that check hide the shadow and return false.
         */
        fun getSearchBarBottom(): Int?

        fun onRefreshFinished()

        /**
         * Runs at the end of every onScrolled callback, after the shadow and the expand/collapse
         * rail have been handled.
         */
        fun onScrollProcessed()

        /** The filter rail stays put while scrolling when [hide] is false. */
        fun setHideRailOnScroll(hide: Boolean) {}
    }

    /**
     * Header callbacks, also reached through getFromParent; resetHeaderSnippet passes null with an
     * empty follow-up to updateSearchHeader, and the isHeaderVisible property falls back to false
     * when no parent is found.
     */
    interface HomeHeaderCallbacks {

        fun onStoriesActionResource(actionString: String?, storySnippets: Resource<*>?)

        fun updateSearchHeader(
            searchHeaderData: SearchHeaderData?,
            searchHeaderDataProcessing: () -> Unit
        )

        fun updateHeaderColors(statusColor: Int?, gradientUrl: String?)

        fun onStoryDetailsFetched(responseResource: Resource<Pair<String, ZStoriesResponseData>>?)

        fun isHeaderVisible(): Boolean

        /** Every state of a story details request of the list [onStoryDetailsFetched] gets. */
        fun onStoriesResponse(resource: Resource<*>?) {}

        /** The search bar resource of the page [pageId]. */
        fun onStoriesLoaded(pageId: String?, resource: Resource<*>?) {}

        /** Shows the header snippets of the page; [onShown] runs once the header is laid out. */
        fun showHeaderSnippet(searchHeaderData: SearchHeaderData?, onShown: () -> Unit) =
            updateSearchHeader(searchHeaderData, onShown)

        /** True while a tab other than the page itself is shown in the header. */
        fun isTabSelected(): Boolean = false

        /** The count of filters applied on the page [pageId]. */
        fun updateTabSelection(appliedFiltersCount: Int?, pageId: String?) {}
    }

    /**
     * Load-more hooks for the vertical list, installed by createAdapter; HomeLoadMoreViewRenderer
     * receives this provider, and onLoadMore tells a retry apart from a normal page request by its
     * payload.
     */
    inner class LoadMoreListener : BaseLoadMoreProvider() {

        override fun getLoadMoreRenderer(context: Context) = HomeLoadMoreViewRenderer(context, this)

        override fun onLoadMore(payload: Any?) {
            // A Retry payload refetches the current filtered data through
            // getDataWithAppliedFilters instead of asking for the next page.
            if (payload is HomeLoadMoreViewRenderer.LoadMoreAction.Retry) {
                viewModel.getDataWithAppliedFilters()
            } else {
                viewModel.getLoadMoreData()
            }
        }

        /**
         * Read from the view model on each call; createAdapter shows its footer on the negation of
         * the same flag.
         */
        override fun hasMore(): Boolean = viewModel.hasMore
    }

    /**
     * Load-more hooks for horizontal snap rails; getRenderers creates a new one on each call and
     * hands it to SnippetRendererProvider.
     */
    inner class HorizontalLoadMoreListener : BaseHorizontalListSnapViewHolder.HorizontalLoadMoreProvider {

        /**
         * Builds a fresh loader card each call: horizontal_listicle_loader is inflated without a
         * parent and wrapped in a CardView whose width comes from ViewUtils.getItemWidth and whose
         * height fills the rail, with sushi spacing dimensions for elevation and corner radius.
         */
        override fun getLoaderViewHolder(context: Context): HorizontalLoaderViewHolder {
            val inflater = layoutInflater
            val layout = inflater.inflate(R.layout.horizontal_listicle_loader, null, false)
            val cardView = CardView(context)
            val estimatedWidth = ViewUtils.getItemWidth(
                cardView.context,
                2,
                ViewUtils.getFloatFromDimen(R.dimen.items_per_screen_image_text_v2_type_47, cardView.context)
            )
            cardView.layoutParams = ViewGroup.LayoutParams(estimatedWidth, ViewGroup.LayoutParams.MATCH_PARENT)
            cardView.addView(layout)
            cardView.cardElevation = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_mini).toFloat()
            cardView.radius = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra).toFloat()
            return HorizontalLoaderViewHolder(cardView)
        }

        /**
         * A rail may load more only when its data carries a loadMoreConfig; null data or a null
         * config answers false.
         */
        override fun canLoadMore(data: BaseHorizontalSnapRvData?): Boolean {
            val loadMoreConfig = data?.loadMoreConfig
            return loadMoreConfig != null
        }

        /**
         * Only HorizontalSnapRvData is forwarded to the view model's horizontalListLoadMoreHelper,
         * whose liveData onViewInflated observes; any other BaseHorizontalSnapRvData is ignored.
         */
        override fun loadMore(data: BaseHorizontalSnapRvData?) {
            (data as? HorizontalSnapRvData)?.let { snapRvData ->
                viewModel.horizontalListLoadMoreHelper.loadMore(snapRvData)
            }
        }

        override fun onLoadMoreFinished() {}
    }

    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the others or the scope.
     * Dispatchers.Main lets launched blocks touch views. The scope is cancelled only in onDestroy,
     * so coroutines launched on it outlive a recreated view.
     */
    final override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main

    /**
     * Set in onViewInflated; onFiltersApplied puts a one-shot listener on it that switches the
     * sticky header back on after the next completed layout.
     */
    var layoutCallbackHelper: RvLayoutCallbackHelper? = null
    /**
     * Assigned in onViewInflated; the nitroOverlay property checks isInitialized before exposing
     * it.
     */
    lateinit var homeNitroOverlay: NitroOverlay<NitroOverlayData>
    /**
     * The overlay given the TAB_REFRESH retry type; adjustChildOverlay shifts and sizes it and
     * showTabErrorState fills it with error data.
     */
    var childOverlay: NitroOverlay<NitroOverlayData>? = null
    /**
     * Read and cleared by finishRefresh, which tells homeCommunicator a pull-to-refresh ended only
     * while this is true; pullToRefreshTriggered reads and writes it.
     */
    var isPullToRefreshInProgress: Boolean = false
    /**
     * The list container; every use goes through a null check because it stays null until
     * onViewInflated finds it.
     */
    var homeRecyclerView: Container? = null
    var homeTabSnippet: BaseTabSnippetView? = null
    var horizontalPillView: HorizontalPillView? = null
    var stickHeaderItemContainer: LinearLayout? = null
    var stickyHeaderContainer: StickyHeadContainer? = null
    var expandCollapseLayout: ZExpandCollapseLayout? = null
    var stickyType59View: ZV2ImageTextSnippetType59? = null
    var swipeRefreshLayout: SwipeRefreshLayout? = null
    var searchBarShadow: View? = null
    /**
     * Built in onViewInflated only when stickyHeaderContainer exists; while it is null,
     * onFiltersApplied has no sticky drawing to pause.
     */
    var stickyHeaderDecoration: StickyListTypeItemDecoration? = null
    /**
     * Keeps setupGuidedTour from adding guidedTourScrollListener twice; onDestroyView resets it
     * when it removes the listener, so a new view gets the listener again.
     */
    var isGuidedTourListenerAdded: Boolean = false
    var guidedTourData: GuidedTourData? = null
    var subTabPageType: String? = null
    var homeCommunicator: HomeActivityCommunicator? = null
    /**
     * Set by onSharedPreferenceChanged when a gold mode change arrives while the page cannot
     * reload; refreshIfGoldModeChanged consumes it and clears it only after reloading.
     */
    var pendingGoldModeRefresh: Boolean = false
    /**
     * Makes the GroceryPageOpen event fire at most once per fragment instance.
     */
    var isGroceryPageOpenTracked: Boolean = false
    /**
     * Main-thread handler created in onViewInflated; onDestroyView removes all its callbacks and
     * messages, so delayed tasks posted on it do not run after the view is gone.
     */
    var handler: Handler? = null
    lateinit var repository: HomeRepositoryContract
    var pendingItems: ArrayList<*>? = null
    /**
     * The last job started by notifyCompletelyVisibleItemEvent, kept so the next call can cancel
     * it while it is still active.
     */
    var visibleItemEventJob: Job? = null
    var snippetTypes: List<String>? = null
    var popupWindow: PopupWindow? = null
    lateinit var viewModel: HomeListViewModel
    lateinit var adapter: UniversalAdapter
    val visibilityHelper = SnippetVisibilityHelper()
    /**
     * Handed to HomeListViewModel.Factory in createViewModel.
     */
    var curator = HomeCurator()

    /**
     * Created on first use, which is inside guidedTourScrollListener.
     */
    val orderSchedulingGuidedTour: GuidedTourManager by lazy { GuidedTourManager() }

    /**
     * Holds the tour's anchor view weakly so the fragment does not keep a detached view alive; it
     * is empty until setupGuidedTour stores one.
     */
    var guidedTourView: WeakReference<View> = WeakReference(null)
    /**
     * Starts true and is set to false just before goToTopLevel selects tab 0 from code.
     */
    var isTabClickedByUser = true
    val filterRailHelper = FilterRailHelper()

    /**
     * Posted on handler 600 ms after NORMAL and INITIAL results are set; onDestroyView removes it
     * along with every other handler callback.
     */
    val visibleItemRunnable = HomeListTask(this, 1)

    /**
     * Remote config key read in getRenderers and passed on to SnippetRendererProvider.
     */
    val scrollOptimisationRailsKey = "should_enable_scroll_optimisation_rails"
    /**
     * First visible positions below this value (0 and 1) count as near the top in scrollListener,
     * where, in the sticky-header branch, scrolling up near the top always expands the rail.
     */
    val expandCollapseThreshold = 2

    /**
     * Read once when the fragment is constructed, so a later remote config change applies only to
     * fragments created after it.
     */
    val isItemAnimatorEnabled = FirebaseRemoteConfig.getInstance().getBoolean("enable_home_item_animator_v2")
    /**
     * Rows taken out of a fresh result to be animated in later; handleSuccessState clears it at
     * its start, fills and sorts it, and clears it again when no animation is scheduled.
     */
    var dynamicSnippetAnimationConfigs: ArrayList<DynamicSnippetAnimationConfig> = ArrayList()

    /**
     * Each app event observer is kept in a field so the very instance registered in onViewInflated
     * can be passed to EventManager.unregister in onDestroyView.
     */
    val cartUpdateObserver = HomeListObserver(this, 0)
    val goldStatusObserver = HomeListEventObserver(this, 0)
    val userLoginObserver = HomeListSnippetObserver(this, 0)
    val addressUpdateObserver = HomeListObserver2(this, 0)
    val locationUpdateObserver = HomeListFragmentObserver(this, 0)
    val orderStatusObserver = HomeListEventObserver2(this, 0)

    // Shows the order scheduling tour once the filter rail is on screen and scrolling has stopped
    val guidedTourScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // State 0 is RecyclerView.SCROLL_STATE_IDLE, so the tour is considered only after a
            // drag or fling has settled.
            if (newState == 0) {
                // The tour's anchor row is the mixed pills filter rail; indexOfFirst gives -1 when
                // the list has no such rail.
                val mixedPillsIndex = adapter.items.indexOfFirst {
                    it is HorizontalListTypeData && it.listType == SearchResultCurator.PillsListType.MIXED_PILLS.name
                }
                // Both casts expect the LinearLayoutManager set in onViewInflated; the rail counts
                // as on screen when its index lies between the first and last visible positions,
                // both inclusive.
                val lastVisibleIndex = (homeRecyclerView?.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                val firstVisibleIndex = (homeRecyclerView?.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

                if (mixedPillsIndex <= lastVisibleIndex && mixedPillsIndex >= firstVisibleIndex) {
                    val fragmentActivity = activity
                    if (fragmentActivity != null) {
                        orderSchedulingGuidedTour.showTour(
                            WeakReference(fragmentActivity),
                            guidedTourView,
                            guidedTourData!!
                        )
                    }
                }
            }
        }
    }

    /**
     * Runs on every scroll delta: closes any popup, reports vertical movement to the parent,
     * toggles the search bar shadow and drives the collapsing sticky rail.
     */
    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            dismissPopup()
            if (dy != 0) {
                getFromParent(HomeParentCallbacks::class.java)?.onListScrolled(false)
            }
            // canScrollVertically(-1) is false only when the list is at its very top, which is
            // where the shadow under the search bar is hidden.
            if (!recyclerView.canScrollVertically(-1)) {
                searchBarShadow?.visibility = View.GONE
            } else {
                searchBarShadow?.visibility = View.VISIBLE
            }

            val parent = getFromParent(HomeParentCallbacks::class.java)
            // The rail follows the scroll only when the parent enables sticky headers and the view
            // model allows hiding the rail on scroll down.
            if ((parent?.isStickyHeaderEnabled() ?: false) && viewModel.shouldHideRailOnScrollDown(false)) {
                val manager = homeRecyclerView?.layoutManager as? GridLayoutManager
                // When the layout manager is not a GridLayoutManager the position falls back to
                // -1, which also counts as near the top.
                val firstVisible = manager?.findFirstVisibleItemPosition() ?: -1
                val isNearTop = firstVisible < expandCollapseThreshold

                val layout = expandCollapseLayout
                // Example with threshold 2: dy = -30 at first visible position 1 is an upward
                // scroll near the top, so the rail expands; dy = 40 at position 1 goes to
                // onScrolled unless the layout says to ignore that delta, in which case the rail
                // expands as well.
                if (!(layout != null && layout.shouldIgnoreScroll(dy)) && (dy >= 0 || !isNearTop)) {
                    expandCollapseLayout?.onScrolled(dy, isNearTop)
                } else {
                    expandCollapseLayout?.expand()
                }
            } else {
                // Without sticky headers the rail is kept expanded; with sticky headers but hiding
                // turned off by the view model, nothing changes here.
                val parent1 = getFromParent(HomeParentCallbacks::class.java)
                if (parent1?.isStickyHeaderEnabled() != true) {
                    expandCollapseLayout?.expand()
                }
            }

            getFromParent(HomeParentCallbacks::class.java)?.onScrollProcessed()
        }
    }

    val homeRefreshObserver = HomeListObserver(this, 1)

    val snippetActionListener = HomeCarouselSnapListener()

    /**
     * Starts a NORMAL fetch only while the fragment is added, so gold mode callbacks arriving
     * after removal do nothing.
     */
    fun loadInitialData() {
        if (isAdded) {
            viewModel.getInitialData(RequestType.NORMAL)
        }
    }

    /**
     * Keeps at most one visibility pass running: an earlier job that is still active is cancelled
     * before a new one starts.
     */
    fun notifyCompletelyVisibleItemEvent() {
        val job = visibleItemEventJob
        if (job != null && job.isActive) {
            visibleItemEventJob?.cancel(null)
        }
        // Runs on Dispatchers.Default inside lifecycleScope, so it stops with the fragment's
        // lifecycle. The block calls the imported extension through its alias; calling it by its
        // own name here would resolve to this member, since members win over extensions, and
        // recurse.
        visibleItemEventJob = lifecycleScope.launch(
            Dispatchers.Default.plus(StackTraceExceptionHandler(CoroutineExceptionHandler.Key)),
            block = { this@HomeListFragment.notifyVisibleItemsNow() }
        )
    }

    /**
     * True only for AnimatableSnippetData with a non-null id, shouldAnimate == true and an id not
     * yet in impressionSet. Example: with {"a"} stored, a snippet with id "b" and shouldAnimate
     * true animates, while one with id "a" does not.
     */
    fun shouldAnimateDynamicSnippet(data: UniversalRvData, impressionSet: HashSet<String>): Boolean {
        var shouldAnimate = false
        if (data is AnimatableSnippetData) {
            val id = data.id
            if (id != null && data.shouldAnimate == true && !impressionSet.contains(id)) {
                shouldAnimate = true
            }
        }
        return shouldAnimate
    }

    /**
     * Looks for a filter rail among the adapter's current rows through FilterRailHelper.
     */
    final override fun isFilterRailPresent(): Boolean =
        filterRailHelper.hasFilterRail(adapter.items)

    /**
     * Passes the list, the adapter if it has been created yet and the expand/collapse layout to
     * trackSnippetVisibility with the given state; does nothing before the list view exists.
     */
    fun updateVideoPlaybackState(state: Lifecycle.State) {
        val container = homeRecyclerView
        if (container != null) {
            trackSnippetVisibility(
                container,
                if (::adapter.isInitialized) adapter else null,
                state,
                expandCollapseLayout
            )
        }
    }

    final override fun getSearchTrackingHelperData(): SearchTrackingHelperData? =
        getFromParent(HomeParentCallbacks::class.java)?.getSearchTrackingHelperData()

    /**
     * Hands the sticky rail container, the adapter, the pill and type 59 views and the view
     * model's modalMap to FilterRailHelper; isNewData is true after a fresh result and false after
     * a filter change or a header callback.
     */
    fun updateStickyHeaderViews(isNewData: Boolean) {
        if (!isAdded) {
            return
        }
        filterRailHelper.updateStickyViews(
            stickHeaderItemContainer,
            adapter,
            listOf(horizontalPillView, stickyType59View),
            null,
            isNewData,
            viewModel.modalMap,
            null
        )
    }

    final override fun getViewContext(): Context? = context

    /**
     * Only the first InteractiveSnippetDataType1 row is notified, with an ActionUpdate payload
     * carrying the CTA; a null cta or the absence of such a row changes nothing.
     */
    final override fun updateInteractiveSnippet(cta: ActionItemData?) {
        val renderInteractivePlaceholders = adapter.items.indexOfFirst { it is InteractiveSnippetDataType1 }
        if (renderInteractivePlaceholders == -1) {
            return
        }
        if (cta != null) {
            adapter.notifyItemChanged(renderInteractivePlaceholders, InteractiveSnippetViewRenderer.Payload.ActionUpdate(cta))
        }
    }

    /**
     * Opens AutoSuggestionV14Activity with the view model's search id, the page_type query param,
     * a stripped copy of the applied filters, the extra query params and the autocomplete flag;
     * without a context nothing opens.
     */
    final override fun openSearch(
        name: String?,
        source: String?,
        searchPillView: VSearchBar?,
        searchPid: String?,
        pillTitle: String?
    ) {
        val activityContext = context ?: return

        val trackingModel = AutoSuggestionV14Activity.Companion.TrackingInitModel(
            viewModel.searchID,
            viewModel.extraQueryParamsMap?.get("page_type")
        )
        val strippedFilter = viewModel.createStrippedFilter()
        activity?.let {
            androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(it).toBundle()
        }

        AutoSuggestionV14Activity.openAutoSuggestion(
            activityContext, null,
            trackingModel, strippedFilter, null,
            name, source, searchPid, viewModel.extraQueryParamsMap,
            null,
            pillTitle,
            null,
            viewModel.enableAutoComplete
        )
    }

    /**
     * Reloads only when the page is visible to the user, resumed, has a pending refresh and the
     * stored gold_mode_status differs from the view model's lastGoldToggleState; until all four
     * hold, the pending flag stays set.
     */
    fun refreshIfGoldModeChanged() {
        if (userVisibleHint
            && isResumed
            && pendingGoldModeRefresh
            && BasePreferencesManager.getBoolean("gold_mode_status", false) != viewModel.lastGoldToggleState
        ) {
            loadInitialData()
            pendingGoldModeRefresh = false
        }
    }

    /**
     * Replacement rows come either from a tab's data run through SearchSnippetCurator or from a
     * single rvItemData; each one is matched to an existing row by its IdentifiableData id,
     * compared case-sensitively.
     */
    final override fun handleUpdateSnippetAction(updateSnippetActionData: UpdateSnippetActionData) {
        val tab = updateSnippetActionData.data
        val updatedSnippetsData: List<UniversalRvData>? = if (tab != null) {
            SearchSnippetCurator.curateSnippets(listOf(tab))
        } else {
            updateSnippetActionData.rvItemData?.let { listOf(it) }
        }
        if (updatedSnippetsData != null) {
            for (obj in updatedSnippetsData) {
                val id = (obj as? IdentifiableData)?.id

                val prevSnippetPosition = adapter.items.indexOfFirst { snippet ->
                    (snippet as? IdentifiableData)?.id.equals(id, false)
                }

                (obj as? PositionAwareData)?.position = prevSnippetPosition
                // An RvItemDataHolder receives the row it is about to replace, or null when no row
                // matched, before the swap.
                if (obj is RvItemDataHolder) {
                    obj.rvItemData = CollectionUtils.getOrNull(prevSnippetPosition, adapter.items)
                }

                // A row with no match gives -1 and is skipped, so these updates never add rows.
                if (prevSnippetPosition >= 0 && prevSnippetPosition < adapter.items.size) {
                    adapter.updateItem(prevSnippetPosition, obj)
                }
            }
        }
    }

    /**
     * Shows the generic error toast only while the fragment is added to an activity that is
     * neither finishing nor destroyed.
     */
    final override fun showGenericErrorToast() {
        val fragment = if (isAdded) this else null
        val fragmentActivity = fragment?.activity ?: return
        if (!fragmentActivity.isFinishing && !fragmentActivity.isDestroyed) {
            Toast.makeText(
                context,
                ResourceUtils.getString(R.string.something_went_wrong_generic),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Clears the parent's header snippet by passing null with an empty follow-up action.
     */
    fun resetHeaderSnippet() {
        getFromParent(HomeHeaderCallbacks::class.java)?.updateSearchHeader(
            null,
            {}
        )
    }

    /**
     * Puts back a plain DefaultItemAnimator whenever another animator is set, such as
     * ZFadeSlideUpDecelerateItemAnimator from onViewInflated; handleSuccessState calls this after
     * pull-to-refresh, load-more, filter and tab-refresh results.
     */
    fun ensureDefaultItemAnimator() {
        if (homeRecyclerView?.itemAnimator !is DefaultItemAnimator) {
            homeRecyclerView?.itemAnimator = DefaultItemAnimator()
        }
    }

    /**
     * A story rail is any HorizontalRvData whose first child is V2ImageTextSnippetDataType17;
     * every such rail gets the new list as its children and is redrawn in full.
     */
    @Suppress("UNCHECKED_CAST")
    fun updateStoriesRail(stories: LinkedList<*>?) {
        adapter.items.forEachIndexed { index, universalRvData ->
            if (universalRvData is HorizontalRvData) {
                if (universalRvData.horizontalListItems?.let { CollectionUtils.getOrNull(0, it) } is V2ImageTextSnippetDataType17) {
                    // The cast is unchecked, so the list's elements are not checked here; a null
                    // stories list leaves the rail with null children.
                    universalRvData.horizontalListItems = stories as? MutableList<UniversalRvData>
                    adapter.notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * Reshapes the list around the mixed pills rail before getDataWithAppliedFilters refetches;
     * how the rows are reshaped depends on the current filter's reloadDataBelowFilterRail.
     */
    override fun onFiltersApplied() {
        val index = adapter.items.indexOfFirst {
            it is HorizontalListTypeData && it.listType == SearchResultCurator.PillsListType.MIXED_PILLS.name
        }

        if (index != -1) {
            // With reloadDataBelowFilterRail set, the rows stay and only the rail is redrawn; the
            // FILTERS branch of handleSuccessState later swaps everything from the rail down.
            val shouldReloadData = viewModel.currentFilterInfo?.reloadDataBelowFilterRail ?: false
            if (shouldReloadData) {
                adapter.notifyItemChanged(index)
            } else {
                // When the rail is not the first row, sticky drawing is paused during the removals
                // below and switched back on by a listener that clears itself after the first
                // completed layout, so it fires once.
                if (index > 0) {
                    stickyHeaderDecoration?.setStickyEnabled(false)
                    layoutCallbackHelper?.listener = object : RvLayoutCallbackHelper.Listener {
                        override fun onLayoutCompleted() {
                            stickyHeaderDecoration?.setStickyEnabled(true)
                            layoutCallbackHelper?.listener = null
                        }
                    }
                }
                adapter.notifyItemChanged(index)
                // Rows around the rail are dropped with removeItems before the refetch, so the old
                // results do not stay under the newly applied filters.
                adapter.removeItems(0, index)
                adapter.removeItems(1, adapter.itemCount - 1)
            }
            updateStickyHeaderViews(false)
            layoutCallbackHelper?.observe()
        } else {
            // When there is no rail, the whole list is cleared before the refetch.
            adapter.clearData()
        }
        viewModel.getDataWithAppliedFilters()
    }

    /**
     * Sets an overlay up with the home shimmer layout; isShimmerDark follows force_night_mode, and
     * the retry listener is built with type, which onViewInflated sets to NORMAL for the main
     * overlay and TAB_REFRESH for the child overlay.
     */
    fun setupOverlay(overlay: NitroOverlay<NitroOverlayData>, type: RequestType) {
        val data = NitroOverlayData()
        data.overlayType = 3
        data.sizeType = 1
        data.isShimmerDark = arguments?.getBoolean("force_night_mode", false) ?: false
        data.shimmerLayoutID = R.layout.shimmer_home_order
        overlay.setItem(data)
        overlay.setOverlayClickInterface(HomeRetryOverlayListener(this, type))
    }

    /**
     * Adds three decorations in order: spacing from HomeSpacingConfigV2, per-row backgrounds and
     * dividers. Each provider looks rows up with CollectionUtils.getOrNull, so positions outside
     * adapter.items give null and are left undecorated.
     */
    open fun addItemDecorations() {
        homeRecyclerView?.addItemDecoration(
            SpacingItemDecoration(
                HomeSpacingConfigV2(ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra), adapter)
            )
        )
        homeRecyclerView?.addItemDecoration(
            SnippetBackgroundItemDecoration(
                object : SnippetBackgroundItemDecoration.Provider {
                    override fun getCornerRadiusData(position: Int): CornerRadiusData? =
                        (CollectionUtils.getOrNull(position, adapter.items) as? CornerRadiusDataProvider)?.cornerRadiusData

                    override fun getBottomRadius(position: Int): Float? =
                        (CollectionUtils.getOrNull(position, adapter.items) as? BottomRadiusProvider)?.bottomRadius

                    // A row's bgColor is resolved against the fragment's context; a row without
                    // color data, or a missing context, gives null.
                    override fun getBgColor(position: Int): Int? {
                        val bgColor = (CollectionUtils.getOrNull(position, adapter.items) as? BackgroundColorProvider)?.bgColor
                            ?: return null
                        val viewContext = context ?: return null
                        return ViewUtils.getColor(viewContext, bgColor)
                    }

                    override fun getDividerData(position: Int): SnippetDividerData? = null

                    override fun getTopRadius(position: Int): Float? = null

                    override fun getBgImageUrl(position: Int): String? = null

                    override fun getBorderColor(position: Int): Int? = null

                    override fun getSpacingData(position: Int): ItemSpacingData? = null

                    override fun getBorderWidth(position: Int): Float? = null
                }
            )
        )
        homeRecyclerView?.addItemDecoration(
            SnippetDividerItemDecoration(
                object : SnippetDividerItemDecoration.Provider {
                    // A row that is itself SnippetDividerData supplies its own divider.
                    override fun getDividerData(position: Int): SnippetDividerData? =
                        CollectionUtils.getOrNull(position, adapter.items) as? SnippetDividerData
                }
            )
        )
    }

    /**
     * Story opening is handed to the view model; the result comes back through
     * zStoryDetailsNetworkResponseData, which onViewInflated observes.
     */
    final override fun openStory(
        storyId: String?,
        entityId: String?,
        openStoryClickActionData: OpenStoryClickActionData?
    ) {
        viewModel.getZStoryDetails(storyId, entityId, openStoryClickActionData)
    }

    /**
     * In each overlay rail, every V2ImageTextSnippetDataType69 child whose id equals the event's
     * id gets a ChildItemChanged payload carrying the event itself, whether it is a select or a
     * deselect; any other event type matches nothing.
     */
    fun updateV2Type69Snippet(event: Any?) {
        adapter.items.forEachIndexed { index, universalRvData ->
            if (universalRvData is HorizontalOverlayRvData) {
                universalRvData.horizontalListItems?.forEachIndexed { childIndex, child ->
                    val matches = if (event is V2ImageTextSnippetType69SelectEvent) {
                        child is V2ImageTextSnippetDataType69 && child.id == event.id
                    } else {
                        event is V2ImageTextSnippetType69DeselectEvent &&
                            child is V2ImageTextSnippetDataType69 && child.id == event.id
                    }
                    if (matches) {
                        adapter.notifyItemChanged(index, HorizontalOverlayRvViewRenderer.Payload.ChildItemChanged(childIndex, event))
                    }
                }
            }
        }
    }

    /** A story's image changed its loading state (already stored on it): the story rails are redrawn. */
    fun onImageLoadingStateChanged() {
        adapter.items.forEachIndexed { index, universalRvData ->
            if (universalRvData is HorizontalRvData &&
                universalRvData.horizontalListItems?.let { CollectionUtils.getOrNull(0, it) } is V2ImageTextSnippetDataType17
            ) {
                adapter.notifyItemChanged(index)
            }
        }
    }

    /**
     * Sets the loading state on the first story with the given id in a story rail and notifies
     * only that child, so at most one child is updated per call.
     */
    fun updateStoryLoadingState(status: ProgressiveImageView.Status, id: String?) {
        adapter.items.forEachIndexed { index, universalRvData ->
            if (universalRvData is HorizontalRvData) {
                if (universalRvData.horizontalListItems?.let { CollectionUtils.getOrNull(0, it) } is V2ImageTextSnippetDataType17) {
                    universalRvData.horizontalListItems?.forEachIndexed { childIndex, child ->
                        if ((child as? V2ImageTextSnippetDataType17)?.id == id) {
                            val progressiveImageData = (child as? V2ImageTextSnippetDataType17)?.progressiveImageData
                            progressiveImageData?.loadingState = status
                            adapter.notifyItemChanged(index, HorizontalRvViewRenderer.Payload.ChildItemChanged(childIndex, child))
                            // A return inside the inline forEachIndexed lambdas is a non-local
                            // return that ends updateStoryLoadingState itself.
                            return
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the first rail whose first child is V2ImageTextSnippetDataType9 is searched; the child
     * with the same snippetUniqueId gets a ChildItemChanged payload carrying the new data.
     */
    final override fun updateV2ImageTextSnippetType9(data: V2ImageTextSnippetDataType9) {
        val indexToUpdateZRCRail = adapter.items.indexOfFirst {
            it is HorizontalRvData &&
                it.horizontalListItems?.let { items -> CollectionUtils.getOrNull(0, items) } is V2ImageTextSnippetDataType9
        }

        if (indexToUpdateZRCRail != -1) {
            val horizontalDataZRCRail = adapter.getItem(indexToUpdateZRCRail) as? HorizontalRvData
            if (horizontalDataZRCRail != null) {
                val indexOfZRCRailItem = horizontalDataZRCRail.horizontalListItems?.indexOfFirst {
                    (it as? V2ImageTextSnippetDataType9)?.snippetUniqueId == data.snippetUniqueId
                }
                if (indexOfZRCRailItem != null && indexOfZRCRailItem != -1) {
                    adapter.notifyItemChanged(
                        indexToUpdateZRCRail,
                        HorizontalRvViewRenderer.Payload.ChildItemChanged(indexOfZRCRailItem, data)
                    )
                }
            }
        }
    }

    /**
     * Offsets the pull-to-refresh spinner by the tab strip's height. Example: a 120 px strip gives
     * start 120 and end 240 when show is true, and start 0 and end 240 otherwise. A strip not yet
     * measured (height 0) leaves the offsets as they were.
     */
    final override fun updateSwipeRefreshOffset(show: Boolean) {
        val buttonHeight = homeTabSnippet?.height ?: 0
        if (buttonHeight > 0) {
            if (show) {
                swipeRefreshLayout?.setProgressViewOffset(false, buttonHeight, buttonHeight * 2)
            } else {
                swipeRefreshLayout?.setProgressViewOffset(false, 0, buttonHeight * 2)
            }
        }
    }

    /**
     * Removes the first row carrying each listed id; ids with no row are skipped, and a null id
     * list does nothing.
     */
    final override fun handleRemoveSnippetItemAction(removeSnippetItemActionData: RemoveSnippetItemActionData) {
        val snippetIds = removeSnippetItemActionData.snippetIds ?: return
        for (snippetId in snippetIds) {
            val dataToRemove = adapter.items.firstOrNull { item ->
                snippetId == (item as? IdentifiableData)?.id
            }
            if (dataToRemove != null) {
                adapter.removeItem(dataToRemove)
            }
        }
    }

    /**
     * Walks every row and updates each place a bookmark can live: children of HorizontalRvData or
     * HorizontalSnapRvData rails, carousel gallery items, view pager pages and the row itself. The
     * bookmark id is read from payload whenever it is a BookmarkResponseData.
     */
    final override fun onBookmarkStateChanged(
        resId: String,
        payload: Any?,
        sourceId: String,
        isBookmarked: Boolean
    ) {
        adapter.items.forEachIndexed { index, universalRvData ->
            val horizontalData: HorizontalListTypeData? =
                (universalRvData as? HorizontalRvData) ?: (universalRvData as? HorizontalSnapRvData)
            horizontalData?.horizontalListItems?.forEachIndexed { listItemIndex, listItem ->
                adapter.updateBookmarkItem(
                    listItem,
                    isBookmarked,
                    resId,
                    index,
                    listItemIndex,
                    true,
                    null,
                    payload,
                    sourceId,
                    (payload as? BookmarkResponseData)?.bookmarkId
                )
            }

            (universalRvData as? ZCarouselGalleryRvData)?.data?.forEachIndexed { positionInCarousel, carouselItem ->
                val itemData = (carouselItem as ZCarouselGalleryItem).data
                // Gallery items with null data are skipped.
                if (itemData != null) {
                    updateCarouselBookmarkItem(
                        adapter,
                        itemData as? UniversalRvData,
                        isBookmarked,
                        resId,
                        index,
                        positionInCarousel,
                        false,
                        universalRvData,
                        payload,
                        sourceId,
                        (payload as? BookmarkResponseData)?.bookmarkId
                    )
                }
            }

            (universalRvData as? BaseViewPagerData)?.let { viewPagerData ->
                updateViewPagerBookmarkItem(
                    adapter,
                    viewPagerData,
                    isBookmarked,
                    resId,
                    index,
                    payload,
                    sourceId,
                    (payload as? BookmarkResponseData)?.bookmarkId
                )
            }

            // The row itself is updated last, with child index 0 and the flag false where the rail
            // children above pass true.
            adapter.updateBookmarkItem(
                universalRvData,
                isBookmarked,
                resId,
                index,
                0,
                false,
                null,
                payload,
                sourceId,
                (payload as? BookmarkResponseData)?.bookmarkId
            )
        }
    }

    /**
     * Ends a refresh from any source: the communicator hears about it only after a
     * pull-to-refresh, while the spinner stops and the parent is told every time.
     */
    fun finishRefresh() {
        if (isPullToRefreshInProgress) {
            homeCommunicator?.onPullToRefreshCompleted()
            isPullToRefreshInProgress = false
        }
        swipeRefreshLayout?.isRefreshing = false
        getFromParent(HomeParentCallbacks::class.java)?.onRefreshFinished()
    }

    /**
     * Moves the tab overlay up by the sticky header's height and makes it 85% of the screen
     * height. Example: a 2000 px screen and a 150 px header give a height of 1700 and translationY
     * -150. requireContext makes an attached fragment a precondition.
     */
    fun adjustChildOverlay() {
        childOverlay?.translationY = -(stickyHeaderContainer?.height?.toFloat() ?: 0f)
        val layoutParams = childOverlay?.layoutParams
        if (layoutParams != null) {
            layoutParams.height = (ViewUtils.getScreenHeight(requireContext()) * 0.85).toInt()
        }
        childOverlay?.requestLayout()
    }

    /**
     * Hands the trailing icon's filter modal key to the view model; an action that is not
     * FilterActionData passes null.
     */
    final override fun onSearchBarTrailingIconClicked(data: SearchBarData?) {
        val actionData = data?.trailingIconData?.clickAction?.actionData
        val filterData = actionData as? FilterActionData
        val model = viewModel
        model.onFilterPillClicked(filterData?.filterButtonState?.modalKey)
    }

    /**
     * Dismisses and forgets the current popup; further calls do nothing once it is null.
     */
    fun dismissPopup() {
        popupWindow?.dismiss()
        popupWindow = null
    }

    /**
     * Shows the alert only while the fragment is added to a live activity and data is non-null;
     * the listener is given both the data and this fragment.
     */
    final override fun showCustomAlertPopup(data: CustomAlertPopupData?) {
        val fragment = if (isAdded) this else null
        val fragmentActivity = fragment?.activity
        if (fragmentActivity != null && !fragmentActivity.isFinishing && !fragmentActivity.isDestroyed && data != null) {
            PopupSnackbarHelper.showCustomAlertPopup(
                WeakReference(activity),
                data,
                null,
                SearchRefreshAlertListener(data, this)
            )
        }
        val iterator = adapter.items.iterator()
        while (iterator.hasNext() && iterator.next() !is InteractiveSnippetDataType1) {
        }
    }

    /**
     * Copies animateButton of the first InteractiveSnippetDataType1 row into its defaultButton
     * when it is present; the row is not notified here.
     */
    final override fun applyInteractiveSnippetAnimateButton() {
        val index = adapter.items.indexOfFirst { it is InteractiveSnippetDataType1 }
        if (index == -1) {
            return
        }

        val animateButton = (adapter.getItem(index) as? InteractiveSnippetDataType1)?.animateButton

        if (animateButton != null) {
            (adapter.getItem(index) as? InteractiveSnippetDataType1)?.defaultButton = animateButton
        }
    }

    /**
     * The layout manager's saved scroll state; null before the list exists.
     */
    final override val currentState: Parcelable?
        get() = homeRecyclerView?.layoutManager?.onSaveInstanceState()

    /**
     * force_night_mode wraps the inflater in the AppTheme_ForeverDark theme; otherwise the base
     * class chooses the inflater.
     */
    final override fun getThemedInflater(inflater: LayoutInflater): LayoutInflater {
        if (arguments?.getBoolean("force_night_mode", false) ?: false) {
            return inflater.cloneInContext(
                ContextThemeWrapper(context, R.style.AppTheme_ForeverDark)
            )
        }
        return super.getThemedInflater(inflater)
    }

    /**
     * Returns false at once when there is no expand/collapse layout. ScrollToTopHelper gets the
     * list, the adapter, a callback that expands the rail and a fallback that selects tab 0 when
     * the tab UI is active and another tab is selected; the fallback returns true only when it
     * switched tabs.
     */
    final override fun goToTopLevel(): Boolean {
        val layout = expandCollapseLayout ?: return false
        return ScrollToTopHelper.scrollToTop(
            homeRecyclerView,
            adapter,
            { layout.expand() }
        ) {
            if (viewModel.isTabUiActive()) {
                if (homeTabSnippet?.currentlySelectedTabPosition != 0) {
                    isTabClickedByUser = false
                    homeTabSnippet?.selectTab(0)
                    true
                } else {
                    false
                }
            } else {
                false
            }
        }
    }

    /**
     * Returns the children of the first story rail, or null when there is none; the cast is
     * unchecked, so other child types in that rail are not filtered out.
     */
    @Suppress("UNCHECKED_CAST")
    fun getStorySnippets(): List<V2ImageTextSnippetDataType17>? {
        for (universalRvData in adapter.items) {
            if (universalRvData is HorizontalRvData) {
                if (universalRvData.horizontalListItems?.let { CollectionUtils.getOrNull(0, it) } is V2ImageTextSnippetDataType17) {
                    return universalRvData.horizontalListItems as? List<V2ImageTextSnippetDataType17>
                }
            }
        }
        return null
    }

    open fun getHomeDataFetcher(): HomeDataFetcher {
        val fetcherType = arguments?.getSerializable("KEY_FETCHER_TYPE") as? HomeFetcherType
        return if (fetcherType == HomeFetcherType.HOME_API) HomeApiDataFetcher() else HomeApiDataFetcher()
    }

    /**
     * Opens the order scheduling sheet only while the fragment is added to a live activity; its
     * button clicks go through ClickActionHandler, which holds this fragment weakly.
     */
    final override fun openOrderScheduleSelector(data: ApiCallActionData?) {
        val fragment = if (isAdded) this else null
        val fragmentActivity: FragmentActivity = fragment?.activity ?: return
        if (!fragmentActivity.isFinishing && !fragmentActivity.isDestroyed) {
            val supportFragmentManager = fragmentActivity.supportFragmentManager
            val model = OrderScheduleSelectorFragment.InitModel(
                OrderScheduleSelectorFragment.Companion.EntryPoint.TYPE_HOME,
                data
            )
            val selectorFragment = OrderScheduleSelectorFragment.newInstance(model)
            selectorFragment.buttonClickListener = object : OrderScheduleSelectorFragment.ButtonClickListener {
                override fun onButtonClicked(data: ActionItemData?) {
                    ClickActionHandler.handleClickAction(data, WeakReference(this@HomeListFragment))
                }
            }
            selectorFragment.show(supportFragmentManager, "OrderSchedulingSelectorFragment")
        }
    }

    open fun getItemSpacing(): Int = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)

    /**
     * Subclasses may override this; getRenderers passes the list to SnippetRendererProvider next
     * to the standard renderers.
     */
    open fun getExtraRenderers(): ArrayList<*> =
        arrayListOf(HorizontalPillViewRenderer(viewModel, viewModel), com.zomato.ui.lib.organisms.snippets.footer.FooterSnippetType2ViewRenderer())

    /**
     * Adds the tour scroll listener once per view and stores the anchor and data that the listener
     * reads when scrolling stops; a later call replaces the anchor and data.
     */
    final override fun setupGuidedTour(view: WeakReference<View>, data: GuidedTourData?) {
        if (!isGuidedTourListenerAdded) {
            homeRecyclerView?.addOnScrollListener(guidedTourScrollListener)
            isGuidedTourListenerAdded = true
        }
        guidedTourView = view
        guidedTourData = data
    }

    /**
     * Builds the view model through ViewModelProvider scoped to this fragment, so an already
     * stored instance is returned and the factory is used only when none exists yet; the extras
     * below are still applied on every call. repository must be assigned first, as onViewInflated
     * does.
     */
    @Suppress("UNCHECKED_CAST")
    open fun createViewModel(): HomeListViewModel {
        val extraQueryParams = arguments?.getSerializable("KEY_EXTRA_QUERY_PARAMS") as? HashMap<String, String>
        val homeRepository = repository
        val snippetInteractionProvider = HomeSnippetInteractionProvider(
            this,
            requireActivity(),
            subTabPageType
        )
        // isSelectedTab is false when there is no communicator or when this sub tab is not the
        // selected one.
        val isSelectedTab = homeCommunicator?.isSelectedTab(subTabPageType ?: "") ?: false
        val factory = HomeListViewModel.Factory(homeRepository, curator, this, snippetInteractionProvider, isSelectedTab)
        val model = ViewModelProvider(this, factory)[HomeListViewModel::class.java]
        val postBodyParams = arguments?.getString("KEY_EXTRA_POST_BODY_PARAMS")
        model.setExtraQueryParams(extraQueryParams)
        model.setPostBodyParams(postBodyParams)
        model.setSubTabPageType(subTabPageType)
        return model
    }

    /**
     * The host activity must implement HomeActivityCommunicator; any other host makes attaching
     * throw.
     */
    final override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is HomeActivityCommunicator) {
            throw RuntimeException("Activity must implement " + HomeActivityCommunicator::class.java.name)
        }
        homeCommunicator = context
    }

    /**
     * subTabPageType defaults to an empty string when no argument was given.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        subTabPageType = arguments?.getString("KEY_SUB_TAB_PAGE_TYPE") ?: ""
    }

    /**
     * Cancels the fragment's own coroutine scope, ending every coroutine launched on it, and stops
     * listening to preference changes.
     */
    final override fun onDestroy() {
        super.onDestroy()
        coroutineContext.cancel(null)
        BasePreferencesManager.sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
    }

    /**
     * Undoes the view-bound setup from onViewInflated: app event observers, handler callbacks, the
     * tour listener and the info rail lifecycle observer, then clears the static view caches.
     */
    final override fun onDestroyView() {
        super.onDestroyView()
        EventManager.unregister(CartUpdateEvent, cartUpdateObserver)
        EventManager.unregister(OrderStatusEvent, orderStatusObserver)
        EventManager.unregister(LocationUpdateEvent, locationUpdateObserver)
        EventManager.unregister(GoldStatusEvent, goldStatusObserver)
        EventManager.unregister(UserLoginEvent, userLoginObserver)
        EventManager.unregister(AddressUpdateEvent, addressUpdateObserver)
        EventManager.unregister(HomeRefreshEvent, homeRefreshObserver)
        handler?.removeCallbacksAndMessages(null)
        homeRecyclerView?.removeOnScrollListener(guidedTourScrollListener)
        isGuidedTourListenerAdded = false
        lifecycle.removeObserver(ZInfoRailType1LifecycleObserver)

        // An exception from one cache is caught, so onDestroyView still returns normally; caches
        // listed after the failing one are not cleared.
        try {
            HomeZRCCarouselType3ViewCacher.clearCache()
            HomeZRCVideoType3ViewCacher.clearCache()
            VideoShowcaseViewHelper.clearCache()
            V2ImageTextType16ViewCacher.clearCache()
            V2ResCardCarouselCacherType11.clearCache()
            V2ResCardVideoCacherType11.clearCache()
            ImageTextType13ViewCacher.clearCache()
            V2ImageTextType33ViewCacher.clearCache()
            V2ImageTextType19ViewCacher.clearCache()
        } catch (e: Exception) {
            kotlin.jvm.internal.t.h?.logException(e)
        }
    }

    final override fun onDetach() {
        super.onDetach()
        homeCommunicator = null
    }

    /**
     * Popups are closed and videos drop to the STARTED state when the page pauses.
     */
    final override fun onPause() {
        super.onPause()
        dismissPopup()
        updateVideoPlaybackState(Lifecycle.State.STARTED)
    }

    /**
     * A gold mode change that arrived while the page was away is applied on resume, before
     * playback moves to RESUMED.
     */
    override fun onResume() {
        super.onResume()
        refreshIfGoldModeChanged()
        updateVideoPlaybackState(Lifecycle.State.RESUMED)
    }

    /**
     * Only gold_mode_status changes on the selected tab matter. A visible, resumed page whose
     * stored state differs from lastGoldToggleState reloads at once; otherwise the reload is
     * marked pending for refreshIfGoldModeChanged.
     */
    final override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (key != null && key == "gold_mode_status") {
            val isActiveTab: Boolean = homeCommunicator?.isSelectedTab(subTabPageType ?: "") ?: false
            if (isActiveTab) {
                val newGoldState = BasePreferencesManager.getBoolean("gold_mode_status", false)
                // Example: the change arrives while the page is paused, so isResumed is false;
                // pendingGoldModeRefresh is set and onResume reloads through
                // refreshIfGoldModeChanged.
                if (userVisibleHint && isResumed && newGoldState != viewModel.lastGoldToggleState) {
                    loadInitialData()
                } else {
                    pendingGoldModeRefresh = true
                }
                handler?.postDelayed(androidx.appcompat.widget.n1(this, 26), 200L)
            }
        }
    }

    /**
     * Order matters here: view lookups first, then the repository, then the view model
     * (createViewModel reads repository), then the adapter (getRenderers reads the view model),
     * then observers bound to viewLifecycleOwner, the RecyclerView setup and finally the first
     * fetch.
     */
    @Suppress("UNCHECKED_CAST")
    final override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        homeRecyclerView = view.findViewById(R.id.homeRecyclerView)
        homeTabSnippet = view.findViewById(R.id.homeTabSnippet)
        horizontalPillView = view.findViewById(R.id.horizontalPillView)
        stickHeaderItemContainer = view.findViewById(R.id.stickHeaderItemContainer)
        stickyHeaderContainer = view.findViewById(R.id.stickyHeaderContainer)
        expandCollapseLayout = view.findViewById(R.id.stickyHeaderExpandCollapseUi)
        stickyType59View = view.findViewById(R.id.stickyType59View)
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout)
        searchBarShadow = view.findViewById(R.id.search_bar_shadow)

        BasePreferencesManager.sharedPreferences.registerOnSharedPreferenceChangeListener(this)
        handler = Handler(Looper.getMainLooper())

        val repoFetcher = getHomeDataFetcher()
        // The stories DAO is null when there is no context, and HomeRepository receives it as it
        // is.
        val dao = context?.let {
            ZStoriesDb.getInstance(it).zStoriesDao()
        }

        repository = HomeRepository(repoFetcher, dao)
        viewModel = createViewModel()

        homeNitroOverlay = view.findViewById<View>(R.id.homeNitroOverlay) as NitroOverlay<NitroOverlayData>
        childOverlay = view.findViewById<View>(R.id.child_overlay) as NitroOverlay<NitroOverlayData>?

        adapter = createAdapter()
        EventManager.register(HomeRefreshEvent, homeRefreshObserver)

        // Observers bound to viewLifecycleOwner stop with the view, so a recreated view registers
        // fresh ones without stacking old ones.
        visibilityHelper.visibleItemsLiveData?.observe(viewLifecycleOwner, HomeListObserver2(this, 1))

        homeCommunicator?.getActivityEventsLiveData()?.observe(viewLifecycleOwner, HomeListFragmentObserver(this, 2))

        viewModel.storySnippets.observe(viewLifecycleOwner, HomeListEventObserver2(this, 2))
        viewModel.muteVideosLD.observe(viewLifecycleOwner, HomeListObserver(this, 3))
        viewModel.topHeaderSnippets.observe(viewLifecycleOwner, HomeListEventObserver(this, 2))
        viewModel.universalListUpdateEvent.observe(viewLifecycleOwner, HomeListSnippetObserver(this, 2))
        viewModel.deepLinkEvent.observe(
            viewLifecycleOwner,
            EventObserver(StringRouteAction(this))
        )
        viewModel.snippetListLiveData.observe(viewLifecycleOwner, HomeListObserver2(this, 3))
        viewModel.itemToAddWithDelayLD.observe(viewLifecycleOwner, HomeListFragmentObserver(this, 3))
        viewModel.horizontalListLoadMoreHelper.liveData.observe(viewLifecycleOwner, HomeListEventObserver2(this, 3))
        viewModel.zStoryDetailsNetworkResponseData.observe(viewLifecycleOwner, HomeListObserver(this, 4))
        viewModel.updateFilterPillsTextEvent.observe(viewLifecycleOwner, HomeListFragmentObserver(this, 1))
        viewModel.preFetchedResponseLiveData.observe(viewLifecycleOwner, HomeListEventObserver2(this, 1))
        viewModel.tabsDataLD.observe(viewLifecycleOwner, HomeListObserver(this, 2))
        viewModel.searchBarDataResource.observe(viewLifecycleOwner, HomeListEventObserver(this, 1))
        viewModel.currentAppliedFiltersCountLD.observe(viewLifecycleOwner, HomeListSnippetObserver(this, 1))

        // Collects the accordion action channel for the life of the view, launched with
        // SilentExceptionHandler as its exception handler.
        viewLifecycleOwner.lifecycleScope.launch(
            SilentExceptionHandler(CoroutineExceptionHandler.Key),
            block = { observeAccordionSnippetViewActionChannel() }
        )

        LocationController.getInstance().locationManager.locationResultLiveData.observe(viewLifecycleOwner, HomeListObserver2(this, 2))

        // Video playback setup for the list: default cache manager, the shared player selector and
        // autoplay.
        homeRecyclerView?.let { container ->
            container.setCacheManager(CacheManager.DEFAULT)
            container.setPlayerSelector(VideoSnippetUtils.playerSelector)
            container.isAutoPlayEnabled = true
        }

        // Removes any decoration already on the list so the ones added below are not doubled.
        while ((homeRecyclerView?.itemDecorationCount ?: 0) > 0) {
            homeRecyclerView?.removeItemDecorationAt(0)
        }

        homeRecyclerView?.let { recyclerView ->
            val manager: LinearLayoutManager = HomeListRecyclerLayoutManager(requireContext(), HomeStickyHeaderListener(this))
            // With recycleChildrenOnDetach, the layout manager recycles its children when the list
            // is detached, returning them to the view pool.
            manager.recycleChildrenOnDetach = true
            recyclerView.layoutManager = manager
        }

        // Tells RecyclerView that adapter changes do not change its own size.
        homeRecyclerView?.setHasFixedSize(true)
        adapter.sharedViewPool = RecyclerView.RecycledViewPool()

        // Keeps up to 7 off-screen rows cached before they go to the view pool.
        homeRecyclerView?.setItemViewCacheSize(7)
        homeRecyclerView?.adapter = adapter

        // The fade slide-up animator is used only when the remote flag was on at construction;
        // ensureDefaultItemAnimator swaps it out after later kinds of updates.
        if (isItemAnimatorEnabled) {
            homeRecyclerView?.itemAnimator = ZFadeSlideUpDecelerateItemAnimator(
                ZFadeSlideUpDecelerateItemAnimator.InitModel(false, 1000L, null, 1000L),
                ItemAnimateChecker(this)
            )
        }

        addItemDecorations()

        homeRecyclerView?.addOnScrollListener(RvScrollListenerHelper.createScrollListener(HomeListScrollListener()))

        stickyHeaderContainer?.setDataCallback(HomeStickyDataCallback(this))

        horizontalPillView?.setListener(viewModel)
        stickyType59View?.setInteraction(viewModel)

        // The sticky decoration is built for the mixed pills list type and the three listed data
        // classes, with this fragment as its listener; without a sticky container there is none.
        val headContainer = stickyHeaderContainer
        stickyHeaderDecoration = if (headContainer != null) {
            StickyListTypeItemDecoration(
                headContainer,
                SearchResultCurator.PillsListType.MIXED_PILLS.name,
                false,
                listOf(
                    HorizontalPillRvData::class.java,
                    V2ImageTextSnippetDataType59::class.java,
                    InfoRailType5Data::class.java
                ),
                this
            ).also {
                homeRecyclerView?.addItemDecoration(it)
            }
        } else {
            null
        }

        layoutCallbackHelper = homeRecyclerView?.let { RvLayoutCallbackHelper(it) }

        val recyclerView = homeRecyclerView
        // The scroll state listener is added only when both the list and the expand/collapse
        // layout exist.
        if (recyclerView != null && expandCollapseLayout != null) {
            recyclerView.addOnScrollListener(HomeScrollStateListener(this))
        }
        // Removing before adding makes sure scrollListener is attached only once.
        homeRecyclerView?.removeOnScrollListener(scrollListener)
        homeRecyclerView?.addOnScrollListener(scrollListener)

        // The main overlay retries with NORMAL and the tab overlay with TAB_REFRESH.
        setupOverlay(homeNitroOverlay, RequestType.NORMAL)

        childOverlay?.let {
            setupOverlay(it, RequestType.TAB_REFRESH)
        }

        swipeRefreshLayout?.setOnRefreshListener(androidx.camera.camera2.interop.c(this, 25))
        adjustChildOverlay()
        loadInitialData()

        // On API 26 and above, views of the listed snippet types are created ahead of time in the
        // given counts, such as 9 for v2_image_text_snippet_type_19 and 3 for each video type.
        if (Build.VERSION.SDK_INT >= 26 && homeRecyclerView != null) {
            val viewCountMap = hashMapOf(
                "v2_image_text_snippet_type_16" to 3,
                "video_text_snippet_type_1" to 3,
                "v2_image_text_snippet_type_19" to 9,
                "v2_image_text_snippet_type_33" to 5,
                "v2_res_snippet_type_11_video" to 3,
                "v2_res_snippet_type_11_carousel" to 5,
                "v2_res_snippet_type_3_video" to 3,
                "v2_res_snippet_type_3_carousel" to 5
            )
            SnippetViewCacheUtils.preCacheViews(viewCountMap, homeRecyclerView!!, this)
        }

        // Registered here and unregistered in onDestroyView, so each view has one set of app event
        // observers.
        EventManager.register(CartUpdateEvent, cartUpdateObserver)
        EventManager.register(OrderStatusEvent, orderStatusObserver)
        EventManager.register(LocationUpdateEvent, locationUpdateObserver)
        EventManager.register(GoldStatusEvent, goldStatusObserver)
        EventManager.register(AddressUpdateEvent, addressUpdateObserver)
        EventManager.register(UserLoginEvent, userLoginObserver)

        lifecycle.addObserver(ZInfoRailType1LifecycleObserver)
    }

    /**
     * Empties the list (refresh spinner, pills and their scroll position, rows and rail) and
     * refetches with TAB_REFRESH, whose result handleSuccessState sets as the whole list.
     */
    final override fun refreshTab() {
        finishRefresh()
        horizontalPillView?.adapter?.clearData()
        horizontalPillView?.lastScrollPosition = 0
        adapter.clearData()
        expandCollapseLayout?.reset()
        viewModel.getDataWithAppliedFilters(RequestType.TAB_REFRESH)
    }

    /**
     * Offline gives type 0; online with a null or empty message gives type 1; online with a
     * message gives type -1 with the error image and the message as its title. errorMessage is
     * always the message, or "" for null.
     */
    fun getNoContentViewData(message: String?): NoContentViewData {
        val noContentViewData = NoContentViewData()

        if (NetworkUtils.isNetworkAvailable()) {
            if (TextUtils.isEmpty(message)) {
                noContentViewData.noContentViewType = 1
            } else {
                noContentViewData.noContentViewType = -1
                noContentViewData.imageType = NoContentImageTypes.ERROR
                noContentViewData.title = message ?: ""
            }
        } else {
            noContentViewData.noContentViewType = 0
        }

        noContentViewData.errorMessage = message ?: ""

        return noContentViewData
    }

    /**
     * Gathers renderers from SnippetRendererProvider with the view model, the extra renderers, the
     * carousel snap listener and a horizontal load-more listener. View caching is on only for the
     * order page with its remote flag set; the rails flag comes from scrollOptimisationRailsKey.
     */
    fun getRenderers(): ArrayList<Any> =
        SnippetRendererProvider.getRenderers(
            viewModel,
            getExtraRenderers(),
            null,
            snippetActionListener,
            HorizontalLoadMoreListener(),
            FirebaseRemoteConfig.getInstance().getValue(scrollOptimisationRailsKey).asBoolean(),
            subTabPageType == PageTypeEnum.PAGE_ORDER.pageType &&
                FirebaseRemoteConfig.getInstance().getBoolean("is_view_caching_enabled_for_home_list_fragment"),
            this
        )

    /**
     * Becoming visible resumes video after the next pre-draw, applies a pending gold refresh and
     * tracks the grocery page once; becoming hidden closes popups, drops video to STARTED and
     * pauses the list's players and those of its info rail and container children.
     */
    final override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            homeRecyclerView?.let { container ->
                ViewUtils.doOnPreDrawOnce(container) { _: RecyclerView ->
                    updateVideoPlaybackState(Lifecycle.State.RESUMED)
                }
            }
            refreshIfGoldModeChanged()
            if (subTabPageType == PageType.PAGE_GROCERY.name && !isGroceryPageOpenTracked) {
                isGroceryPageOpenTracked = true
                val builder = TrackingData.Builder()
                builder.eventName = "GroceryPageOpen"
                builder.isImmediate = true
                TrackingHelper.trackEvent(TrackingData(builder))
            }
        } else {
            dismissPopup()
            updateVideoPlaybackState(Lifecycle.State.STARTED)
            homeRecyclerView?.pauseAllPlayers()
            val childCount = homeRecyclerView?.childCount ?: 0
            for (index in 0..childCount) {
                val childAt = homeRecyclerView?.getChildAt(index)
                if (childAt is InfoRailSnippetView) {
                    childAt.onPause()
                    childAt.container?.pauseAllPlayers()
                }
                if (childAt is Container) {
                    childAt.pauseAllPlayers()
                }
            }
            SnippetPopupManager.dismiss()
        }
    }

    /**
     * Waits for the list's next pre-draw, so the playback state changes after the pending layout.
     */
    fun handleHorizontalRvVideo(lifecycleState: Lifecycle.State) {
        homeRecyclerView?.let { container ->
            ViewUtils.doOnPreDrawOnce(container) { _: RecyclerView ->
                updateVideoPlaybackState(lifecycleState)
            }
        }
    }

    /**
     * The footer appears once the view model has no more pages; without footer data from the view
     * model it falls back to FooterSnippetType2Data with only the footer logo.
     */
    open fun createAdapter(): UniversalAdapter {
        val universalAdapter = UniversalAdapter(getRenderers())
        universalAdapter.setLoadMoreProvider(LoadMoreListener())
        universalAdapter.setFooterDataProvider(object : FooterDataProvider {
            override fun shouldShowFooter(): Boolean = !viewModel.hasMore

            override fun getFooterData(): UniversalFooterViewRenderer.FooterData =
                viewModel.footerData ?: FooterSnippetType2Data(
                    null, null, null, null, null,
                    R.drawable.zomato_footer_logo
                )
        })
        return universalAdapter
    }

    /**
     * Merges a result into the list according to viewModel.requestType, then refreshes the sticky
     * views, may preview the first story, may track drafts and may schedule dynamic snippet
     * animations.
     */
    @Suppress("UNCHECKED_CAST")
    open fun handleSuccessState(list: List<UniversalRvData>) {
        PerformanceTracker.startTracking("O2_HOME_RENDERED")
        JumboPerfTrace.startTrace("O2_HOME_RENDERED")
        dynamicSnippetAnimationConfigs.clear()
        var mixedPillsIndex = -1
        // Dynamic animations apply to fresh lists only; load-more pages are appended as they come.
        if (isItemAnimatorEnabled && viewModel.requestType != RequestType.LOAD_MORE) {
            val mutableList = list as? ArrayList<UniversalRvData>
            // The stored set is copied into a new HashSet because a set returned by
            // SharedPreferences must not be changed in place.
            val stringSet = BasePreferencesManager.sharedPreferences.getStringSet("DYNAMIC_SNIPPET_IMPRESSION_SET", null)
            val impressionSet = HashSet<String>()
            if (stringSet != null) {
                impressionSet.addAll(stringSet)
            }
            // Children of HorizontalPillRvData rails are checked one by one with their horizontal
            // index; any other row is checked itself with hIndex -1, so a pill rail is never
            // recorded as a whole.
            mutableList?.forEachIndexed { verticalIndex, universalRvData ->
                if (universalRvData is HorizontalPillRvData) {
                    universalRvData.horizontalListItems.forEachIndexed { horizontalIndex, child ->
                        if (shouldAnimateDynamicSnippet(child, impressionSet)) {
                            dynamicSnippetAnimationConfigs.add(DynamicSnippetAnimationConfig(child, verticalIndex, horizontalIndex))
                        }
                    }
                } else if (shouldAnimateDynamicSnippet(universalRvData, impressionSet)) {
                    dynamicSnippetAnimationConfigs.add(DynamicSnippetAnimationConfig(universalRvData, verticalIndex, -1))
                }
            }
            if (dynamicSnippetAnimationConfigs.size > 1) {
                dynamicSnippetAnimationConfigs.sortWith(VIndexDescendingComparator<DynamicSnippetAnimationConfig>())
            }
            // Animated snippets are taken out of the list here and added later with an animation
            for (config in dynamicSnippetAnimationConfigs) {
                // Each removal shifts the items after it, so stored indices hold only when
                // removals run from the back: removing row 7 before row 3 keeps index 3 pointing
                // at the same row, while removing 3 first would move row 7 to 6.
                if (config.vIndex != -1 && config.hIndex != -1) {
                    val rvData = mutableList?.let { CollectionUtils.getOrNull(config.vIndex, it) }
                    ((rvData as? HorizontalPillRvData)?.horizontalListItems as? MutableList<*>)?.removeAt(config.hIndex)
                } else if (config.vIndex != -1 && mutableList != null) {
                    mutableList.removeAt(config.vIndex)
                }
                // Each removed snippet's id is recorded as seen and saved below, so it is not
                // picked for animation again.
                val id = (config.universalRvData as? AnimatableSnippetData)?.id
                if (id != null) {
                    impressionSet.add(id)
                }
            }
            BasePreferencesManager.sharedPreferences.edit()
                .putStringSet("DYNAMIC_SNIPPET_IMPRESSION_SET", impressionSet)
                .apply()
        }

        // The render traces stop at the first pre-draw after this result, once the new rows are
        // about to be drawn.
        homeRecyclerView?.let { container ->
            ViewUtils.doOnPreDrawOnce(container) { _: RecyclerView ->
                PerformanceTracker.stopTracking("O2_HOME_RENDERED", null)
                JumboPerfTrace.stopTrace("O2_HOME_RENDERED", JumboPerfTrace.PageName.HOME, JumboPerfTrace.BusinessType.O2)
                homeRecyclerView?.post(HomeListTask(this, 0))
            }
        }

        // For every request type, both overlays get type 0 and the adapter's load-more state
        // becomes FINISHED.
        homeNitroOverlay.setOverlayType(0)
        homeNitroOverlay.data?.shimmerPhrasesArray = null
        childOverlay?.setOverlayType(0)
        adapter.setLoadMoreState(UniversalAdapter.LoadMoreRequestState.FINISHED)

        when (viewModel.requestType) {
            // Pull-to-refresh replaces the whole list and resets visibility tracking to -1, so
            // rows are tracked again from the top.
            RequestType.PULL_TO_REFRESH -> {
                finishRefresh()
                adapter.setData(list)
                visibilityHelper.lastTrackedPosition = -1
                ensureDefaultItemAnimator()
            }
            RequestType.LOAD_MORE -> {
                // With reloadDataBelowFilterRail, rows up to and including the rail are dropped
                // before appending. Example: the rail at index 2 gives countToRemove 3, so rows 0
                // to 2 go; with no rail, countToRemove is 0 and nothing is dropped.
                if (viewModel.currentFilterInfo?.reloadDataBelowFilterRail == true) {
                    val newList = list.toMutableList()
                    mixedPillsIndex = list.indexOfFirst {
                        it is HorizontalListTypeData && it.listType == SearchResultCurator.PillsListType.MIXED_PILLS.name
                    }
                    val countToRemove = mixedPillsIndex + 1
                    try {
                        newList.removeAll(newList.subList(0, countToRemove).toSet())
                        adapter.addItems(newList)
                    } catch (e: Exception) {
                        com.google.android.play.core.assetpacks.h1.a0(e)
                        adapter.addItems(list)
                    }
                } else {
                    adapter.addItems(list)
                }
                ensureDefaultItemAnimator()
            }
            RequestType.NORMAL, RequestType.INITIAL -> {
                getFromParent(HomeParentCallbacks::class.java)?.onInitialDataLoaded()
                // A short result holding an error row reports that row's title to the parent
                // before it is shown.
                if (list.size <= 2) {
                    val errorItem = list.firstOrNull { it is ErrorType1Renderer.ErrorType1RVData }
                    if (errorItem != null) {
                        val parent = getFromParent(HomeParentCallbacks::class.java)
                        if (parent != null) {
                            val title = (errorItem as? ErrorType1Renderer.ErrorType1RVData)?.errorData?.titleData?.text
                            parent.onErrorState(title)
                        }
                    }
                }
                adapter.setData(list)
                visibilityHelper.lastTrackedPosition = -1
                // The visible item pass runs 600 ms later, after the new rows have had their first
                // layout.
                handler?.postDelayed(visibleItemRunnable, 600L)
            }
            // A filter result either replaces everything from the mixed pills rail down, in place
            // with range notifications, or replaces the whole list.
            RequestType.FILTERS -> {
                val reloadDataBelowFilterRail = viewModel.currentFilterInfo?.reloadDataBelowFilterRail ?: false
                if (reloadDataBelowFilterRail) {
                    val startIndexToRemove = adapter.items.indexOfFirst {
                        it is HorizontalListTypeData && it.listType == SearchResultCurator.PillsListType.MIXED_PILLS.name
                    }
                    if (startIndexToRemove != -1) {
                        try {
                            val items = adapter.items
                            // Example: 12 rows with the rail at 4: rows 4 to 11 (8 rows) are
                            // removed, the result is appended, and 8 removals plus list.size
                            // insertions are notified from position 4. Any exception falls back to
                            // setData with the result.
                            val itemsToRemove = items.subList(startIndexToRemove, adapter.itemCount)
                            val removedCount = itemsToRemove.size
                            items.removeAll(itemsToRemove.toSet())
                            items.addAll(list)
                            adapter.notifyItemRangeRemoved(startIndexToRemove, removedCount)
                            adapter.notifyItemRangeInserted(startIndexToRemove, list.size)
                        } catch (e: Exception) {
                            com.google.android.play.core.assetpacks.h1.a0(e)
                            adapter.setData(list)
                        }
                    } else {
                        adapter.setData(list)
                    }
                } else {
                    adapter.setData(list)
                }
                visibilityHelper.lastTrackedPosition = -1
                ensureDefaultItemAnimator()
            }
            RequestType.TAB_REFRESH -> {
                adapter.setData(list)
                visibilityHelper.lastTrackedPosition = -1
                ensureDefaultItemAnimator()
            }
            else -> {
            }
        }

        updateStickyHeaderViews(true)

        val storyRails = adapter.items.filter {
            it is HorizontalRvData && CollectionUtils.getOrNull(0, it.horizontalListItems) is V2ImageTextSnippetDataType17
        }
        val firstStoryRail = storyRails.firstOrNull()
        if (firstStoryRail != null) {
            val horizontalListItems = (firstStoryRail as? HorizontalRvData)?.horizontalListItems
            if (horizontalListItems != null) {
                // The filter above keeps only rails whose first child is a story, so index 0
                // exists.
                val firstStory = horizontalListItems[0] as? V2ImageTextSnippetDataType17
                val loadingState = firstStory?.progressiveImageData?.loadingState
                // In a new story session with an unclicked or unset first story, a task is posted
                // 500 ms later; the stored flag goes false first, so the branch is skipped while
                // it stays false.
                if (BasePreferencesManager.getBoolean("is_story_session_new", true) && firstStory != null &&
                    (loadingState == ProgressiveImageView.Status.UNCLICKED || loadingState == null)
                ) {
                    BasePreferencesManager.putBoolean("is_story_session_new", false)
                    handler?.postDelayed(
                        androidx.camera.camera2.internal.g(firstStory, 8, this, loadingState),
                        500L
                    )
                }
            }
        }

        // Drafts count is tracked at most once every ten days
        if (System.currentTimeMillis() - BasePreferencesManager.getLong("drafts_count_track_timestamp", 0L) >= 864000000L) {
            // The last tracking time defaults to 0, so a first run always tracks; 9 days since the
            // last one is under 864000000 ms and skips it. Tracking runs on the app's background
            // scope, not on this fragment's.
            AppCoroutineScopes.backgroundScope.launch { trackDraftsCount() }
        }

        // The animation task is posted 500 ms later; when no animation applies, the configs are
        // cleared instead.
        if (isItemAnimatorEnabled && viewModel.requestType != RequestType.LOAD_MORE && dynamicSnippetAnimationConfigs.isNotEmpty()) {
            handler?.postDelayed(ViewActionRunnable(this, 0), 500L)
        } else {
            dynamicSnippetAnimationConfigs.clear()
        }
    }

    /**
     * True when the pill view's top minus its top margin sits exactly at the parent's search bar
     * bottom while the list is scrolled. Example: bottom 240, screen y 256 and margin 16 give 240,
     * which is stuck unless the scroll offset is 0.
     */
    fun isPillViewStuckBelowSearchBar(): Boolean {
        val searchBarBottom = getFromParent(HomeParentCallbacks::class.java)?.getSearchBarBottom()
        val location = IntArray(2)
        horizontalPillView?.getLocationOnScreen(location)

        var pillViewTop: Int? = null
        val locationY = location.getOrNull(1)
        if (locationY != null) {
            val params = horizontalPillView?.layoutParams as? ViewGroup.MarginLayoutParams
            pillViewTop = locationY - (params?.topMargin ?: 0)
        }

        if (searchBarBottom != null && pillViewTop != null) {
            if (searchBarBottom == pillViewTop) {
                if (homeRecyclerView?.computeVerticalScrollOffset() != 0) {
                    return true
                }
            }
            return false
        }
        // Without a search bar bottom from the parent, the shadow is hidden and the answer is
        // false.
        searchBarShadow?.visibility = View.GONE
        return false
    }

    /**
     * The row is found by equality with indexOf, then scrolled to smoothly.
     */
    final override fun scrollToItem(item: UniversalRvData) {
        val itemPosition = adapter.items.indexOf(item)
        homeRecyclerView?.smoothScrollToPosition(itemPosition)
    }

    /**
     * Each story rail's first child gets a ChildItemChanged payload, so only that child rebinds.
     */
    fun notifyStoriesRailChanged() {
        adapter.items.forEachIndexed { index, universalRvData ->
            if (universalRvData is HorizontalRvData) {
                if (universalRvData.horizontalListItems?.let { CollectionUtils.getOrNull(0, it) } is V2ImageTextSnippetDataType17) {
                    val updatedItem = universalRvData.horizontalListItems
                        ?.let { CollectionUtils.getOrNull(0, it) } as? V2ImageTextSnippetDataType17
                    adapter.notifyItemChanged(index, HorizontalRvViewRenderer.Payload.ChildItemChanged(0, updatedItem))
                }
            }
        }
    }

    /**
     * Visibility tracking is handed to visibilityHelper; handleCompletelyVisibleItems calls this
     * with no exclude area and no minimum range.
     */
    final override suspend fun trackVisibleItems(
        container: Container?,
        adapter: UniversalAdapter?,
        view: View?,
        excludeArea: Function1<*, *>?,
        minVisibilityRange: Function1<*, *>?
    ) = visibilityHelper.trackVisibleItems(container, adapter, view, excludeArea, minVisibilityRange)

    /**
     * A hook for subclasses; onHeaderDataChanged calls it, and the default body does nothing.
     */
    open fun updateSearchHeader(searchHeaderData: SearchHeaderData?) {}

    final override fun getLayoutResourceId(): Int = R.layout.fragment_home_list

    final override fun getVisiblePercentage(child: View): Float = visibilityHelper.getVisiblePercentage(child)

    final override fun handleViewVisibility(
        type: Lifecycle.State,
        adapter: UniversalAdapter?,
        container: Container?,
        view: View?,
        excludeArea: Function1<*, *>,
        minVisibilityRange: Function1<*, *>
    ) {
        visibilityHelper.handleViewVisibility(type, adapter, container, view, excludeArea, minVisibilityRange)
    }

    /** The page this list shows (its sub tab page type, or the page type of its query params). */
    val pageId: String?
        get() = subTabPageType?.takeIf { it.isNotEmpty() }
            ?: (arguments?.getSerializable("KEY_EXTRA_QUERY_PARAMS") as? HashMap<*, *>)?.get("page_type") as? String

    /** The sub tab ids a RefreshSubTabsData event must name to reload this list. */
    val subTabIds: List<String>
        get() = listOfNotNull(subTabPageType?.takeIf { it.isNotEmpty() })

    /** Keys of the last refresh event that reloaded this list. */
    var refreshKeys: List<String>? = null

    val mRecyclerView: Container?
        get() = homeRecyclerView

    val recyclerView: Container?
        get() = homeRecyclerView

    val toroContainer: Container?
        get() = homeRecyclerView

    /** The page's root view (null before it is created and after it is destroyed). */
    val rootView: View?
        get() = view

    /**
     * Null until onViewInflated assigns the lateinit overlay, so callers can test for it instead
     * of hitting an uninitialized-property exception.
     */
    val nitroOverlay: NitroOverlay<NitroOverlayData>?
        get() = if (::homeNitroOverlay.isInitialized) homeNitroOverlay else null

    /** The overlay of a tab refresh. */
    val tabNitroOverlay: NitroOverlay<NitroOverlayData>?
        get() = childOverlay

    val tabErrorView: View?
        get() = childOverlay

    val rootContainer: View?
        get() = view

    /** A full-list loader outside the overlay; this layout has none. */
    var loadingView: View? = null

    val tabSnippetContainer: View?
        get() = homeTabSnippet

    val headerView: View?
        get() = stickyHeaderContainer

    /** The list's current rows (null before the list exists). */
    fun getListData(): Any? = if (::adapter.isInitialized) adapter.items else null

    /** The list's content, shown again once a tab's items are laid out. */
    val contentContainer: View?
        get() = homeRecyclerView

    /** The sticky header above the list, shown again with the content. */
    val headerContainer: View?
        get() = stickyHeaderContainer

    val headerShadowView: View?
        get() = searchBarShadow

    val uiHandler: Handler?
        get() = handler

    val animationHandler: Handler?
        get() = handler

    val microSpacing: Int
        get() = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)

    var pullToRefreshTriggered: Boolean
        get() = isPullToRefreshInProgress
        set(value) {
            isPullToRefreshInProgress = value
        }

    /** False until the first prefetched tab result was shown; later ones restore the saved scroll. */
    var isTabTapPending: Boolean = false

    /** The stories of the list's story rail, for opening them in the story viewer. */
    var storyPiggybacks: List<ZStoryPiggybackData>? = null

    val storyPiggybackList: List<ZStoryPiggybackData>?
        get() = storyPiggybacks

    /** Shimmer texts shown by the list overlay while a page loads. */
    var shimmerPhrases: List<String>? = null

    /** A view waiting for the view model's delayed rows. */
    var pendingView: View? = null

    /** True when the list is fetched again after a failed first fetch. */
    var isFallbackFetch: Boolean = false

    val isHeaderVisible: Boolean
        get() = getFromParent(HomeHeaderCallbacks::class.java)?.isHeaderVisible() ?: false

    /** The story rail's items, or null when the list has no story rail. */
    val v2Type17Items: List<V2ImageTextSnippetDataType17>?
        get() = getStorySnippets()

    /** The tab strip shown above the list. */
    val mSnippetSwitcherStatic: StaticTabSwitcher?
        get() = homeTabSnippet?.let { StaticTabSwitcher(it) }

    /** The tab strip's visibility, data and tap listener. */
    class StaticTabSwitcher(private val tabView: BaseTabSnippetView) {
        var visibility: Int
            get() = tabView.visibility
            set(value) {
                tabView.visibility = value
            }

        /**
         * Reads the tab view's interaction; a value that is not a TabInteraction is stored as
         * null.
         */
        var listener: Any?
            get() = tabView.interaction
            set(value) {
                tabView.interaction = value as? TabInteraction
            }

        /**
         * Setting data goes through setData on the tab view; reading returns its currentData.
         */
        var data: BaseTabSnippet?
            get() = tabView.currentData
            set(value) {
                tabView.setData(value)
            }
    }

    /**
     * The one-line methods from here on forward to the methods above and behave exactly as they
     * do.
     */
    fun resetRefreshState() = finishRefresh()

    fun buildNoContentView(message: String?): NoContentViewData = getNoContentViewData(message)

    fun updateChildOverlayLayout() = adjustChildOverlay()

    fun updateProgressiveImage(status: ProgressiveImageView.Status, id: String?) = updateStoryLoadingState(status, id)

    fun updateHorizontalItems(stories: LinkedList<*>?) = updateStoriesRail(stories)

    fun onHeaderDataChanged(searchHeaderData: SearchHeaderData?) = updateSearchHeader(searchHeaderData)

    /** Run by the header once it shows: the sticky rail is laid out again under it. */
    fun observeEventsCallback(): () -> Unit = { updateStickyHeaderViews(false) }

    /** Lays the sticky filter rail out again; [shouldShow] marks a new list. */
    fun refreshFilterRail(shouldShow: Boolean) = updateStickyHeaderViews(shouldShow)

    fun updateProgressViewOffset(isBelowTab: Boolean) = updateSwipeRefreshOffset(isBelowTab)

    /** Moves the pull-to-refresh spinner below the tab strip once the strip is laid out. */
    fun setupProgressViewOffsetForSwipeUi(isBelowTab: Boolean) {
        // Runs the offset update after the tab strip's next layout pass via post, because
        // updateSwipeRefreshOffset needs a measured height. Without a tab strip it runs at once; a
        // post that returns false does not run it.
        val action = ProgressViewOffsetAction(this, isBelowTab)
        homeTabSnippet?.post { action() } ?: action()
    }

    /** Hands [payload] to every overlay rail of the list. */
    fun updateOverlayItems(payload: Any) {
        // Every overlay rail gets the payload; other rows are left untouched.
        adapter.items.forEachIndexed { index, item ->
            if (item is HorizontalOverlayRvData) {
                adapter.notifyItemChanged(index, payload)
            }
        }
    }

    /** Shows the error of a failed tab refresh in the tab overlay. */
    fun showTabErrorState(message: String?) {
        // Needs both the overlay and its data; the overlay switches to type 1 and size 5 with
        // no-content data built from the message, then is rebound with setItem.
        val overlay = childOverlay ?: return
        val data = overlay.data ?: return
        data.overlayType = 1
        data.sizeType = 5
        data.noContentViewData = buildNoContentView(message)
        overlay.setItem(data)
    }

    /** Puts [data] in place of the list's support snippet with the same id (or removes it when null). */
    fun switchSupportSnippet(data: SupportSnippetData?): Runnable = Runnable {
        // The Runnable does its work when run, not when built, and returns without changes if the
        // adapter was never created.
        if (!::adapter.isInitialized) return@Runnable
        // The first SupportSnippetData row is the one targeted, whatever its id.
        val index = adapter.items.indexOfFirst { it is SupportSnippetData }
        when {
            // null data removes that row; new data replaces it or, when there is none, is
            // appended; data that is not UniversalRvData changes nothing.
            data == null && index != -1 -> adapter.removeItem(index)
            data is UniversalRvData && index != -1 -> adapter.updateItem(index, data)
            data is UniversalRvData -> adapter.addItem(data)
        }
    }

    suspend fun handleCompletelyVisibleItems(container: Container, adapter: UniversalAdapter, view: View?) =
        trackVisibleItems(container, adapter, view, null, null)
}
