package com.application.zomato.zomatoPay.success

import androidx.lifecycle.MutableLiveData
import com.application.zomato.zomatoPay.success.models.ZomatoPaySuccessData
import com.application.zomato.zomatoPayV2.ZomatoPayV2Api
import com.zomato.commons.network.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Loads the pay success page for the screen opened with [starter] into [dataLiveData]: loading, then
 * the page, or an error with the failure's message.
 */
class ZomatoPaySuccessRepository(
    private val api: ZomatoPayV2Api,
    private val scope: CoroutineScope,
    private val starter: ZomatoPaySuccessStarter?
) {

    val dataLiveData = MutableLiveData<Resource<ZomatoPaySuccessData?>>()

    fun fetchData() {
        dataLiveData.value = Resource.loading()
        scope.launch {
            try {
                val body = HashMap<String, String>()
                starter?.source?.let { body["source"] = it }
                dataLiveData.postValue(Resource.success(api.getSuccessPage(body)))
            } catch (e: Exception) {
                dataLiveData.postValue(Resource.error(e.message))
            }
        }
    }
}
