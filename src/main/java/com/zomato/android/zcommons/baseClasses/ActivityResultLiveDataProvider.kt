package com.zomato.android.zcommons.baseClasses

import androidx.lifecycle.MutableLiveData
import com.zomato.commons.common.ConsumableEvent

/** A screen that passes the activity results it receives on to its fragments through a LiveData. */
interface ActivityResultLiveDataProvider {
    fun getResultLiveData(): MutableLiveData<ConsumableEvent<ActivityResultData>>?
}
