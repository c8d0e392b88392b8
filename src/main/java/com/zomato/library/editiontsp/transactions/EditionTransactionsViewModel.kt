package com.zomato.library.editiontsp.transactions

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import com.zomato.commons.network.Resource
import com.zomato.crystal.data.ZomatoCrystalUtils
import com.zomato.library.editiontsp.EditionApiService
import com.zomato.library.editiontsp.misc.helpers.EditionListHelper
import com.zomato.library.editiontsp.misc.models.ZEditionToolbarModel
import com.zomato.library.editiontsp.network.ApiCallback
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import retrofit2.Call
import retrofit2.Response

/**
 * The edition card's transactions page: loads the page (optionally only the transactions of one
 * [transactionType]) and gives its rows, toolbar and title.
 */
class EditionTransactionsViewModel(private val service: EditionApiService) : ViewModel() {

    companion object {
        /** The transactions page endpoint (guessed from the other edition page endpoints). */
        val TRANSACTIONS_PAGE_URL: String
            get() = "${ZomatoCrystalUtils.getNetworkSecret()}gw/edition/v1/transactions/page"

        class Factory(private val service: EditionApiService) : ViewModelProvider.NewInstanceFactory() {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = EditionTransactionsViewModel(service) as T
        }

        /**
         * Keeps the page of [resource] on [viewModel] and gives its curated rows; only a
         * successful load gives rows, any other state null.
         */
        @JvmStatic
        fun mapTransactionsResource(viewModel: EditionTransactionsViewModel, resource: Resource<*>): List<UniversalRvData>? {
            val response = resource.data as? EditionTransactionResponse
            viewModel.applyResponse(response)
            return response?.takeIf { resource.status == Resource.Status.SUCCESS }?.let { EditionListHelper().curateItems(it.items) }
        }
    }

    /** The kind of transactions listed; null lists them all. */
    var transactionType: String? = null

    private val pageLD = MutableLiveData<Resource<EditionTransactionResponse>>()

    /** The page last received (null while none has loaded or when a load carried none). */
    var pageResponse: EditionTransactionResponse? = null
        private set

    /** Keeps [response] as the page last received, whatever the status of its load. */
    fun applyResponse(response: EditionTransactionResponse?) {
        pageResponse = response
    }

    val itemsLD: LiveData<List<UniversalRvData>?> = pageLD.map { resource ->
        resource.data?.takeIf { resource.status == Resource.Status.SUCCESS }?.let { EditionListHelper().curateItems(it.items) }
    }

    val toolbarLD: LiveData<ZEditionToolbarModel?> = pageLD.map { resource ->
        resource.data?.toolbarModel?.let { ZEditionToolbarModel.from(it) }
    }

    val titleLD: LiveData<TextData?> = pageLD.map { it.data?.pageTitle }

    val loadingLD: LiveData<Boolean> = pageLD.map { it.status == Resource.Status.LOADING }

    /** The message of a failed load; null otherwise. */
    val errorLD: LiveData<String?> = pageLD.map {
        if (it.status == Resource.Status.ERROR) it.message.orEmpty() else null
    }

    fun fetchTransactions() {
        pageLD.value = Resource.loading()
        val url = transactionType?.let {
            Uri.parse(TRANSACTIONS_PAGE_URL).buildUpon().appendQueryParameter("type", it).build().toString()
        } ?: TRANSACTIONS_PAGE_URL
        service.getTransactionsPage(url).enqueue(object : ApiCallback<EditionTransactionResponse>() {
            override fun onResponse(call: Call<EditionTransactionResponse>, response: Response<EditionTransactionResponse>) {
                val body = response.body()
                // Only a body with status "success" counts; anything else is an error with the
                // body's message, or the HTTP message when the body has none.
                if (body != null && body.status == "success") {
                    pageLD.postValue(Resource.success(body))
                } else {
                    pageLD.postValue(Resource.error(body?.message ?: response.raw().message))
                }
            }

            override fun onFailure(call: Call<EditionTransactionResponse>, t: Throwable, message: String?) {
                pageLD.postValue(Resource.error(message))
            }
        })
    }
}
