package com.zomato.library.editiontsp.transactiondetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import com.zomato.commons.network.Resource
import com.zomato.crystal.data.ZomatoCrystalUtils
import com.zomato.library.editiontsp.EditionApiService
import com.zomato.library.editiontsp.misc.helpers.EditionListHelper
import com.zomato.library.editiontsp.misc.models.EditionBottomSectionData
import com.zomato.library.editiontsp.misc.models.EditionGenericListResponse
import com.zomato.library.editiontsp.misc.models.ZEditionToolbarModel
import com.zomato.library.editiontsp.network.ApiCallback
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response

/**
 * The detail page of one edition card transaction, asked for with the transaction's payload. It
 * gives the page's rows, toolbar and the strip under the list.
 */
class EditionTransactionDetailViewModel(private val service: EditionApiService) : ViewModel() {

    companion object {
        /** The transaction detail endpoint (guessed from the other edition page endpoints). */
        val TRANSACTION_DETAIL_URL: String
            get() = "${ZomatoCrystalUtils.getNetworkSecret()}gw/edition/v1/transaction/detail"

        class Factory(private val service: EditionApiService) : ViewModelProvider.NewInstanceFactory() {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = EditionTransactionDetailViewModel(service) as T
        }
    }

    private val pageLD = MutableLiveData<Resource<EditionGenericListResponse>>()

    val itemsLD: LiveData<List<UniversalRvData>?> = pageLD.map { resource ->
        resource.data?.takeIf { resource.status == Resource.Status.SUCCESS }?.let { EditionListHelper().curateItems(it.items) }
    }

    val toolbarLD: LiveData<ZEditionToolbarModel?> = pageLD.map { resource ->
        resource.data?.toolbarModel?.let { ZEditionToolbarModel.from(it) }
    }

    /** The strip under the list (its title and colour); null until the page loaded. */
    val bottomSectionLD: LiveData<EditionBottomSectionData?> = pageLD.map { resource ->
        resource.data?.let {
            EditionBottomSectionData(it.footerTextData, it.submitButtonData, it.skipButtonData, it.locationModel)
        }
    }

    val loadingLD: LiveData<Boolean> = pageLD.map { it.status == Resource.Status.LOADING }

    /** The message of a failed load; null otherwise. */
    val errorLD: LiveData<String?> = pageLD.map {
        if (it.status == Resource.Status.ERROR) it.message.orEmpty() else null
    }

    /** Loads the transaction that [payload] names; the payload is sent as is under "payload". */
    fun fetchDetail(payload: String?) {
        pageLD.value = Resource.loading()
        val body = JSONObject().put("payload", payload ?: "").toString()
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        service.postGenericListPage(TRANSACTION_DETAIL_URL, body).enqueue(object : ApiCallback<EditionGenericListResponse>() {
            override fun onResponse(call: Call<EditionGenericListResponse>, response: Response<EditionGenericListResponse>) {
                val page = response.body()
                // Only a body with status "success" counts; anything else is an error with the
                // body's message, or the HTTP message when the body has none.
                if (page != null && page.status == "success") {
                    pageLD.postValue(Resource.success(page))
                } else {
                    pageLD.postValue(Resource.error(page?.message ?: response.raw().message))
                }
            }

            override fun onFailure(call: Call<EditionGenericListResponse>, t: Throwable, message: String?) {
                pageLD.postValue(Resource.error(message))
            }
        })
    }
}
