package com.library.zomato.ordering.leaderboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.library.zomato.ordering.leaderboard.repo.LeaderBoardAPIResponse
import com.library.zomato.ordering.leaderboard.repo.LeaderBoardService
import com.library.zomato.ordering.searchv14.source.curators.SearchResultCurator
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.commons.network.Resource
import com.zomato.crystal.data.ZomatoCrystalUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type30.ImageTextSnippetDataType30
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextType30Interaction
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The leaderboard page's data: [data] carries each load of the page (LOADING, then SUCCESS with the
 * [LeaderBoardAPIResponse] or ERROR). [requestType] tells the page whether a result replaces the list
 * (INITIAL, PULL_TO_REFRESH) or is appended (load-more). The page's rows are snippets that
 * [interactionProvider] handles the taps of.
 */
class LeaderBoardVM(val interactionProvider: SnippetInteractionProvider) : ViewModel(), ImageTextType30Interaction {

    /** A tapped row runs its click action. */
    override fun onImageTextType30Clicked(data: ImageTextSnippetDataType30?) = interactionProvider.handleClickAction(data?.clickAction)

    private val service: LeaderBoardService? by lazy {
        ZomatoCrystalUtils.createRetrofitService(LeaderBoardService::class.java) as? LeaderBoardService
    }

    private val _data = MutableLiveData<Resource<LeaderBoardAPIResponse>>()
    val data: LiveData<Resource<LeaderBoardAPIResponse>> = _data

    @get:JvmName("getRequestType")
    @set:JvmName("updateRequestType")
    var requestType: RequestType = RequestType.INITIAL

    /** Whether another page of rows can be loaded. */
    var hasMore: Boolean = false
        private set

    /** How many rows before the end the next page is asked for. */
    val loadMorePrefetchCount: Int = 5

    private var endpoint: String = DEFAULT_ENDPOINT
    private var endpointParams: Map<String, String> = emptyMap()
    private var postbackParams: String? = null
    private var call: Call<LeaderBoardAPIResponse>? = null

    fun setRequestType(type: RequestType) {
        requestType = type
    }

    /** Loads the page from its start with [postBody] as the postback params ("" for none). */
    fun loadLeaderBoardData(postBody: String) {
        postbackParams = postBody.ifEmpty { null }
        fetch(showLoading = requestType == RequestType.INITIAL)
    }

    /** Loads the next page, after the rows shown. */
    fun loadMoreLeaderBoardData() {
        if (!hasMore || call != null) return
        requestType = RequestType.LOAD_MORE
        fetch(showLoading = false)
    }

    /** Switches the page to [url] (for example another month) and loads it from its start. */
    fun requestFromStartWithEndpoint(url: String, postParams: HashMap<String, String>?) {
        endpoint = url
        endpointParams = postParams.orEmpty()
        postbackParams = null
        loadLeaderBoardData("")
    }

    /** The rows of [results] as the list shows them. */
    fun extractRvDataFromResult(results: List<SnippetResponseData>?): List<UniversalRvData> =
        SearchResultCurator.curateSnippetList(results)

    private fun fetch(showLoading: Boolean) {
        call?.cancel()
        if (showLoading) _data.value = Resource.loading()
        val params = HashMap(endpointParams)
        postbackParams?.let { params["postback_params"] = it }
        val newCall = service?.fetchLeaderBoard(endpoint, params) ?: run {
            _data.value = Resource.error()
            return
        }
        call = newCall
        newCall.enqueue(object : Callback<LeaderBoardAPIResponse> {
            override fun onResponse(call: Call<LeaderBoardAPIResponse>, response: Response<LeaderBoardAPIResponse>) {
                if (this@LeaderBoardVM.call === call) this@LeaderBoardVM.call = null
                val body = response.body()
                if (!response.isSuccessful || body == null) {
                    _data.postValue(Resource.error())
                    return
                }
                hasMore = body.data?.hasMore == true
                postbackParams = body.data?.postbackParams
                _data.postValue(Resource.success(body))
            }

            override fun onFailure(call: Call<LeaderBoardAPIResponse>, t: Throwable) {
                if (this@LeaderBoardVM.call === call) this@LeaderBoardVM.call = null
                if (!call.isCanceled) _data.postValue(Resource.error(t.message))
            }
        })
    }

    override fun onCleared() {
        call?.cancel()
        super.onCleared()
    }

    companion object {
        /** The leaderboard page endpoint (guessed). */
        const val DEFAULT_ENDPOINT = "gamification/leaderboard"
    }
}
