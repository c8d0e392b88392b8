package com.zomato.library.editiontsp.reward

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.commons.network.Resource
import com.zomato.library.editiontsp.EditionApiService

/**
 * Holds two independent result streams, each filled by its own callback class.
 */
class EditionRewardLiveDataHolder(val service: EditionApiService) {

    val primaryLiveData = MutableLiveData<Resource<EditionRewardsResponse>>()
    val secondaryLiveData = MutableLiveData<Resource<EditionRewardsResponse>>()

    /** The page's own stream (the whole page), the one the page follows for its loader and list. */
    val liveData: LiveData<Resource<EditionRewardsResponse>>
        get() = primaryLiveData
}
