package com.daldelia.quickdelivery.ui.screens.feed

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.QdFetchApiActionData
import com.calvizo.calvizoCommonsKit.base.constants.ScreenType
import com.calvizo.calvizoCommonsKit.base.interaction.BaseProductInteraction
import com.calvizo.calvizoCommonsKit.base.interaction.constants.CalvizoInteractionSources
import com.calvizo.calvizoCommonsKit.base.rv.interfaces.ActivityHandler
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.calvizo.calvizoCommonsKit.base.viewmodel.interfaces.ViewModelContract
import com.calvizo.calvizoCommonsKit.ui.interaction.CalvizoSnippetInteractionProvider
import com.calvizo.calvizoCommonsKit.models.ActionsModel
import com.calvizo.calvizoCommonsKit.models.ApiRequestParams
import com.calvizo.calvizoCommonsKit.models.LocationAndAddress
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.ApiRequestType
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.LoadingErrorState
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.models.LoadingErrorOverlayDataType
import com.calvizo.calvizoCommonsKit.ui.snippets.typecategorygrid.ImageTextSnippetDataTypeCategoryGrid
import com.daldelia.quickdelivery.ui.TrackingUtils
import com.daldelia.quickdelivery.ui.screens.feed.models.FeedResponse
import com.daldelia.quickdelivery.ui.screens.searchListing.views.SearchListingActivity
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.zbutton.ZCollapsibleButtonRendererData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The quick-delivery home feed: fetches the feed through [repository], turns its widgets into list
 * items together with the stored cart items, and keeps the state the feed screen shows around the
 * list (pull-to-refresh, search bar, collapsible category sections, placed orders, the promise-time
 * snippet, the actions a snippet's backend call answers with). Product card taps (ADD, the
 * stepper, the card) go to [interactionProvider], which gets the screen's activity.
 */
