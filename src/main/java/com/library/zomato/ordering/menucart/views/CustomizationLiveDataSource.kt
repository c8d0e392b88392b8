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

    /** Asks whether to repeat the last customisation of an add-on being added again. */
    fun getShowRepeatCustomisationEvent(): LiveData<ConsumableEvent<CustomizationHelperData>>

    /** Asks which customisation of an add-on to remove. */
    fun getShowRemoveCustomisationEvent(): LiveData<ConsumableEvent<CustomizationHelperData>>

    /** Opens the detail page of an add-on that has one. */
    fun getOpenItemDetailsEvent(): LiveData<ConsumableEvent<CustomizationHelperData>>

    /** Opens the customisation page of an add-on. */
    fun getOpenCustomisationEvent(): LiveData<ConsumableEvent<CustomizationHelperData>>
}
