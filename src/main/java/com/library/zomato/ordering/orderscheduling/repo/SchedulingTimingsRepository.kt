/*
 * Contract for a source of scheduling timings: a caller starts a fetch, then watches one live data
 * holder for its loading, success or error values.
 */
package com.library.zomato.ordering.orderscheduling.repo

import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.orderscheduling.data.SchedulingTimeResponseData
import com.zomato.commons.network.Resource

interface SchedulingTimingsRepository {
    fun fetchSchedulingTimings(
        source: String?,
        postBody: String?,
        deeplinkParams: HashMap<String, String>?
    )

    fun getResponseLiveData(): MutableLiveData<Resource<SchedulingTimeResponseData>>
}