class FeedViewModel(
    private val repository: FeedRepository = FeedRepository(),
    private val interactionProvider: CalvizoSnippetInteractionProvider = CalvizoSnippetInteractionProvider(CalvizoInteractionSources.FEED)
) : BaseViewModel(), ViewModelContract<FeedResponse>, BaseProductInteraction by interactionProvider, ActivityHandler by interactionProvider {

    override val loadingErrorOverlayDataType = MutableLiveData<LoadingErrorOverlayDataType?>()
    override val contextProviderEvent = MutableLiveData<((FragmentActivity) -> Unit)?>()
    override val universalListUpdateEvent = MutableLiveData<((UniversalAdapter) -> Unit)?>()
    override val isDataTransformationOrErrorComplete = MutableLiveData<Boolean>()
    override val isPageRenderComplete = MutableLiveData<Boolean>()

    /** The fetched feed, before it becomes list items. */
    val preTransformationData = MutableLiveData<FeedResponse?>()

    /** The fetched feed (the same as [preTransformationData]). */
    val feedData: MutableLiveData<FeedResponse?>
        get() = preTransformationData

    /** The first page of every fresh fetch; the list scrolls back to the top on it. */
    val firstFeedResponseData = MutableLiveData<FeedResponse>()

    /** The user's placed orders still in progress (null before they are known). */
    val placedOrdersDetail = MutableLiveData<List<Any>?>()

    /** The identifier of the collapsible section whose button was tapped. */
    val expandCollapseEventLd = MutableLiveData<String>()

    /** The promise-time (delivery ETA) snippet to show in place of the one in the list. */
    val promiseTimeSnippetData = MutableLiveData<UniversalRvData>()

    /** The actions a snippet's backend call answered with, to run on the screen. */
    val actionsLiveData = MutableLiveData<ActionsModel?>()

    /** Whether the search bar takes taps (off while the host is collapsed). */
    val isSearchBarEnabled = MutableLiveData(true)

    /** The query the feed is fetched with (the screen's layout id and flags); none when null. */
    var requestParams: ApiRequestParams? = null

    private val swipeRefreshTriggered = MutableLiveData(false)
    private val fetchApiLiveData = MutableLiveData<ActionItemData?>()

    private var lastFeed: FeedResponse? = null
    private var feedJob: Job? = null
    private var cartItems: Map<String, Any>? = null
    private var activeOrderCount = 0
    private var searchHistory: List<String> = emptyList()

    /** Per collapsible section: the items shown while collapsed and the ones expanding adds. */
    private val collapsedSections = HashMap<String, List<UniversalRvData>>()
    private val expandedSections = HashMap<String, List<UniversalRvData>>()
    private val expandedState = HashMap<String, Boolean>()

    override fun getScreenType(): ScreenType? = null

    override fun getShimmerId(): Int? = null

    override fun getOverlaySizeType(): Int? = null

    override fun fetchInitialData() = fetchFeedData()

    override fun onPageRenderComplete() {
        isPageRenderComplete.value = true
    }

    override fun onAddressChange(locationAndAddress: LocationAndAddress) = fetchFeedData()

    override fun onUserAccessTokenRefresh() = fetchFeedData()

    override fun onUserLogout() = fetchFeedData()

    override fun onExpressEtaUpdated() = refreshPTWidget()

    /** True while a pull-to-refresh fetch runs. */
    fun isSwipeRefreshLayoutTriggered(): LiveData<Boolean> = swipeRefreshTriggered

    /** The "fetch_api" actions snippets ask the screen to run. */
    fun getFetchApiLiveData(): LiveData<ActionItemData?> = fetchApiLiveData

    /** Fetches the feed from its first page. */
    fun fetchFeedData() {
        val showLoader = lastFeed == null
        if (showLoader) {
            loadingErrorOverlayDataType.value = LoadingErrorOverlayDataType.getLoadingData(
                getScreenType(), getShimmerId(), getOverlaySizeType()
            )
        } else {
            swipeRefreshTriggered.value = true
        }
        isPageRenderComplete.value = false
        feedJob?.cancel()
        feedJob = viewModelScope.launch {
            val response = try {
                repository.fetchFeed(requestParams?.queryParams.orEmpty())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
            swipeRefreshTriggered.value = false
            if (response == null) {
                // A feed already shown stays; only a first fetch shows the error.
                if (showLoader) {
                    loadingErrorOverlayDataType.value = LoadingErrorOverlayDataType(
                        LoadingErrorState.ERROR, ApiRequestType.DEFAULT, getScreenType()
                    )
                }
                isDataTransformationOrErrorComplete.value = true
            } else {
                preTransformationData.value = response
                firstFeedResponseData.value = response
            }
        }
    }

    /** Fetches the feed again (a refresh asked for by the screen). */
    fun fetchRefreshData() = fetchFeedData()

    /** The delivery promise may have changed: the feed is fetched again. */
    fun refreshPTWidget() = fetchFeedData()

    /**
     * The feed and the stored cart items reach this separately (the other passed as null); the
     * latest of each is kept, and once a feed is there its widgets are shown as the list items their
     * widget types' transformers build.
     */
    fun managePreTransformationData(preTransformationData: FeedResponse?, searchableItems: Map<String, Any>?) {
        if (preTransformationData != null) lastFeed = preTransformationData
        if (searchableItems != null) cartItems = searchableItems
        val feed = lastFeed ?: return
        val items = TrackingUtils.convertWidgets(feed.objects.orEmpty()).filterIsInstance<UniversalRvData>()
        val shown = collapseSections(items)
        universalListUpdateEvent.value = { adapter -> adapter.submitList(shown) }
        loadingErrorOverlayDataType.value = LoadingErrorOverlayDataType.getContentData(getScreenType())
        isDataTransformationOrErrorComplete.value = true
    }

    /**
     * Each collapsible button closes a section: the category grid items right before it. The first
     * [COLLAPSED_ITEM_COUNT] stay shown; the rest are held back until the section is expanded.
     */
    private fun collapseSections(items: List<UniversalRvData>): List<UniversalRvData> {
        collapsedSections.clear()
        expandedSections.clear()
        val result = ArrayList<UniversalRvData>()
        val section = ArrayList<UniversalRvData>()
        for (item in items) {
            when {
                item is ImageTextSnippetDataTypeCategoryGrid -> section.add(item)
                item is ZCollapsibleButtonRendererData && item.clickAction.snippetIdentifier != null -> {
                    val id = item.clickAction.snippetIdentifier!!
                    val shownPart = section.take(COLLAPSED_ITEM_COUNT)
                    collapsedSections[id] = shownPart
                    expandedSections[id] = section.drop(COLLAPSED_ITEM_COUNT)
                    expandedState[id] = false
                    item.isExpanded = false
                    result.addAll(shownPart)
                    section.clear()
                    result.add(item)
                }
                else -> {
                    result.addAll(section)
                    section.clear()
                    result.add(item)
                }
            }
        }
        result.addAll(section)
        return result
    }

    /** Whether the section of [snippetIdentifier] is expanded. */
    fun isExpanded(snippetIdentifier: String): Boolean = expandedState[snippetIdentifier] == true

    /** Marks the section expanded and gives the items expanding adds (null for an unknown section). */
    fun getExpandedData(snippetIdentifier: String): List<UniversalRvData>? {
        val data = expandedSections[snippetIdentifier] ?: return null
        expandedState[snippetIdentifier] = true
        return data
    }

    /** Marks the section collapsed and gives the items it keeps (null for an unknown section). */
    fun getCollapsedData(snippetIdentifier: String): List<UniversalRvData>? {
        val data = collapsedSections[snippetIdentifier]?.takeIf { it.isNotEmpty() } ?: return null
        expandedState[snippetIdentifier] = false
        return data
    }

    /** Placed orders changed: a new or finished order fetches the feed again (its order widgets). */
    fun handlePlacedOrders(placedOrders: List<Any>?) {
        val count = placedOrders?.size ?: 0
        if (count != activeOrderCount) {
            activeOrderCount = count
            fetchFeedData()
        }
    }

    /** Puts [promiseTimeData] in place of the list's promise-time snippet of the same kind. */
    fun updatePromiseTime(promiseTimeData: UniversalRvData?) {
        val data = promiseTimeData ?: return
        universalListUpdateEvent.value = { adapter ->
            val index = adapter.items.indexOfFirst { it.javaClass == data.javaClass }
            if (index >= 0) adapter.updateItem(index, data)
        }
    }

    /** Opens the search page. */
    fun onSearchBarClicked() {
        if (isSearchBarEnabled.value == false) return
        contextProviderEvent.value = { activity ->
            activity.startActivity(Intent(activity, SearchListingActivity::class.java))
        }
    }

    /** The search history changed; the latest is kept for the search page. */
    fun onSearchHistoryStringsChange(history: List<String>?) {
        searchHistory = history.orEmpty()
    }

    /** The host collapsed: the search bar stops taking taps. */
    fun disableSearchBarFor3Pt0() {
        isSearchBarEnabled.value = false
    }

    /** The host expanded again: the search bar is back to normal. */
    fun resetThreePoint0UIManagers() {
        isSearchBarEnabled.value = true
    }

    /**
     * Runs a snippet's backend action: posts its body to its url and hands the actions it answers
     * with to the screen. A failed call or one without a url does nothing.
     */
    fun callBackendActionApi(actionData: QdFetchApiActionData) {
        val url = actionData.url ?: return
        viewModelScope.launch {
            val actions = try {
                repository.callActionApi(url, actionData.body)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
            if (actions != null) actionsLiveData.value = actions
        }
    }

    companion object {
        /** Category grid items a collapsed section keeps (two rows of four). */
        const val COLLAPSED_ITEM_COUNT = 8
    }
}
