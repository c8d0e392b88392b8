/*
 * Loads further items for a horizontal list and reports progress per list key. loadMore marks the
 * key as loading in resourceMap and liveData, builds a call from the config's api and runs it on
 * the IO dispatcher. LoadMoreCallback parses the response, appends the curated items of the first
 * result to the original data, swaps in that result's loadMoreConfig, then records success or
 * error. LoadMoreExceptionHandler sends coroutine exceptions to the same callback's onFailure.
 * Every resourceMap access is synchronized on the map, since callbacks can run off the main
 * thread.
 */
package com.library.zomato.ordering.utils

import androidx.lifecycle.MutableLiveData
import com.google.android.play.core.assetpacks.h1
import com.google.gson.reflect.TypeToken
import com.library.zomato.ordering.searchv14.data.SearchAPIResponse
import com.library.zomato.ordering.searchv14.network.SearchApiService
import com.library.zomato.ordering.searchv14.source.curators.SearchItemCurator
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResponseCallback
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.crystal.data.ZomatoCrystalUtils
import com.zomato.ui.atomiclib.snippets.LoadMoreConfig
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.utils.rv.data.HorizontalSnapRvData
import com.zomato.zdatakit.utils.ApiCallExecutor
import java.io.Serializable
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.zomato.commons.helpers.StringUtils

class HorizontalListLoadMoreHelper(private val coroutineScope: CoroutineScope) {
    /**
     * Keeps the latest Resource per key; two lists whose apis share an id share one entry.
     */
    private var resourceMap: LinkedHashMap<String, Resource<*>> = LinkedHashMap()
    /**
     * Assigned directly in loadMore, which needs the main thread, and through postValue in the
     * callbacks.
     */
    var liveData = MutableLiveData<HorizontalListLoadMoreResourceData>()
    private var loadMoreCallback: LoadMoreCallback?=null

    fun loadMore(data: HorizontalSnapRvData) {
        val config = data.loadMoreConfig
        val key = buildConfigKey(config)
        // The map entry is set before the call starts, so it reads as loading until a callback
        // overwrites it.
        synchronized(resourceMap) { resourceMap[key] = Resource.loading() }
        liveData.value = HorizontalListLoadMoreResourceData(key, Resource.loading(null))
        // Uncaught exceptions are reported through the callback of the load that threw them.
        loadMoreCallback = LoadMoreCallback(this, key, data)
        val callback = loadMoreCallback
        // With no config or no api, nothing is launched and the key stays loading.
        config?.api?.let {
            // The form-encoding flag is true only for the exact string
            // "application/x-www-form-urlencoded"; the URL is the network secret value followed by
            // the api url.
            val call = ApiCallBuilder.buildCall(
                RetrofitHelper.createService(SearchApiService::class.java, "Zomato"),
                (StringUtils.concat(
                    ZomatoCrystalUtils.getNetworkSecret(),
                    it.url
                )),
                it.postBody,
                it.postParams,
                it.requestEncodingType == "application/x-www-form-urlencoded",
                it.customData,
                null,
                it.requestEncodingType
            )
            // The handler is registered under the CoroutineExceptionHandler key, so it replaces
            // any handler the scope's context already holds.
            coroutineScope.launch(Dispatchers.IO + LoadMoreExceptionHandler(CoroutineExceptionHandler, callback)) {
                ApiCallExecutor.execute(call, it, callback)
            }
        }
    }

    /**
     * Writes into the helper's resourceMap and liveData under the key it was built with.
     */
    class LoadMoreCallback (private val helper: HorizontalListLoadMoreHelper,
                            private val key: String,
                            private val data: HorizontalSnapRvData) : ResponseCallback<Any> {
        @Suppress("UNCHECKED_CAST")
        override fun onFailure(t: Throwable?) {
            synchronized(helper.resourceMap) { helper.resourceMap[key] = Resource.error(message = t?.message) }
            // The error Resource carries no data, so casting it to the list type cannot fail at
            // runtime.
            helper.liveData.postValue(HorizontalListLoadMoreResourceData(key, Resource.error(message = t?.message)as Resource<List<UniversalRvData>>))
        }

        @Suppress("UNCHECKED_CAST")
        override fun onSuccess(response: Any) {
            val searchResponseType = object : TypeToken<SearchAPIResponse>() {}.type
            // The untyped response goes through a JSON tree back into SearchAPIResponse; any
            // exception, such as a non-object tree, yields null and the error branch.
            val searchAPIResponse: SearchAPIResponse? = try {
                ZomatoCrystalUtils.getGson().let { gson ->
                    gson.fromJson<SearchAPIResponse>(gson.toJsonTree(response).asJsonObject, searchResponseType)
                }
            } catch (exp: Exception) {
                h1.a0(exp)
                null
            }

            searchAPIResponse?.run {
                var listItem: List<UniversalRvData>? = null
                // Only the first result is used; later results are ignored.
                results?.let { results ->
                    results.firstOrNull()?.let { item ->
                        val loadMoreConfig = item.loadMoreConfig

                        // If the snippet is not a SnippetItemListResponse, listItem stays null and
                        // success is still posted with a null list.
                        val response = item.snippetData as? SnippetItemListResponse<*>
                        response?.itemList?.let {
                            val castedData = SearchItemCurator.curateItemList(it, response, null, emptyList<Any>(), null,item, null) as? HorizontalSnapRvData
                            listItem = castedData?.horizontalListItems

                            // Replaced even with null, in which case the next loadMore on this
                            // data launches nothing.
                            data.loadMoreConfig = loadMoreConfig
                            // Appends the new items to the current horizontal data
                            listItem?.let { items -> data.horizontalListItems?.addAll(items) }
                        }
                    }
                }
                // The map keeps the whole response, while liveData gets only the newly added
                // items.
                synchronized(helper.resourceMap) { helper.resourceMap[key] = Resource.success(this) }
                helper.liveData.postValue(HorizontalListLoadMoreResourceData(key, Resource.success(listItem)))
            } ?: also {
                synchronized(helper.resourceMap) { helper.resourceMap[key] = Resource.error() }
                helper.liveData.postValue(HorizontalListLoadMoreResourceData(key, Resource.error()))
            }
        }

    }

    class LoadMoreExceptionHandler (key: CoroutineExceptionHandler.Key,
                                    private val callback: LoadMoreCallback?) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // With a null callback the exception is passed only to h1.a0.
            callback?.onFailure(exception)
            h1.a0(exception)
        }
    }

    companion object {
        /**
         * The key is the api id only, so configs with equal ids map to the same entry.
         */
        fun buildConfigKey(config: LoadMoreConfig?): String {
            return ListUtils.getNonNullString((config?.api)?.id)
        }
    }

    /**
     * id matches the key from buildConfigKey, which lets observers pick out their own list.
     */
    data class HorizontalListLoadMoreResourceData(
        val id: String,
        val data: Resource<List<com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData?>?>
    ) : Serializable
}
