/*
 * Starts the menu fetch for a restaurant and exposes the repository's resource live data, passed
 * through a shared transform, for the screen to observe.
 */
package com.application.zomato.newRestaurant.obp

import android.os.Bundle
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import payments.zomato.upibind.sushi.data.ChatEventTracker

class ObpBaseViewModel(
        val repository: ObpRepository,
        val arguments: Bundle?
) {

    var items: ArrayList<UniversalRvData> = ArrayList()
    val dataLiveData = ChatEventTracker.transformLiveData(repository.resourceData, androidx.camera.view.a(this, 1))

    fun fetchMenu(resId: String) {

        // resId must be numeric, because toInt throws NumberFormatException otherwise. The
        // callback writes the outcome into the repository, and dataLiveData picks it up from
        // there.
        repository.apiService.fetchMenus(resId.toInt(), NetworkUtils.getDefaultQueryParams()).enqueue(NewRestaurantCallback(repository , resId))

    }
}
