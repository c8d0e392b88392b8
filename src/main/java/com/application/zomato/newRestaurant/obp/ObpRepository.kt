package com.application.zomato.newRestaurant.obp

import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.data.NewRestaurant
import com.zomato.commons.network.Resource

/**
 * Holds the menu API service and the live data that NewRestaurantCallback writes and
 * ObpBaseViewModel observes.
 */
class ObpRepository(val apiService: ObpPageApiService) {

    var resourceData: MutableLiveData<Resource<NewRestaurant>> = MutableLiveData()

}
