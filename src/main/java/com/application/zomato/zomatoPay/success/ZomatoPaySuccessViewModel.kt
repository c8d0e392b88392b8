package com.application.zomato.zomatoPay.success

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.application.zomato.newRestaurant.viewmodel.ResultMapper
import com.application.zomato.zomatoPayV2.ZomatoPayV2Api
import com.zomato.crystal.data.ZomatoCrystalUtils
import payments.zomato.upibind.sushi.data.LiveDataMapper

/**
 * The pay success page: [repository] loads it, [itemsLiveData] holds its rows as a Resource (an
 * error when the page has no rows) and [titleLiveData] its non-empty title.
 */
class ZomatoPaySuccessViewModel(starter: ZomatoPaySuccessStarter?) : ViewModel() {

    val repository = ZomatoPaySuccessRepository(
        ZomatoCrystalUtils.createRetrofitService(ZomatoPayV2Api::class.java),
        viewModelScope,
        starter
    )

    val titleLiveData = MutableLiveData<String>()

    val itemsLiveData: LiveData<Any?> = LiveDataMapper.map(repository.dataLiveData, ResultMapper(this, 2))

    class Factory(private val starter: ZomatoPaySuccessStarter?) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ZomatoPaySuccessViewModel(starter) as T
    }
}
