package com.library.zomato.ordering.healthy.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.healthy.data.NextPageDataHealthy

/** The healthy meal a customisation sheet was opened for ([nextPageData]), served as live data. */
class HealthyRepository(val nextPageData: NextPageDataHealthy?) {

    private val _itemLD = MutableLiveData<ZMenuItem?>()
    val itemLD: LiveData<ZMenuItem?> = _itemLD

    /** Serves the meal again (e.g. after a retry). */
    fun refresh() {
        _itemLD.postValue(nextPageData?.item)
    }
}
