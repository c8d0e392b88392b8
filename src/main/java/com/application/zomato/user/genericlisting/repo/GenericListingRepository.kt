package com.application.zomato.user.genericlisting.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.application.zomato.user.genericlisting.data.GenericListingResponse
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.action.ActionItemData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Loads a generic listing page from [url]. A [postBody] is posted as JSON; else non-empty
 * [postParams] are posted as a form; else the page is a plain GET. Every load emits LOADING and
 * then SUCCESS or ERROR on the response stream; the state stream is the same stream, read by the
 * view model for the rows.
 */
class GenericListingRepository(
    private val service: GenericListingService,
    private var url: String?,
    private val postParams: HashMap<String, String>?,
    private val postBody: String?
) {

    companion object {
        /** The page action sent when the page is closed for the server (see [onPageClosed]). */
        const val ACTION_DISMISS_PAGE = "dismiss_page"
    }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var loadJob: Job? = null

    private val responseLiveData = MutableLiveData<Resource<GenericListingResponse>>()
    private val actionLiveData = MutableLiveData<ActionItemData>()

    fun getResponseLiveData(): LiveData<Resource<GenericListingResponse>> = responseLiveData

    fun getStateLiveData(): LiveData<Resource<GenericListingResponse>> = responseLiveData

    /** Actions for the whole page (not for a row), for example closing it. */
    fun getActionLiveData(): LiveData<ActionItemData> = actionLiveData

    /** Loads the page again from the current url; a load still running is dropped first. */
    fun loadData() {
        val target = url
        if (target.isNullOrEmpty()) {
            responseLiveData.postValue(Resource.error(null, null))
            return
        }
        loadJob?.cancel()
        responseLiveData.postValue(Resource.loading())
        loadJob = scope.launch {
            val result = try {
                val response = when {
                    !postBody.isNullOrEmpty() ->
                        service.postListingBody(target, postBody.toRequestBody("application/json".toMediaTypeOrNull()))
                    !postParams.isNullOrEmpty() -> service.postListing(target, postParams)
                    else -> service.getListing(target)
                }
                Resource.success(response)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Resource.error(e.message, null)
            }
            responseLiveData.postValue(result)
        }
    }

    /** Points the page at another url and loads it; a null url keeps the current one. */
    fun loadUrl(newUrl: String?) {
        if (!newUrl.isNullOrEmpty()) url = newUrl
        loadData()
    }

    /** Stops any load and asks the screen to close the page. */
    fun onPageClosed() {
        loadJob?.cancel()
        actionLiveData.postValue(ActionItemData(actionType = ACTION_DISMISS_PAGE))
    }

    fun cleanUp() {
        scope.cancel()
    }
}
