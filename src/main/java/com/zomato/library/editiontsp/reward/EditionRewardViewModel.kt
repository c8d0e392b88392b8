package com.zomato.library.editiontsp.reward

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import com.google.gson.Gson
import com.zomato.commons.network.Resource
import com.zomato.crystal.data.ZomatoCrystalUtils
import com.zomato.library.editiontsp.EditionApiService
import com.zomato.library.editiontsp.misc.helpers.EditionListHelper
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The edition card's rewards page. [getRewardPageData] loads the whole page into the primary
 * stream; [getMonthRewards] loads the rewards of the month in [requestModel] into the secondary
 * stream, which replaces only the list under the month switch.
 */
class EditionRewardViewModel(service: EditionApiService) : ViewModel(), RewardPageSource {

    companion object {
        /** The rewards page endpoint (guessed from the other edition page endpoints). */
        val REWARDS_PAGE_URL: String
            get() = "${ZomatoCrystalUtils.getNetworkSecret()}gw/edition/v1/rewards/page"

        class Factory(private val service: EditionApiService) : ViewModelProvider.NewInstanceFactory() {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = EditionRewardViewModel(service) as T
        }
    }

    val dataSource = EditionRewardLiveDataHolder(service)

    /** The step of the rewards progress circle the user has reached, from the loaded page; null when the page has no circle. */
    var activePosition: Int? = null

    /** The month and transaction type asked for; the page's last response sets it. */
    var requestModel: EditionRewardRequestModel? = null

    /** The whole page's rows once it loaded. */
    val rewardsLD: LiveData<List<UniversalRvData>?> = dataSource.primaryLiveData.map { resource ->
        resource.data?.takeIf { resource.status == Resource.Status.SUCCESS }?.let { EditionListHelper().curateItems(it.items) }
    }

    /** The rows of the month picked on the switch once they loaded. */
    val monthRewardsLD: LiveData<List<UniversalRvData>?> = dataSource.secondaryLiveData.map { resource ->
        resource.data?.takeIf { resource.status == Resource.Status.SUCCESS }?.let { EditionListHelper().curateItems(it.items) }
    }

    /** The month and type each loaded response is about, for the next month request. */
    val requestModelLD: LiveData<EditionRewardRequestModel?> = MediatorLiveData<EditionRewardRequestModel?>().apply {
        val fromResponse = { resource: Resource<EditionRewardsResponse> ->
            resource.data?.takeIf { resource.status == Resource.Status.SUCCESS }?.let { response ->
                value = EditionRewardRequestModel().apply {
                    dateIdentifier = response.dateIdentifier
                    transactionType = response.transactionType
                }
            }
        }
        addSource(dataSource.primaryLiveData) { fromResponse(it) }
        addSource(dataSource.secondaryLiveData) { fromResponse(it) }
    }

    /** The page's "history" button, shown by the host. */
    val historyButtonLD: LiveData<ButtonData?> = dataSource.primaryLiveData.map { it.data?.toolbarButton }

    val titleLD: LiveData<TextData?> = dataSource.primaryLiveData.map { it.data?.pageTitle }

    /** True while a request runs; the message of the last failed one otherwise. */
    val loadingLD: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(dataSource.primaryLiveData) { value = it.status == Resource.Status.LOADING }
        addSource(dataSource.secondaryLiveData) { value = it.status == Resource.Status.LOADING }
    }

    val errorLD: LiveData<String?> = dataSource.primaryLiveData.map {
        if (it.status == Resource.Status.ERROR) it.message.orEmpty() else null
    }

    private val api = dataSource.service

    override fun getRewardPageData() {
        dataSource.primaryLiveData.value = Resource.loading()
        api.getRewardsPage(REWARDS_PAGE_URL, requestBody(requestModel)).enqueue(RewardsSecondaryCallback(dataSource))
    }

    /** Loads the month of [requestModel]; without one the whole page loads again. */
    fun getMonthRewards() {
        val request = requestModel ?: return getRewardPageData()
        dataSource.secondaryLiveData.value = Resource.loading()
        api.getRewardsPage(REWARDS_PAGE_URL, requestBody(request)).enqueue(RewardsResponseCallback(dataSource))
    }

    private fun requestBody(request: EditionRewardRequestModel?) =
        (request?.let { Gson().toJson(it) } ?: "{}").toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
}
