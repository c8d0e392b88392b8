package com.library.zomato.ordering.menucart.views

import androidx.lifecycle.LiveData
import com.library.zomato.ordering.data.CustomizationHelperData
import com.zomato.commons.common.ConsumableEvent

/**
 * Customization streams. Data, error, loading and success each emit CustomizationHelperData
 * wrapped in a ConsumableEvent.
 */
interface CustomizationLiveDataSource {
    fun getCustomizationData(): LiveData<ConsumableEvent<CustomizationHelperData>>
    fun getCustomizationError(): LiveData<ConsumableEvent<CustomizationHelperData>>
    fun getCustomizationLoading(): LiveData<ConsumableEvent<CustomizationHelperData>>
    fun getCustomizationStatus(): androidx.lifecycle.MutableLiveData<*>
    fun getCustomizationSuccess(): LiveData<ConsumableEvent<CustomizationHelperData>>
    fun onCustomizationCleared()
}
