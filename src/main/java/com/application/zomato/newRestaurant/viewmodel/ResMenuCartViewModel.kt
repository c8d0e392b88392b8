package com.application.zomato.newRestaurant.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.application.zomato.newRestaurant.models.models_v14.TitleSubtitleButtonData
import com.library.zomato.ordering.restaurant.data.BaseRestaurantSectionItemData
import com.google.gson.annotations.SerializedName
import com.zomato.commons.network.GsonFactory
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.library.zomato.ordering.data.PageHeaderData
import com.library.zomato.ordering.data.ResTabItem
import com.library.zomato.ordering.menucart.network.ResMenuDataFetcherV2
import com.library.zomato.ordering.menucart.network.ResMenuDataFetcherV2Impl
import com.library.zomato.ordering.searchv14.source.curators.SearchSnippetCurator
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.BlockerItemData
import kotlinx.coroutines.launch

/**
 * The restaurant page's data: the master response of restaurant [resId] split into the header, the
 * top snippets, the blockers and the tabs that ResMenuCartActivity observes.
 */
class ResMenuCartViewModel(
    val resId: Int,
    private val fetcher: ResMenuDataFetcherV2 = ResMenuDataFetcherV2Impl()
) : ViewModel() {

    /** The tab the page shows; null until the first response names one. */
    var selectedTabId: String? = null

    /** True once the response carries an ordering menu tab. */
    var isDeliveringRestaurant: Boolean = false
        private set

    val pageHeader = MutableLiveData<PageHeaderData?>()
    val topSnippets = MutableLiveData<List<UniversalRvData>>()
    val blockers = MutableLiveData<List<BlockerItemData>?>()
    val tabs = MutableLiveData<List<ResTabItem>>()

    /** The restaurant's metadata (its name and share), handed to the restaurant tabs' interactions. */
    var resMetadata: JsonObject? = null

    /** The rows of each restaurant (non-menu) tab, by tab id: the tab data's `results` snippets. */
    val tabRows = HashMap<String, ArrayList<UniversalRvData?>>()
    val loading = MutableLiveData<Boolean>()
    val failed = MutableLiveData<Boolean>()

    /** Fetches the page again for the selected tab (also the retry of the no-content view). */
    fun reloadData() {
        loading.value = true
        failed.value = false
        viewModelScope.launch {
            try {
                val data = fetcher.fetchMasterDataPost(emptyMap(), resId.toString(), selectedTabId ?: "", 0)
                val tabItems = data.tabsMetadata?.tabs.orEmpty()
                isDeliveringRestaurant = tabItems.any { it.type == ResTabItem.TYPE_MENU }
                selectedTabId = data.selectedTabId ?: tabItems.firstOrNull { it.isSelected == true }?.id
                    ?: tabItems.firstOrNull()?.id
                resMetadata = data.resMetadata
                pageHeader.value = data.pageHeaderData?.let { Gson().fromJson(it, PageHeaderData::class.java) }
                tabItems.filter { it.type != ResTabItem.TYPE_MENU }.forEach { tab ->
                    val gson = GsonFactory.getGson("Zomato")
                    val tabData = (tab.tabData as? JsonElement)?.let { gson.fromJson(it, TabRowsData::class.java) }
                    tabRows[tab.id.orEmpty()] = ArrayList(tabData?.rows(gson).orEmpty())
                }
                tabs.value = tabItems
                topSnippets.value = SearchSnippetCurator.curateSnippets(data.topSnippets)
                blockers.value = data.blockerItems
            } catch (e: Exception) {
                failed.value = true
            } finally {
                loading.value = false
            }
        }
    }

    /**
     * A restaurant tab's data: its rows, in order. A row whose "type" is a restaurant section item
     * type (the gold or table reservation title-subtitle-button row) is that row; any other is a snippet.
     */
    class TabRowsData(@SerializedName("results") val results: List<JsonObject>? = null) {
        fun rows(gson: Gson): List<UniversalRvData> = results.orEmpty().flatMap { row ->
            val type = row.get("type")?.takeIf { it.isJsonPrimitive }?.asString
            if (BaseRestaurantSectionItemData.SectionItemTypes.values().any { it.type == type }) {
                listOf(gson.fromJson(row, TitleSubtitleButtonData::class.java))
            } else {
                SearchSnippetCurator.curateSnippets(listOf(gson.fromJson(row, SnippetResponseData::class.java)))
            }
        }
    }

    class Factory(private val resId: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ResMenuCartViewModel(resId) as T
    }
}
