/*
 * Declares the reward-loading contract: callers trigger fetchLoyaltyReward and then read its
 * outcome from rewardLiveData rather than from a return value.
 */
package com.library.zomato.ordering.referralScratchCard.domain

import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.referralScratchCard.data.DetailedScratchCardData
import com.zomato.commons.network.Resource

interface DetailedScratchCardRepository {
    val rewardLiveData: MutableLiveData<Resource<DetailedScratchCardData>>
    suspend fun fetchLoyaltyReward(id: Int, src: String?)
}
