/*
 * Contract between the scheduling selector screen and its state holder: live data for overlay,
 * loading, retry and parsed response, a fetch trigger, the last successful response, and a lookup
 * of a slot id by group and time index.
 */
package com.library.zomato.ordering.orderscheduling.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.orderscheduling.data.ResponseData
import com.library.zomato.ordering.orderscheduling.data.SchedulingTimeResponseData
import com.zomato.android.zcommons.overlay.NitroOverlayData

interface SchedulingSelectorViewModel {
    fun getOverlayLiveData(): MutableLiveData<NitroOverlayData>
    fun getLoadingLiveData(): MutableLiveData<Boolean>
    fun getResponseDataLiveData(): MediatorLiveData<ResponseData>
    fun getSchedulingTimeResponseData(): SchedulingTimeResponseData?
    fun fetchSchedulingTimes(source: String?, postBody: String?, deeplinkParams: HashMap<String, String>?)
    fun getRetryLiveData(): MutableLiveData<Boolean>
    fun getSlotId(groupIndex: Int, timeIndex: Int): String?
}
