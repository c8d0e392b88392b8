package com.application.zomato.red.screens.refundMembership.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.application.zomato.red.screens.cancelmembership.data.CancelMembershipRespone
import com.application.zomato.red.screens.refundMembership.ProMembershipRefundService
import com.application.zomato.red.screens.refundMembership.model.RefundMembershipBottomContainerData
import com.library.zomato.ordering.home.curator.HomeCurator
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import kotlinx.coroutines.launch

/**
 * The membership refund page for [params]: its rows ([itemsLD]), its bottom container
 * ([bottomContainerLD]) and the answer to the cancel request its button sends ([cancelResponseLD]).
 */
class ProMembershipRefundViewModel(
    private val params: Map<String, String>,
    private val service: ProMembershipRefundService = RetrofitHelper.createService(ProMembershipRefundService::class.java)
) : ViewModel() {

    val itemsLD = MutableLiveData<List<UniversalRvData>>()
    val bottomContainerLD = MutableLiveData<RefundMembershipBottomContainerData?>()
    val cancelResponseLD = MutableLiveData<CancelMembershipRespone?>()

    fun fetchData() {
        viewModelScope.launch {
            val response = try {
                service.fetchRefundPage(params)
            } catch (e: Exception) {
                null
            }
            itemsLD.value = HomeCurator().curate(response?.results)
            bottomContainerLD.value = response?.bottomContainer
        }
    }

    /**
     * The refund button was tapped. A button whose action is an API call sends the cancel request
     * to its url; the answer (null when the call failed) goes to [cancelResponseLD].
     */
    fun onButtonClicked(buttonData: ButtonData) {
        val apiCallData = buttonData.clickAction?.actionData as? ApiCallActionData ?: return
        val url = apiCallData.url ?: return
        // The action's form params are sent as they are, with its post body under "post_body".
        val fields = HashMap<String, String>(apiCallData.postParams ?: emptyMap())
        apiCallData.postBody?.let { fields["post_body"] = it }
        viewModelScope.launch {
            cancelResponseLD.value = try {
                service.cancelMembership(url, fields)
            } catch (e: Exception) {
                null
            }
        }
    }

    class Factory(private val params: Map<String, String>) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ProMembershipRefundViewModel(params) as T
    }
}
