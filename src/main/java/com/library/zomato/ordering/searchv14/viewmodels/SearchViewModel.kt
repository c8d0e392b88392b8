/*
 * Builds each results request from the init model's post URL and reports it through LiveData.
 * Params merge in this order: base, extra, custom, then the applied filters as JSON, so later
 * sources override earlier ones on shared keys. On success the untyped response goes back through
 * Gson into a SearchAPIResponse. handlePageResponse records the search id, search bar and filter
 * state in fields and LiveData, and the curator turns the page into rows. Pill and tab taps change
 * the filter or tab state and fetch again. Snippet taps all go through handleClickAction, which
 * needs a context from the listener or from activityProvider.
 */
package com.library.zomato.ordering.searchv14.viewmodels

import android.app.Activity
import android.content.Context
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.init.OrderActionHandler
import com.library.zomato.ordering.searchv14.SearchV14Activity
import com.library.zomato.ordering.searchv14.data.AccordionSnippetViewActionData
import com.library.zomato.ordering.searchv14.data.AutoSuggestionStateProviderData
import com.library.zomato.ordering.searchv14.data.SearchAPIResponse
import com.library.zomato.ordering.searchv14.data.SearchData
import com.library.zomato.ordering.searchv14.filterv14.data.FilterObject
import com.library.zomato.ordering.searchv14.goldtoggle.ToggleData
import com.library.zomato.ordering.searchv14.source.curators.SearchResultCurator
import com.library.zomato.ordering.searchv14.viewholders.PillView
import com.library.zomato.ordering.utils.makeApiCall
import com.library.zomato.ordering.zStories.ZStoriesPiggybackWrapper
import com.library.zomato.ordering.zStories.data.ZStoryPiggybackData
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.commons.network.APICallback
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.adapter.base.UniversalFooterViewRenderer
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.data.media.Media
import com.zomato.ui.lib.data.tab.SearchBarData
import com.zomato.ui.lib.organisms.snippets.helper.StorySnippet
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1.InteractiveSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1.InteractiveSnippetType1
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.V2ImageTextSnippetDataType17
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type53.V2ImageTextSnippetDataType53
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.V2ImageTextSnippetDataType59
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.ZV2ImageTextSnippetType59
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabInteraction
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType1Data
import com.zomato.ui.lib.utils.rv.viewrenderer.ActionSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextType30Interaction
import com.zomato.ui.lib.organisms.snippets.imagetext.type30.ImageTextSnippetDataType30
import kotlinx.coroutines.channels.Channel
import java.io.Serializable
import java.lang.ref.WeakReference

/**
 * The search results page: it loads the result pages the page's init model names (with the
 * applied filters, the custom and extra query params), curates them into rows and hands rows,
 * header, search bar, filters, tabs and page colours to the page through LiveData. It also hears
 * the taps of the page's pills, tabs and snippets.
 */
