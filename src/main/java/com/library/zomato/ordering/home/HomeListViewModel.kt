package com.library.zomato.ordering.home

import com.zomato.ui.lib.organisms.snippets.helper.StorySnippet
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.library.zomato.ordering.api.ApiListenerRegistry
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.library.zomato.ordering.home.curator.HomeCurator
import com.library.zomato.ordering.home.repo.HomeRepositoryContract
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.library.zomato.ordering.searchv14.SearchResultsInteraction
import com.library.zomato.ordering.searchv14.data.SearchAPIResponse
import com.library.zomato.ordering.searchv14.data.SearchData
import com.library.zomato.ordering.searchv14.filterv14.data.FilterObject
import com.library.zomato.ordering.searchv14.viewholders.PillView
import com.library.zomato.ordering.utils.HorizontalListLoadMoreHelper
import com.library.zomato.ordering.zStories.data.ZStoriesResponseData
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.commons.common.Event
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.network.Resource
import com.library.zomato.ordering.location.LocationFacade
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.interactions.RestaurantClickInteraction
import com.zomato.ui.lib.organisms.snippets.interactions.RestaurantInteraction
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData
import com.zomato.ui.atomiclib.utils.rv.adapter.base.UniversalFooterViewRenderer
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.data.zbutton.ZCollapsibleButtonRendererData
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.event.AnalyticsEventBuilder
import com.zomato.ui.lib.data.OpenStoryClickActionData
import com.zomato.ui.lib.data.tab.SearchBarData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type9.V2ImageTextSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.V2ImageTextSnippetDataType59
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.ZV2ImageTextSnippetType59
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.V2ImageTextSnippetDataType17
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.library.zomato.ordering.searchv14.data.AccordionSnippetViewActionData
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import java.util.LinkedList

/**
 * Holds one home list's pages: it fetches them through the repository with the list's query
 * params, curates their snippets into rows and hands rows, header snippets, the search bar, the
 * tab strip and the filters to the fragment through LiveData.
 */
