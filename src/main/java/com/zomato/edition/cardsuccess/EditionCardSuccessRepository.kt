package com.zomato.edition.cardsuccess

import com.zomato.commons.common.APIRequestType
import com.zomato.commons.network.Resource
import com.zomato.library.editiontsp.EditionApiService
import com.zomato.library.editiontsp.misc.interfaces.EditionGenericRepositoryInterface
import com.zomato.library.editiontsp.misc.repositories.EditionGenericListRepository
import com.zomato.library.editiontsp.misc.repositories.EditionPageCallback
import com.zomato.library.editiontsp.misc.repositories.EditionSubmitCallback
import com.zomato.library.editiontsp.misc.models.EditionGenericListResponse
import com.zomato.library.editiontsp.misc.repositories.editionJsonBody
import retrofit2.Call

/**
 * Repository of the card-issued page. It reads the page like any edition list page, and keeps the
 * requests it starts so that [onCleared] can cancel those still running once the page's view
 * model is cleared; a cancelled request posts nothing more.
 */
class EditionCardSuccessRepository(
    private val apiService: EditionApiService,
    private val listRepository: EditionGenericListRepository = EditionGenericListRepository(apiService, false)
) : EditionGenericRepositoryInterface by listRepository {

    private val runningCalls = mutableListOf<Call<*>>()

    override fun fetchPageDetails(url: String, requestType: APIRequestType?, postbackParams: String?) {
        pageGetResponseLD.postValue(Resource.loading())
        val call = if (requestType == APIRequestType.GET) {
            apiService.getGenericListPage(url)
        } else {
            apiService.postGenericListPage(url, editionJsonBody(postbackParams))
        }
        runningCalls.add(call)
        call.enqueue(EditionPageCallback<EditionGenericListResponse>(pageGetResponseLD))
    }

    override fun postPageDetails(url: String, requestType: APIRequestType?, postBody: String?) {
        pagePostResponseLD.postValue(Resource.loading())
        val call = apiService.submitGenericPage(url, editionJsonBody(postBody))
        runningCalls.add(call)
        call.enqueue(EditionSubmitCallback(pagePostResponseLD))
    }

    /** Cancels the requests that have not finished yet. */
    fun onCleared() {
        runningCalls.forEach { it.cancel() }
        runningCalls.clear()
    }
}