class SearchViewModel(
    val initModel: SearchV14Activity.InitModel?,
    val curator: SearchResultCurator,
    val listenerReference: WeakReference<out SearchFragmentListener>?,
    val activityProvider: () -> Activity?
) : ViewModel(), PillView.PillListener, PillView.Interaction, ZV2ImageTextSnippetType59.Interaction,
    TabInteraction, ImageTextType30Interaction, ActionSnippetVR.Interaction,
    InteractiveSnippetType1.InteractionListener {

    /** What the view model asks of the search page. */
    interface SearchFragmentListener {
        /**
         * handleClickAction asks for this context first and uses activityProvider only when this
         * returns null or no listener is left.
         */
        fun getViewContext(): Context?
        fun showAerobar()
        fun hideAerobar()
        fun toggleLocationSnippet(show: Boolean)
        fun refreshResults()
        fun retainFilterRailAndRefresh()
        /**
         * preFetchedResultCurrentState reads this; with no listener left, it is null.
         */
        fun getCurrentState(): Parcelable?
        fun refreshSearch(
            searchText: String?,
            shouldScrollToTop: Boolean,
            shouldResetFilters: Boolean,
            dontPropagateFilters: Boolean?,
            skipSearchBarUpdate: Boolean?
        )
        fun onStoryClicked(
            storyData: V2ImageTextSnippetDataType17,
            storySnippets: List<StorySnippet>,
            storyPiggybackList: List<ZStoryPiggybackData>?
        )
        fun openStories(wrapper: ZStoriesPiggybackWrapper)
    }

    /**
     * Returns a SearchViewModel for any modelClass, passing the four arguments on unchanged.
     */
    class Factory(
        private val initModel: SearchV14Activity.InitModel?,
        private val curator: SearchResultCurator,
        private val listenerReference: WeakReference<out SearchFragmentListener>?,
        private val activityProvider: () -> Activity?
    ) : ViewModelProvider.Factory {
        /**
         * The cast relies on callers asking for SearchViewModel or one of its supertypes.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            SearchViewModel(initModel, curator, listenerReference, activityProvider) as T
    }

    /** The billboard shown above the results, with its media (an image or a video). */
    data class BillBoardData(
        @SerializedName("billboard_info") @Expose
        val billBoardInfo: BillBoardInfo? = null
    ) : Serializable

    data class BillBoardInfo(
        @SerializedName("media") @Expose
        val media: Media? = null
    ) : Serializable

    /** The colours of the error shown when a refresh fails. */
    data class RefreshErrorConfig(
        @SerializedName("message") @Expose
        val message: TextData? = null,
        @SerializedName("retry_button") @Expose
        val retryButton: ButtonData? = null
    ) : Serializable

    /**
     * Reads the weak reference on every access. Once the page is collected it gives null, so each
     * safe call through it does nothing.
     */
    private val listener: SearchFragmentListener?
        get() = listenerReference?.get()

    /**
     * fetch sets this before it checks the URL, so it holds the kind of the latest request even
     * when no call went out.
     */
    var requestType: RequestType = RequestType.NORMAL
    /**
     * Gates getLoadMoreData and shouldShowFooter; handlePageResponse sets it to false for every
     * page it handles.
     */
    var hasMore: Boolean = false
    /**
     * Kept across pages: a page without an id leaves the previous id in place.
     */
    var searchID: String? = null
    var searchKeyword: String? = null
    /**
     * Replaced by a page's filter info only when that page carries one. createStrippedFilter, the
     * applied count and the rail-hiding check all read it.
     */
    var currentFilterInfo: SearchData.FilterInfo? = null
    /**
     * Merged into every request after the URL's own params, so its keys override those.
     */
    var extraQueryParamsMap: HashMap<String, String>? = null
    /**
     * Merged after the extra params, so it wins on shared keys; only the "filters" key set after
     * it can override it.
     */
    var customQueryParams: HashMap<String, String>? = null
    /**
     * Only true leaves the filters out; null and false send them. The value stays for every later
     * fetch until it is set again.
     */
    var dontPropagateFilters: Boolean? = null
    /**
     * Set when a tab is clicked; any non-null value makes hasTabSnippetActive true.
     */
    var baseTabSnippet: Any? = null
    var refreshErrorConfig: RefreshErrorConfig? = null
    var searchPiggybackData: AutoSuggestionStateProviderData? = null
    var enableAutoCompleteFlag: Boolean = true
    val modalMap: HashMap<String, Any> = HashMap()
    val footerData: UniversalFooterViewRenderer.FooterData = object : UniversalFooterViewRenderer.FooterData {}

    /** The scroll state a prefetched result is shown with: the page's current one. */
    val preFetchedResultCurrentState: Parcelable?
        get() = listener?.getCurrentState()

    /**
     * UNLIMITED capacity means a send never suspends, however slowly the collector drains it.
     */
    val accordionSnippetActionDataChannel = Channel<AccordionSnippetViewActionData>(Channel.UNLIMITED)

    /**
     * The last page parsed; shouldShowFooter checks that one has arrived.
     */
    val response = MutableLiveData<SearchAPIResponse?>()
    /**
     * Goes to loading before every fetch except a pull to refresh, then to success with the
     * curated rows or to error.
     */
    val dataProvider = MutableLiveData<Resource<List<UniversalRvData>>>()
    val cachedSearchResponseLiveData = MutableLiveData<Resource<List<UniversalRvData>>>()
    val universalListUpdateEvent = MutableLiveData<List<UniversalRvData>>()
    val updateItemEvent = MutableLiveData<Pair<Int, UniversalRvData>>()
    /**
     * triggerShowItemWithDelay posts the rows waiting in pendingItemsToAdd here, one per call.
     */
    val itemToAddWithDelayLD = MutableLiveData<UniversalRvData?>()
    private val pendingItemsToAdd = ArrayList<UniversalRvData>()
    val goldToggleProvider = MutableLiveData<ToggleData?>()
    val billBoardProvider = MutableLiveData<BillBoardData?>()
    val shouldHideSearchIcon = MutableLiveData<Boolean>()
    val shouldAddDummyBottomSpace = MutableLiveData<Boolean>()
    val shouldShowElevation = MutableLiveData<Boolean>()
    val shouldHideGradient = MutableLiveData<Boolean>()
    val bannerSnippetData = MutableLiveData<V2ImageTextSnippetDataType53?>()
    val bannerHeaderSnippetData = MutableLiveData<SnippetResponseData?>()
    val pageBgColorLD = MutableLiveData<ColorData?>()
    val pageBgGradientLD = MutableLiveData<GradientColorData?>()
    val headerDataLD = MutableLiveData<AutoSuggestionStateProviderData?>()
    val searchBarData = MutableLiveData<SearchBarData?>()
    val stickySnippetDataBelowSearchBar = MutableLiveData<UniversalRvData?>()
    /**
     * The number of rail filters marked applied in the latest page that carried filter info.
     */
    val currentAppliedFiltersCountLD = MutableLiveData<Int>()
    val updateFilterPillsTextEvent = MutableLiveData<SearchData.FilterInfo?>()
    val showAeroBarEvent = MutableLiveData<Boolean?>()
    val openLoginPageEvent = MutableLiveData<ActionItemData?>()
    val zStories = MutableLiveData<ZStoriesPiggybackWrapper?>()

    /** Loads the first page again. */
    fun getInitialData() = fetch(RequestType.NORMAL)

    /** Loads the first page with the filters now applied. */
    fun getDataWithAppliedFilters() = fetch(RequestType.FILTERS)

    /**
     * Does nothing unless the last page reported more.
     */
    fun getLoadMoreData() {
        if (hasMore) fetch(RequestType.LOAD_MORE)
    }

    /** Reloads the page under the selected tab; with [dontPropagateFilters] the applied filters are left out. */
    fun refreshPageWithTabAndFilter(dontPropagateFilters: Boolean) {
        // Stored before fetching, so this choice also applies to every later fetch.
        this.dontPropagateFilters = dontPropagateFilters
        fetch(RequestType.TAB_REFRESH)
    }

    /** Reloads with the applied filters when any is applied, else the first page. */
    fun refreshWithAppliedFilterOrGetInitalData() {
        // A missing filter info or rail counts as zero applied filters, which leads to a
        // first-page load.
        if ((currentFilterInfo?.railFilters?.count { it.isApplied } ?: 0) > 0) {
            getDataWithAppliedFilters()
        } else {
            getInitialData()
        }
    }

    /**
     * The var customQueryParams already gets a JVM setter named setCustomQueryParams with this
     * signature, so this function takes another JVM name to avoid a clash.
     */
    @JvmName("updateCustomQueryParams")
    fun setCustomQueryParams(params: HashMap<String, String>?) {
        customQueryParams = params
    }

    private fun fetch(type: RequestType) {
        requestType = type
        // Without a postResultsURL no request is made and dataProvider is left as it was.
        val base = initModel?.postResultsURL ?: return
        // The URL's own body is used when it has one; otherwise the init model's body is used. The
        // copy keeps the postParams assignment below off initModel's URL.
        val call = base.copy(postBody = base.postBody ?: initModel.postResultsBody)
        val params = HashMap<String, String>()
        // Example: base {q=pizza} and extra {q=burger} send q=burger, because each putAll
        // overwrites shared keys.
        base.postParams?.let { params.putAll(it) }
        extraQueryParamsMap?.let { params.putAll(it) }
        customQueryParams?.let { params.putAll(it) }
        if (dontPropagateFilters != true) {
            // Sends only the applied filters. With no filter info the key is left out; with filter
            // info but none applied, an empty stripped list is still sent.
            createStrippedFilter()?.let { params["filters"] = gson.toJson(it) }
        }
        call.postParams = params
        // A pull to refresh keeps the shown list instead of switching to a loading state.
        if (type != RequestType.PULL_TO_REFRESH) dataProvider.value = Resource.loading()
        makeApiCall(call, object : APICallback<Any> {
            override fun onSuccess(successResponse: Any) {
                // The callback returns an untyped object. Serializing it and parsing it again maps
                // it onto SearchAPIResponse, and any parse failure gives null here.
                val page = runCatching {
                    gson.fromJson(gson.toJson(successResponse), SearchAPIResponse::class.java)
                }.getOrNull()
                // postValue can be called from any thread. A null page still ends as success, with
                // an empty row list.
                dataProvider.postValue(Resource.success(handlePageResponse(page)))
            }

            override fun onFailure(e: Throwable?) {
                // Only the message is kept; a null throwable gives an error with a null message.
                dataProvider.postValue(Resource.error(e?.message))
            }
        }, true)
    }

    /** Keeps what a page says about the page and returns its rows. */
    fun handlePageResponse(page: SearchAPIResponse?): List<UniversalRvData> {
        // A null page records nothing and returns no rows.
        page ?: return emptyList()
        response.postValue(page)
        searchID = page.searchID ?: searchID
        searchBarData.postValue(page.searchBarData)
        // A page without filter info leaves the filter state, pill text and count as they were.
        page.filterInfo?.let {
            currentFilterInfo = it
            updateFilterPillsTextEvent.postValue(it)
            // Example: three rail filters with two applied posts 2.
            currentAppliedFiltersCountLD.postValue(it.railFilters?.count { filter -> filter.isApplied } ?: 0)
        }
        hasMore = false
        // The curator gets the page's own filter info, which may be null even when
        // currentFilterInfo is not.
        return curator.curate(page, page.filterInfo)
    }

    /** Hands the rows waiting to be added to the page, one at a time. */
    fun triggerShowItemWithDelay() {
        // Rows are handed out in the order they were queued; an empty queue leaves
        // itemToAddWithDelayLD unchanged.
        if (pendingItemsToAdd.isEmpty()) return
        itemToAddWithDelayLD.value = pendingItemsToAdd.removeAt(0)
    }

    fun hasTabSnippetActive(): Boolean = baseTabSnippet != null

    /** The applied filters only, for the search screens opened from this page. */
    fun createStrippedFilter(): SearchData.StrippedFilterInfo? =
        currentFilterInfo?.railFilters?.filter { it.isApplied }?.let { SearchData.StrippedFilterInfo(ArrayList(it)) }

    /** The filter rail hides on scroll down only while the page has one. */
    fun shouldHideRailOnScrollDown(default: Boolean): Boolean = currentFilterInfo?.railFilters?.isNotEmpty() ?: default

    /** The footer shows once the last page is in. */
    fun shouldShowFooter(): Boolean = !hasMore && response.value != null

    /** A story was tapped: the page opens the stories from it on. */
    fun onUpdateStoryState(storyData: V2ImageTextSnippetDataType17) {
        // The page opens the stories from position 0; storyData does not change the start.
        zStories.value = ZStoriesPiggybackWrapper(startPosition = 0)
    }

    /** Applies an accordion's expand/collapse to its row. */
    fun handleAccordionSnippetAction(actionData: AccordionSnippetViewActionData) {
        // Looks up the accordion's data with equals in the last list posted to
        // universalListUpdateEvent. A missing list or a missing row posts no update.
        actionData.data.let { universalListUpdateEvent.value?.indexOf(it)?.takeIf { i -> i >= 0 } }
            ?.let { index -> updateItemEvent.value = Pair(index, actionData.data) }
    }

    /** Runs a click action of the page (a snippet, an icon, a button). */
    fun handleClickAction(actionItemData: ActionItemData?) {
        actionItemData ?: return
        // The listener's context comes first, then the activity; with neither, the action is
        // dropped.
        val context = listener?.getViewContext() ?: activityProvider() ?: return
        // If the handler instance is null, nothing runs.
        OrderActionHandler.instance?.handleActionItem(context, actionItemData, null)
    }

    /** A rail pill flipped its selection: the first page is loaded again with the filters now applied. */
    override fun onPillClicked(data: FilterObject.FilterInterface?) {
        (data as? FilterObject.FilterItem)?.let { it.isApplied = !it.isApplied }
        // Refetches even when data is not a FilterItem. The request sends whatever
        // currentFilterInfo marks as applied.
        getDataWithAppliedFilters()
    }

    override fun onFilterPillClicked(filterKey: String?) {
        // The page itself decides how to keep the rail and refresh; this model changes no state
        // here.
        listener?.retainFilterRailAndRefresh()
    }

    override fun onV2ImageTextSnippetDataType59Clicked(data: V2ImageTextSnippetDataType59?) {
        // A null snippet gives a null action, which handleClickAction ignores.
        handleClickAction(data?.clickAction)
    }

    override fun onV2ImageTextSnippetDataType59RightButtonClicked(data: V2ImageTextSnippetDataType59?) {
        // Runs the right button's action, not the snippet's own action.
        handleClickAction(data?.buttonData?.clickAction)
    }

    override fun onV2ImageTextSnippetDataType59RightIcon1Clicked(data: V2ImageTextSnippetDataType59) {
        handleClickAction(data.rightIcon1?.clickAction)
    }

    override fun onV2ImageTextSnippetDataType59RightIcon2Clicked(data: V2ImageTextSnippetDataType59) {
        handleClickAction(data.rightIcon2?.clickAction)
    }

    /**
     * Tab scrolling and unselecting change no state here.
     */
    override fun onTabLayoutScrolled(scrollPosition: Int) {
    }

    override fun onTabSnippetItemUnSelected(snippet: BaseTabSnippet?, item: BaseTabSnippetItem?) {
    }

    /** A tab was picked: the page is reloaded under it. */
    override fun onTabSnippetItemClicked(snippet: BaseTabSnippet?, item: BaseTabSnippetItem?, position: Int?) {
        // Stored first, so hasTabSnippetActive is already true when the reload starts.
        baseTabSnippet = snippet
        // false keeps the applied filters in this reload and in the fetches after it.
        refreshPageWithTabAndFilter(false)
    }

    override fun onImageTextType30Clicked(data: ImageTextSnippetDataType30?) {
        handleClickAction(data?.clickAction)
    }

    override fun onActionSnippetClicked(data: ActionSnippetType1Data?) {
        handleClickAction(data?.clickAction)
    }

    /**
     * Most interactive snippet callbacks are left empty; only the animation end runs an action.
     */
    override fun interactiveSnippetType1HeadRadioButtonClick() {
    }

    override fun interactiveSnippetType1TailRadioButtonClick() {
    }

    override fun interactiveSnippetType1UpdateButtonState(buttonState: String?) {
    }

    override fun interactiveSnippetType1UpdatePauseState(isTranslationEnabled: Boolean) {
    }

    /** The snippet's animation ended: its follow-up action runs. */
    override fun interactiveSnippetType1AnimationEnd(actionData: ActionItemData?) {
        handleClickAction(actionData)
    }

    override fun interactiveSnippetType1UpdateAnimationPlayedFlag(flag: Boolean) {
    }

    override fun interactiveSnippetType1ButtonClick(snippetData: InteractiveSnippetDataType1?, text: String?, isChecked: Boolean) {
    }

    override fun interactiveSnippetType1UpdateFallback(fallback: Boolean) {
    }

    private companion object {
        /**
         * This one Gson serializes the filters and parses every page, so both follow its
         * configuration.
         */
        val gson: Gson = com.zomato.commons.network.GsonFactory.getGson("Zomato")
    }
}
