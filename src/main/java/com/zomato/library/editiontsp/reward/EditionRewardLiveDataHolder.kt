package com.zomato.library.editiontsp.reward

import androidx.lifecycle.MutableLiveData
import com.zomato.commons.network.Resource
import com.zomato.library.editiontsp.EditionApiService

/**
 * Holds two independent result streams, each filled by its own callback class.
 */
class EditionRewardLiveDataHolder(val service: EditionApiService) {

    val primaryLiveData = MutableLiveData<Resource<EditionRewardsResponse>>()
    val secondaryLiveData = MutableLiveData<Resource<EditionRewardsResponse>>()
}
