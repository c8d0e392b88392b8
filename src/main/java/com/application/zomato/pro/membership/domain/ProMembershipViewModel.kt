/*
 * Fetches the membership page on each fetchData call and reports its progress as a MembershipState
 * on stateLD. pageStateLD carries only the single-row replacements asked for through updateItem.
 * The fragment observes both and calls fetchData again when the user retries.
 */
package com.application.zomato.pro.membership.domain

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.application.zomato.pro.membership.data.ProMembershipPageState
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import kotlinx.coroutines.launch
import retrofit2.http.GET
import retrofit2.http.QueryMap

/** Loads the user's Pro membership page ([stateLD]); single rows changed later go out on [pageStateLD]. */
class ProMembershipViewModel(private val params: Map<String, String>?) : ViewModel() {

    interface Service {
        @GET("gold/membership")
        suspend fun getMembership(@QueryMap params: Map<String, String>): MembershipData
    }

    /**
     * Built once per view model instance and reused by every fetchData.
     */
    private val service: Service = RetrofitHelper.createService(Service::class.java)

    val stateLD = MutableLiveData<MembershipState>()
    val pageStateLD = MutableLiveData<ProMembershipPageState>()

    fun fetchData() {
        // Loading is set synchronously before the launch, so observers see it before any answer
        // arrives.
        stateLD.value = MembershipState.Loading
        viewModelScope.launch {
            // Any exception from the call, whether network or parsing, becomes Failed with its
            // message. Null params send an empty query map.
            stateLD.value = try {
                MembershipState.Loaded(service.getMembership(params ?: emptyMap()))
            } catch (e: Exception) {
                MembershipState.Failed(e.message)
            }
        }
    }

    /** Replaces the row at [position] with [item]. */
    fun updateItem(position: Int, item: UniversalRvData) {
        pageStateLD.value = ProMembershipPageState(shouldUpdateChangedItems = true, changedItems = listOf(Pair(position, item)))
    }
}
