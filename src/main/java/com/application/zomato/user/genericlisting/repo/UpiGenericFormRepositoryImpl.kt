/*
 * Implements the UPI form repository by running the mandate request of ManageUpiApi on an IO
 * coroutine and posting its outcome to the response LiveData. Each fetchData posts LOADING before
 * it launches, and later one SUCCESS or ERROR. The request is made synchronously with execute(),
 * so it blocks its IO thread until it ends.
 */
package com.application.zomato.user.genericlisting.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import payments.zomato.upibind.flows.manage.data.MandateGenericResponse
import payments.zomato.upibind.flows.manage.network.ManageUpiApi

/**
 * Loads a UPI form page from the url of [initModel], with its post params as the query. Without
 * a url every load fails at once. A load still running is dropped when another starts.
 */
class UpiGenericFormRepositoryImpl(
    private val initModel: ApiCallActionData?,
    private val api: ManageUpiApi
) : UpiGenericFormRepository {

    /**
     * SupervisorJob keeps one failed child from cancelling the scope, so later loads can still
     * launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * The load in flight; the next fetchData cancels it before starting its own.
     */
    private var loadJob: Job? = null

    private val responseLiveData = MutableLiveData<Resource<MandateGenericResponse>>()
    private val actionLiveData = MutableLiveData<ActionItemData>()

    override fun getResponseLiveData(): LiveData<Resource<MandateGenericResponse>> = responseLiveData

    override fun getActionLiveData(): LiveData<ActionItemData> = actionLiveData

    override fun fetchData() {
        val url = initModel?.url
        // Without a url, ERROR is posted with no message and LOADING is never sent.
        if (url.isNullOrEmpty()) {
            responseLiveData.postValue(Resource.error(null, null))
            return
        }
        loadJob?.cancel()
        responseLiveData.postValue(Resource.loading())
        loadJob = scope.launch {
            val result = try {
                // Missing post params go out as an empty map.
                val response = api.getUserMandates(url, initModel?.postParams ?: HashMap()).execute()
                val body = response.body()
                // A success status with an empty body still counts as ERROR, carrying the HTTP
                // status message.
                if (response.isSuccessful && body != null) {
                    Resource.success(body)
                } else {
                    Resource.error(response.message(), null)
                }
            } catch (e: Exception) {
                Resource.error(e.message, null)
            }
            responseLiveData.postValue(result)
        }
    }
}
