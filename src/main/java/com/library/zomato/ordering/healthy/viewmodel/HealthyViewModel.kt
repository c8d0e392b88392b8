package com.library.zomato.ordering.healthy.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.healthy.data.NextPageDataHealthy
import com.library.zomato.ordering.healthy.repo.HealthyRepository

/** A healthy meal's customisation sheet: the meal, served by [repository]. */
class HealthyViewModel(val repository: HealthyRepository) : ViewModel() {

    class Factory(private val nextPageData: NextPageDataHealthy?) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            HealthyViewModel(HealthyRepository(nextPageData)) as T
    }

    /** The meal whose header the sheet fills (its nutrition, tags and the restaurant card). */
    val healthyLiveData: LiveData<ZMenuItem?>? = repository.itemLD

    val nextPageData: NextPageDataHealthy?
        get() = repository.nextPageData

    init {
        repository.refresh()
    }
}
