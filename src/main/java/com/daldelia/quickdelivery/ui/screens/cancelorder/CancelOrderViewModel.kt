package com.daldelia.quickdelivery.ui.screens.cancelorder

import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.calvizo.calvizoCommonsKit.ui.snippets.cancelOrder.ImageTextSnippetTypeCancelOrder
import kotlinx.coroutines.launch
import retrofit2.Response

class CancelOrderViewModel(private val apiFetcher: CancelOrderApiFetcher) : BaseViewModel(),
  ImageTextSnippetTypeCancelOrder.ReasonSelectionListener {
  /**
   * Setter
   */
  internal var selectedReasonIndex: Int? = null
  override fun setSelectedReasonIndex(index: Int?) {
    selectedReasonIndex = index
  }

  val responseLiveData = MutableLiveData<Response<Any?>>()

  /**
   * ApiCall
   */
  fun getCancelOrderResponseData(orderId: String?) {
    viewModelScope.launch {
      try {
      val params = HashMap<String, String>()
      // The picked position is looked up in the reasons list the sheet shows, and that reason's id
      // is sent; no selection sends an empty id.
      val reasonId = selectedReasonIndex?.let { CancelOrderBottomSheet.getCancellationReasons()?.getOrNull(it)?.id }
      params.put("order_cancellation_reason_id", reasonId?.toString() ?: "")
      // Always sent as "false".
      params.put("cancellable", false.toString())
      val response = apiFetcher.service.cancelOrder(orderId, params)
      // postValue hands the response to observers on the main thread.
      responseLiveData.postValue(response as Response<Any?>)
      } catch (e: java.io.IOException) {
        // Offline or timed out: no response is posted.
      }
    }
  }
}
