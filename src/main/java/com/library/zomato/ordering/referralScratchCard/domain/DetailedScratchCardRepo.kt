/*
 * Loads a loyalty reward for an order on the IO dispatcher and publishes each stage into
 * rewardLiveData as a Resource. A loading value is posted before the network call. Then comes
 * either a success carrying the response or an error carrying the server message, and any thrown
 * exception becomes an error with a generic localized string. The function returns nothing, so
 * observers of rewardLiveData are the only way to get the outcome, and postValue is used because
 * these writes happen off the main thread.
 */
package com.library.zomato.ordering.referralScratchCard.domain

import androidx.lifecycle.MutableLiveData
import com.application.zomato.R
import com.library.zomato.ordering.referralScratchCard.data.DetailedScratchCardData
import com.library.zomato.ordering.referralScratchCard.ReferralPageService
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DetailedScratchCardRepo(private val service: ReferralPageService) : DetailedScratchCardRepository {

    override val rewardLiveData = MutableLiveData<Resource<DetailedScratchCardData>>()

    override suspend fun fetchLoyaltyReward(orderId: Int, source: String?) {
        withContext(Dispatchers.IO) {
            try {
                // The query map always carries service_type set to loyalty, and source is added
                // only when non-null, so a null source sends no source key at all.
                val hashMap: HashMap<String, String> = hashMapOf()
                hashMap["service_type"] = "loyalty"
                source?.let { hashMap["source"] = it }
                rewardLiveData.postValue(Resource.loading(null))
                val container = service.getLoyaltyReward(orderId, hashMap)
                // Only a status of exactly "success" yields the response. Any other status, or a
                // success whose response is null, falls through to an error built from
                // container.message.
                val data = container.run {
                    if (status == "success") {
                        response
                    } else {
                        null
                    }
                }
                data?.let {
                    rewardLiveData.postValue(Resource.success(data))
                } ?: rewardLiveData.postValue(Resource.error(container.message))
            } catch (e: Exception) {
                rewardLiveData.postValue(
                    Resource.error(
                        ResourceHelper.getString(
                            R.string.something_went_wrong_generic
                        )
                    )
                )
            }
        }
    }

    companion object {

    }
}
