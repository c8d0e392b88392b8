/*
 * Holds one LiveData stream of dashboard results for each section, plus the Retrofit service used
 * to fetch them. The callback classes post into these streams, and the view model observes them
 * under the alias names.
 */
package com.zomato.library.editiontsp.dashboard

import androidx.lifecycle.MutableLiveData
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.library.editiontsp.EditionApiService
import com.zomato.library.editiontsp.dashboard.models.EditionDashboardResponse

class EditionDashboardRepository {

    val primaryLiveData = MutableLiveData<Resource<EditionDashboardResponse>>()
    val secondaryLiveData = MutableLiveData<Resource<EditionDashboardResponse>>()
    val tertiaryLiveData = MutableLiveData<Resource<EditionDashboardResponse>>()
    val footerLiveData = MutableLiveData<Resource<EditionDashboardResponse>>()

    // The names the view model reads these by.
    val values get() = primaryLiveData
    /**
     * Each alias getter returns the same instance as its backing field, so a post by
     * TertiaryDashboardCallback to tertiaryLiveData reaches observers of valuesTransactions.
     */
    val valuesSecondary get() = secondaryLiveData
    val valuesTransactions get() = tertiaryLiveData
    val valuesFooter get() = footerLiveData

    val api: EditionApiService = RetrofitHelper.createService(EditionApiService::class.java)
}