class HomeListViewModel(
    val repository: HomeRepositoryContract,
    val curator: HomeCurator,
    var interactionHome: HomeInteractionListener?,
    val snippetInteractionProvider: SnippetInteractionProvider?,
    var isSelectedTab: Boolean
) : ViewModel(), PillView.PillListener, PillView.Interaction, ZV2ImageTextSnippetType59.Interaction,
    com.zomato.ui.lib.utils.rv.viewrenderer.ActionSnippetVR.Interaction, RestaurantInteraction, RestaurantClickInteraction {

    /** A tapped action row runs its click action as the list's other snippets do. */
    override fun onActionSnippetClicked(data: com.zomato.ui.lib.utils.rv.data.ActionSnippetType1Data?) {
        snippetInteractionProvider?.handleClickAction(data?.clickAction)
    }

    /** A tapped restaurant card runs its click action (it opens the restaurant). */
    override fun onRestaurantClick(data: ZResCardBaseData?, view: View?, actionItemData: ActionItemData?) {
        snippetInteractionProvider?.handleClickAction(actionItemData)
    }

    override fun onActionItem2Clicked(actionItemData: ActionItemData?) {
        snippetInteractionProvider?.handleClickAction(actionItemData)
    }

    /**
     * Expand/collapse actions of the list's accordion snippets; the page applies each to its
     * adapter in arrival order.
     */
    val accordionSnippetActionDataChannel = Channel<AccordionSnippetViewActionData>(Channel.UNLIMITED)

    /** What the list's view model asks of the screen showing it. */
    interface HomeInteractionListener : SearchResultsInteraction {

        /** The list's saved scroll state, or null before the list exists. */
        val currentState: Parcelable?

        /** Scrolls the list back to its top; false when there is nothing to scroll. */
        fun goToTopLevel(): Boolean

        fun scrollToItem(item: UniversalRvData)

        /** A snippet changed in place (its loader ended); its row is redrawn. */
        fun onSnippetUpdated(snippet: V2ImageTextSnippetDataType9) = updateV2ImageTextSnippetType9(snippet)
    }

    class Factory(
        private val repository: HomeRepositoryContract,
        private val curator: HomeCurator,
        private val interactionHome: HomeInteractionListener?,
        private val snippetInteractionProvider: SnippetInteractionProvider?,
        private val isSelectedTab: Boolean
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            HomeListViewModel(repository, curator, interactionHome, snippetInteractionProvider, isSelectedTab) as T
    }

    companion object {
        /** Rows a collapsed section keeps (two rows of four). */
        const val COLLAPSED_ITEM_COUNT = 8

        /** The rows of a page resource; LOADING and ERROR keep the resource's status with no rows. */
        fun mapHomeListResource(viewModel: HomeListViewModel, resource: Resource<*>): Resource<List<UniversalRvData>> =
            when (resource.status) {
                Resource.Status.SUCCESS -> Resource.success(
                    viewModel.handlePageResponse(resource.data as? SearchAPIResponse)
                )
                Resource.Status.ERROR -> Resource.error(resource.message)
                else -> Resource.loading()
            }

        /** Feeds a page resource of the repository into the list's rows. */
        fun handleHomeListResponse(
            target: MediatorLiveData<Any?>,
            viewModel: HomeListViewModel,
            resource: Resource<*>?
        ) {
            resource ?: return
            target.value = mapHomeListResource(viewModel, resource)
        }
    }

    var requestType: RequestType = RequestType.NORMAL
    var hasMore: Boolean = false
    var footerData: UniversalFooterViewRenderer.FooterData? = null
    var filterInfo: SearchData.FilterInfo? = null
    var currentFilterInfo: SearchData.FilterInfo? = null
    var lastGoldToggleState: Boolean = BasePreferencesManager.getBoolean("gold_mode_status", false)
    var extraQueryParamsMap: HashMap<String, String>? = null
    var postBodyParams: String? = null
    var subTabPageType: String? = null
    var searchID: String? = null
    var enableAutoComplete: Boolean = true
    val modalMap: HashMap<String, Any> = HashMap()

    val horizontalListLoadMoreHelper = HorizontalListLoadMoreHelper(viewModelScope)

    /** The stories of the page's story rails, for the list to fetch their details. */
    val storySnippets = MutableLiveData<List<StorySnippet>>()
    val muteVideosLD = MutableLiveData<Boolean>()
    /** The header above the list, as the list hands it to the page hosting it; null without header snippets. */
    val topHeaderSnippets = MutableLiveData<com.library.zomato.ordering.searchv14.data.SearchHeaderData?>()
    val universalListUpdateEvent = MutableLiveData<UniversalRvData>()
    val deepLinkEvent = MutableLiveData<Event<String>>()
    /** Rows (by position) to put into the list once the screen asks for them. */
    val itemToAddWithDelayLD = MutableLiveData<HashMap<Int, UniversalRvData>>()
    val pendingItemsToAdd: HashMap<Int, UniversalRvData> = HashMap()

    /** The stories of the list's story rails, in the order the rail shows them. */
    val zStories: LinkedList<UniversalRvData> = LinkedList()

    /** The story whose details are being fetched. */
    var clickedZStoryId: String? = null
    val zStoryDetailsNetworkResponseData = MutableLiveData<Resource<Pair<String, ZStoriesResponseData>>>()
    val updateFilterPillsTextEvent = MutableLiveData<SearchData.FilterInfo?>()
    val preFetchedResponseLiveData = MutableLiveData<Resource<List<UniversalRvData>>>()
    val tabsDataLD = MutableLiveData<SearchAPIResponse.TabData?>()
    val searchBarDataResource = MutableLiveData<Resource<SearchBarData?>>()
    val currentAppliedFiltersCountLD = MutableLiveData<Int>()

    /** The key of the filter sheet a filter button asked for; the screen opens that sheet. */
    val openFilterSheetEvent = MutableLiveData<Event<String?>>()

    /** Click actions of the list's pinned rows, for the screen to run. */
    val clickActionEvent = MutableLiveData<Event<ActionItemData>>()

    /** The restaurant bookmarks toggled on the list: the toggle shows its new state itself. */
    private val bookmarkListener = object : BookmarkStateListener {
        override fun updateRestaurantBookmarkState(isBookmarked: Boolean, resId: String, dataToRefresh: Any?, refreshTabId: String) = Unit
    }

    /** Hears the bookmark calls' answers (registered while the view model lives). */
    private val bookmarkDelegate = BookmarkDelegate(bookmarkListener).also { ApiListenerRegistry.register(it) }

    /**
     * The interactive snippet's button was tapped in [buttonState]: the state goes into the post
     * body of the button's API action ("button_state"), which runs when the button's animation ends.
     */
    fun modifyPostBodyInteractiveSnippetType1(clickAction: ActionItemData, buttonState: String?) {
        val api = clickAction.actionData as? ApiCallActionData ?: return
        val body = runCatching { org.json.JSONObject(api.postBody ?: "{}") }.getOrNull() ?: org.json.JSONObject()
        body.put("button_state", buttonState)
        api.postBody = body.toString()
    }

    /** Bookmarks (or un-bookmarks) the restaurant of the toggle [data] from [sourceId]; nothing without a toggle. */
    fun checkAndUpdateBookmarkState(data: ToggleButtonData?, sourceId: String?) {
        val toggle = data ?: return
        BookmarkManager.updateBookmarkState(toggle, sourceId, bookmarkListener, bookmarkDelegate)
    }

    override fun onCleared() {
        super.onCleared()
        ApiListenerRegistry.unregister(bookmarkDelegate)
    }

    /** The rows of the latest page request, following the repository's page resource. */
    val snippetListLiveData: LiveData<Any?> = MediatorLiveData<Any?>().also { mediator ->
        mediator.addSource(repository.getResourceLiveData()) { handleHomeListResponse(mediator, this, it) }
    }

    fun setExtraQueryParams(params: HashMap<String, String>?) {
        extraQueryParamsMap = params
    }

    @JvmName("updatePostBodyParams")
    fun setPostBodyParams(params: String?) {
        postBodyParams = params
    }

    @JvmName("setSubTabPageTypeFromCaller")
    fun setSubTabPageType(pageType: String?) {
        subTabPageType = pageType
    }

    /** Loads the first page again with the stored gold mode. */
    fun getInitialData(requestType: RequestType = RequestType.NORMAL) {
        lastGoldToggleState = BasePreferencesManager.getBoolean("gold_mode_status", false)
        fetch(requestType)
    }

    /** Loads the first page with the filters now applied. */
    fun getDataWithAppliedFilters(requestType: RequestType = RequestType.FILTERS) = fetch(requestType)

    fun getLoadMoreData() {
        if (hasMore) fetch(RequestType.LOAD_MORE)
    }

    private fun fetch(type: RequestType) {
        requestType = type
        val params = HashMap<String, String>()
        // The feed is that of the app's location (the place the user picked).
        LocationFacade.location?.let { place ->
            params["lat"] = place.latitude.toString()
            params["lon"] = place.longitude.toString()
            if (place.addressId != 0) params["address_id"] = place.addressId.toString()
            place.entityType?.let {
                params["entity_type"] = it
                params["entity_id"] = place.entityId.toString()
            }
        }
        extraQueryParamsMap?.let { params.putAll(it) }
        viewModelScope.launch { repository.fetchHomeData(params, postBodyParams) }
    }

    /** Runs every part of a page response and returns its rows. */
    fun handlePageResponse(response: SearchAPIResponse?): List<UniversalRvData> {
        sendTopHeaderItems(response?.headerSnippets)
        sendSearchBarData(Resource.success(response?.searchBarData))
        updateInformationFromResponse(response)
        filterInfo = response?.filterInfo ?: filterInfo
        updateCommonFilterList(filterInfo)
        updateStorySnippets(response?.results)
        return collapseSections(extractRvDataFromResult(response?.results))
    }

    /** Per collapsible snippet (its snippet identifier): the rows shown while collapsed and the ones expanding adds. */
    private val collapsedSections = HashMap<String, List<UniversalRvData>>()
    private val expandedSections = HashMap<String, List<UniversalRvData>>()
    private val expandedState = HashMap<String, Boolean>()

    /**
     * Each collapsible button closes a section: the rows of one kind right before it. The first
     * [COLLAPSED_ITEM_COUNT] stay shown; the rest are held back until the section is expanded.
     */
    private fun collapseSections(items: List<UniversalRvData>): List<UniversalRvData> {
        val result = ArrayList<UniversalRvData>()
        val section = ArrayList<UniversalRvData>()
        for (item in items) {
            val id = (item as? ZCollapsibleButtonRendererData)?.clickAction?.snippetIdentifier
            when {
                id != null -> {
                    val shownPart = section.take(COLLAPSED_ITEM_COUNT)
                    collapsedSections[id] = shownPart
                    expandedSections[id] = section.drop(COLLAPSED_ITEM_COUNT)
                    expandedState[id] = false
                    (item as ZCollapsibleButtonRendererData).isExpanded = false
                    result.addAll(shownPart)
                    section.clear()
                    result.add(item)
                }
                section.isNotEmpty() && section.last().javaClass != item.javaClass -> {
                    result.addAll(section)
                    section.clear()
                    section.add(item)
                }
                else -> section.add(item)
            }
        }
        result.addAll(section)
        return result
    }

    /** Whether the section of [snippetId] is expanded. */
    fun isExpanded(snippetId: String): Boolean = expandedState[snippetId] == true

    /** Marks the section expanded and gives the rows expanding adds (null for an unknown section). */
    fun getExpandedData(snippetId: String): List<UniversalRvData>? {
        val data = expandedSections[snippetId] ?: return null
        expandedState[snippetId] = true
        return data
    }

    /** Marks the section collapsed and gives the rows it keeps (null for an unknown or empty section). */
    fun getCollapsedData(snippetId: String): List<UniversalRvData>? {
        val data = collapsedSections[snippetId]?.takeIf { it.isNotEmpty() } ?: return null
        expandedState[snippetId] = false
        return data
    }

    /** Tracks an expand or collapse of the section [trackId], and whether the list came from the fallback fetch. */
    fun trackExpandCollapse(isExpand: Boolean, isFallBackFetch: Boolean, trackId: String?) {
        JumboTracker.trackEvent(
            AnalyticsEventBuilder().apply {
                eventName = if (isExpand) "SnippetExpanded" else "SnippetCollapsed"
                setValue(1, trackId ?: "")
                setValue(2, isFallBackFetch.toString())
            }.build()
        )
    }

    fun sendTopHeaderItems(headerSnippets: List<SnippetResponseData>?) {
        topHeaderSnippets.value = if (headerSnippets.isNullOrEmpty()) null else com.library.zomato.ordering.searchv14.data.SearchHeaderData()
    }

    fun sendSearchBarData(resource: Resource<SearchBarData?>) {
        searchBarDataResource.value = resource
    }

    /** Keeps the search id and tab strip of a page; a page carries no further pages. */
    fun updateInformationFromResponse(response: SearchAPIResponse?) {
        response ?: return
        searchID = response.searchID ?: searchID
        hasMore = false
        tabsDataLD.value = response.tabData
    }

    fun updateCommonFilterList(info: SearchData.FilterInfo?) {
        currentFilterInfo = info
        updateFilterPillsTextEvent.value = info
        currentAppliedFiltersCountLD.value = info?.railFilters?.count { it.isApplied == true } ?: 0
    }

    fun updateStorySnippets(results: List<SnippetResponseData>?) {
        val rows = curator.curate(results)
        zStories.clear()
        rows.forEach { row ->
            when (row) {
                is V2ImageTextSnippetDataType17 -> zStories.add(row)
                is HorizontalRvData -> row.horizontalListItems?.filterIsInstance<V2ImageTextSnippetDataType17>()?.let { zStories.addAll(it) }
                else -> {}
            }
        }
        storySnippets.value = zStories.filterIsInstance<StorySnippet>()
    }

    /**
     * Fills [sorted] with the stories of [stories]: the unwatched ones first, then those named in
     * [watchedStories] ("#"-separated ids) in the order they were watched.
     */
    fun swapAndUpdateZStoryLine(
        sorted: LinkedList<V2ImageTextSnippetDataType17>,
        watchedStories: String,
        stories: List<UniversalRvData>
    ) {
        val watchedIds = watchedStories.split("#").filter { it.isNotEmpty() }
        val type17Stories = stories.filterIsInstance<V2ImageTextSnippetDataType17>()
        sorted.addAll(type17Stories.filter { it.id !in watchedIds })
        watchedIds.forEach { id -> type17Stories.firstOrNull { it.id == id }?.let { sorted.add(it) } }
    }

    /** Hands the rows waiting to be added to the screen. */
    fun triggerShowItemWithDelay() {
        if (pendingItemsToAdd.isEmpty()) return
        itemToAddWithDelayLD.value = HashMap(pendingItemsToAdd)
        pendingItemsToAdd.clear()
    }

    /** The scroll state a prefetched tab result is shown with: the list's current one. */
    fun getPreFetchedResultCurrentState(): Parcelable? = interactionHome?.currentState

    fun onPullToRefresh() = getInitialData(RequestType.PULL_TO_REFRESH)

    /** A popup menu item or button of the list was tapped: the screen runs its click action. */
    fun handleAction(actionItemData: ActionItemData?, anchorView: View? = null) {
        actionItemData?.let { clickActionEvent.value = Event(it) }
    }

    /** The same as [handleAction], for callers that name the anchor [view]. */
    fun handle(actionItemData: ActionItemData?, view: View? = null) = handleAction(actionItemData, view)

    /** The keys of the rail filters applied now (empty when none is), e.g. for tracking. */
    fun getCurrentlyAppliedFilters(): List<String> =
        createStrippedFilter()?.appliedFilters?.mapNotNull { it.key }.orEmpty()

    /** True when no tab strip is shown or its first tab is the selected one. */
    val isFirstTabSelected: Boolean
        get() = (curator.curate(listOfNotNull(tabsDataLD.value?.tabSnippet)).firstOrNull() as? BaseTabSnippet)
            ?.items?.firstOrNull()?.isSelected ?: true

    fun extractRvDataFromResult(results: List<SnippetResponseData>?): List<UniversalRvData> = curator.curate(results)

    /** The applied filters only, for the search screen opened from this list. */
    fun createStrippedFilter(): SearchData.StrippedFilterInfo? =
        currentFilterInfo?.railFilters?.filter { it.isApplied }?.let { SearchData.StrippedFilterInfo(ArrayList(it)) }

    /** The filter rail hides on scroll down only while the list has one. */
    fun shouldHideRailOnScrollDown(default: Boolean): Boolean = currentFilterInfo?.railFilters?.isNotEmpty() ?: default

    fun isTabUiActive(): Boolean = tabsDataLD.value?.tabSnippet != null

    /** The same for a story snippet whose action carries only the story's [postBody]. */
    fun getZStoryDetails(storyId: String?, postBody: String?) =
        getZStoryDetails(storyId, null, OpenStoryClickActionData(postBody = postBody))

    fun getZStoryDetails(storyId: String?, entityId: String?, clickActionData: OpenStoryClickActionData?) {
        clickedZStoryId = storyId
        viewModelScope.launch {
            zStoryDetailsNetworkResponseData.value = Resource.loading()
            val resource = repository.fetchStoryDetails(storyId, clickActionData)
            val data = resource?.data as? ZStoriesResponseData
            zStoryDetailsNetworkResponseData.value = if (data != null) {
                Resource.success(Pair(entityId ?: storyId.orEmpty(), data))
            } else {
                Resource.error(resource?.message)
            }
        }
    }

    /** Redraws the rail of a snippet whose saved instant cart changed. */
    fun syncSavedInstantCartWithHomeRailSnippets(snippetResponse: SnippetResponseData) {
        curator.curate(listOf(snippetResponse)).firstOrNull()?.let { universalListUpdateEvent.value = it }
    }

    /** A rail pill flipped its selection: the first page is loaded again with the filters now applied. */
    override fun onPillClicked(data: FilterObject.FilterInterface?) {
        getDataWithAppliedFilters()
    }

    override fun onFilterPillClicked(filterKey: String?) {
        openFilterSheetEvent.value = Event(filterKey)
    }

    override fun onV2ImageTextSnippetDataType59Clicked(data: V2ImageTextSnippetDataType59?) {
        data?.clickAction?.let { clickActionEvent.value = Event(it) }
    }

    override fun onV2ImageTextSnippetDataType59RightButtonClicked(data: V2ImageTextSnippetDataType59?) {
        data?.buttonData?.clickAction?.let { clickActionEvent.value = Event(it) }
    }

    override fun onV2ImageTextSnippetDataType59RightIcon1Clicked(data: V2ImageTextSnippetDataType59) {
        data.rightIcon1?.clickAction?.let { clickActionEvent.value = Event(it) }
    }

    override fun onV2ImageTextSnippetDataType59RightIcon2Clicked(data: V2ImageTextSnippetDataType59) {
        data.rightIcon2?.clickAction?.let { clickActionEvent.value = Event(it) }
    }
}
