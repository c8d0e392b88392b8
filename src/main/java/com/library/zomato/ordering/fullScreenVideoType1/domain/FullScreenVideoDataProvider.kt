package com.library.zomato.ordering.fullScreenVideoType1.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.fullScreenVideoType1.data.models.FullScreenVideoPageData
import com.zomato.commons.network.Resource

/**
 * Serves the full-screen video page its data: the page the opener handed over ([pageData]); a
 * page opened without one reports an error, whose retry asks again.
 */
class FullScreenVideoDataProvider(private val pageData: FullScreenVideoPageData?) {

    private val _pageDataLD = MutableLiveData<Resource<FullScreenVideoPageData>>()
    val pageDataLD: LiveData<Resource<FullScreenVideoPageData>> = _pageDataLD

    fun provideData() {
        _pageDataLD.value = Resource.loading()
        _pageDataLD.value = if (pageData != null) Resource.success(pageData) else Resource.error(null)
    }
}
