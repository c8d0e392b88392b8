package com.application.zomato.genericcart

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.library.zomato.ordering.utils.RefreshGenericCartData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Loads the generic cart page from [url] with [extraRequestParams] as the body and posts its parts to
 * the streams the fragment observes: header, page look, bottom input row and checkout button.
 */
class GenericCartViewModel(
    private val url: String,
    private val service: GenericCartService = RetrofitHelper.createService(GenericCartService::class.java)
) : ViewModel() {

    /** The state of a save: [Progress] tells whether the shimmer over the list shows. */
    sealed class SavingStatus {
        class Progress(val isProgressVisible: Boolean) : SavingStatus()
        object Done : SavingStatus()
    }

    /** Request body sent with every fetch; callers add to it before [fetchNewCart]. */
    val extraRequestParams: HashMap<String, Any?> = HashMap()

    var pageResponse: GenericCartPageResponse? = null
        private set

    /** True while the checkout button must stay disabled. */
    var isCartButtonDisabled: Boolean = false

    private val _headerLD = MutableLiveData<GenericCartPageResponse.HeaderData?>()
    val headerLD: LiveData<GenericCartPageResponse.HeaderData?> = _headerLD
    private val _pageUIConfigLD = MutableLiveData<GenericCartPageResponse.PageUIConfig?>()
    val pageUIConfigLD: LiveData<GenericCartPageResponse.PageUIConfig?> = _pageUIConfigLD
    private val _bottomInputContainerLD = MutableLiveData<GenericCartPageResponse.BottomInputContainerData?>()
    val bottomInputContainerLD: LiveData<GenericCartPageResponse.BottomInputContainerData?> = _bottomInputContainerLD
    private val _savingStatusLD = MutableLiveData<SavingStatus?>()
    val savingStatusLD: LiveData<SavingStatus?> = _savingStatusLD
    private val _bottomButtonLD = MutableLiveData<ButtonData?>()
    /** The checkout button of the page. */
    val bottomButtonLD: LiveData<ButtonData?> = _bottomButtonLD
    private val _overlayLD = MutableLiveData<NitroOverlayData?>()
    /** Loader while the first page loads, the no-content state when it failed, nothing once shown. */
    val overlayLD: LiveData<NitroOverlayData?> = _overlayLD
    private val _actionLD = MutableLiveData<ActionItemData?>()
    val actionLD: LiveData<ActionItemData?> = _actionLD

    private var pendingCall: Call<GenericCartPageResponse>? = null

    /** Fetches the page again; [showLoader] puts the shimmer up until it answers. */
    fun fetchNewCart(showLoader: Boolean) {
        pendingCall?.cancel()
        if (showLoader) _savingStatusLD.postValue(SavingStatus.Progress(true))
        if (pageResponse == null) _overlayLD.postValue(overlay(NitroOverlayData.OVERLAY_TYPE_PROGRESS))
        val call = service.getCart(url, extraRequestParams)
        pendingCall = call
        call.enqueue(object : Callback<GenericCartPageResponse> {
            override fun onResponse(call: Call<GenericCartPageResponse>, response: Response<GenericCartPageResponse>) {
                _savingStatusLD.postValue(SavingStatus.Progress(false))
                val page = response.body()?.takeIf { response.isSuccessful }
                if (page != null) onPage(page) else if (pageResponse == null) _overlayLD.postValue(overlay(NitroOverlayData.OVERLAY_TYPE_NO_CONTENT))
            }

            override fun onFailure(call: Call<GenericCartPageResponse>, t: Throwable) {
                if (call.isCanceled) return
                _savingStatusLD.postValue(SavingStatus.Progress(false))
                if (pageResponse == null) _overlayLD.postValue(overlay(NitroOverlayData.OVERLAY_TYPE_NO_CONTENT))
            }
        })
    }

    private fun onPage(page: GenericCartPageResponse) {
        pageResponse = page
        _headerLD.postValue(page.headerData)
        _pageUIConfigLD.postValue(page.pageUIConfig)
        _bottomInputContainerLD.postValue(page.bottomInputContainerData)
        _bottomButtonLD.postValue(page.checkoutButtonData)
        _overlayLD.postValue(overlay(NitroOverlayData.OVERLAY_TYPE_NONE))
    }

    private fun overlay(type: Int) = NitroOverlayData().apply { overlayType = type }

    /** Reloads the page, with the loader when [showLoader]. */
    fun refreshPage(showLoader: Boolean) = fetchNewCart(showLoader)

    /** A refresh asked for by an action: the source and request code go with the request. */
    fun refreshGenericCart(data: RefreshGenericCartData, source: String, requestCode: Int, showLoader: Boolean, extraInfo: String) {
        extraRequestParams["source"] = source
        extraRequestParams["request_code"] = requestCode
        if (extraInfo.isNotEmpty()) extraRequestParams["extra_info"] = extraInfo
        fetchNewCart(showLoader && data.shouldShowLoader != false)
    }

    /** An update carried by a cart event; it reloads the page like [refreshGenericCart]. */
    fun updateCartFromCart(data: RefreshGenericCartData, source: String?, requestCode: Int, showLoader: Boolean, extraInfo: String) =
        refreshGenericCart(data, source.orEmpty(), requestCode, showLoader, extraInfo)

    /** Posts an action for the fragment to run. */
    fun handleAction(action: ActionItemData?) = _actionLD.postValue(action)

    override fun onCleared() {
        pendingCall?.cancel()
        super.onCleared()
    }
}
