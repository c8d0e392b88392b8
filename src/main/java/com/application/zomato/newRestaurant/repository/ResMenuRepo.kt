package com.application.zomato.newRestaurant.repository

import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.menucart.models.ResMenuInitModel
import com.library.zomato.ordering.data.MasterApiResponseData
import com.library.zomato.ordering.menucart.network.ResMenuDataFetcherV2
import com.library.zomato.ordering.menucart.network.ResMenuDataFetcherV2Impl
import com.zomato.commons.network.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Loads the master data of the restaurant page opened with [initModel] and posts each state of the
 * load (loading, then success or error) to [resourceLD].
 */
class ResMenuRepo(
    val initModel: ResMenuInitModel?,
    private val fetcher: ResMenuDataFetcherV2 = ResMenuDataFetcherV2Impl()
) {

    val resourceLD = MutableLiveData<Resource<MasterApiResponseData>>()

    /** Loads the page (tab [tabId], the page's default when empty) in [scope]. */
    fun fetch(scope: CoroutineScope, tabId: String = "") {
        val resId = initModel?.resId ?: return
        resourceLD.value = Resource.loading()
        scope.launch {
            resourceLD.value = try {
                Resource.success(fetcher.fetchMasterDataPost(emptyMap(), resId.toString(), tabId, 0))
            } catch (e: Exception) {
                Resource.error(e.message)
            }
        }
    }
}
