package com.application.zomato.gold.newgold.history

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.data.button.ButtonData
import kotlinx.coroutines.launch

/**
 * A gold history page (its params say which), shared by its activity and fragment: the page as it
 * loads ([pageLD]), its bottom button, and [refreshLD] telling the list to start over.
 */
class GoldHistoryViewModel(
    private val params: Map<String, String>,
    private val service: GoldHistoryService = RetrofitHelper.createService(GoldHistoryService::class.java)
) : ViewModel() {

    val pageLD = MutableLiveData<Resource<GenericTabResponse>>()
    val bottomButtonLD = MutableLiveData<ButtonData?>()
    val refreshLD = SingleLiveEvent<Boolean>()

    fun fetchPage() {
        pageLD.value = Resource.loading()
        viewModelScope.launch {
            val resource = try {
                Resource.success(service.fetchHistory(params))
            } catch (e: Exception) {
                Resource.error<GenericTabResponse>(e.message)
            }
            resource.data?.bottomButton?.let { bottomButtonLD.value = it }
            pageLD.value = resource
        }
    }

    /** Clears the list (through [refreshLD]) and loads the page again. */
    fun refresh() {
        refreshLD.value = true
        fetchPage()
    }
}
