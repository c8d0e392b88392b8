package payments.zomato.upibind.flows.manage.viewmodel

import android.net.Uri
import android.os.Bundle
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.commons.network.GsonFactory
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import payments.zomato.upibind.flows.manage.data.GenericUpiResponse
import payments.zomato.upibind.flows.manage.data.ManageHeaderData
import payments.zomato.upibind.flows.manage.data.MandateGenericResponse
import payments.zomato.upibind.flows.manage.data.request.DeregisterUpiRequest
import payments.zomato.upibind.flows.manage.data.request.RemoveBankAccountRequest
import payments.zomato.upibind.flows.manage.fragments.manage_upi_account.data.response.ManageUpiResponse
import payments.zomato.upibind.flows.manage.fragments.manage_upi_account.views.ManagePageType
import payments.zomato.upibind.flows.manage.network.ManageNetworkRepository
import payments.zomato.upibind.generic.bottomsheet.data.UpiGenericBottomSheetData
import payments.zomato.upibind.generic.views.fragments.snippetfrag.UpiSnippetData
import payments.zomato.upibind.network.APICallOnTapResponse
import payments.zomato.upibind.sushi.helpers.UpiGenericFetcher
import payments.zomato.upibind.utils.UpiUtils

/**
 * The shared view model of the UPI manage screens: loads the page the screen was opened for through
 * [repo], keeps the headers and footers of the pages loaded, and hands click actions, sheets and alerts
 * to the screen.
 */
class ManageViewModelImpl(private val repo: ManageNetworkRepository) : ViewModel(), ManageViewModel {

    override val pageLoadingLD = MutableLiveData<Boolean>()
    override val mandateResponse = MutableLiveData<MandateGenericResponse>()
    override val manageUpiResponseLD = MutableLiveData<ManageUpiResponse>()
    override val snippetDataLD = MutableLiveData<UpiSnippetData>()
    override val actionLD = MutableLiveData<ActionItemData>()
    override val bottomSheetLD = MutableLiveData<UpiGenericBottomSheetData>()
    override val alertLD = MutableLiveData<AlertData?>()
    override val buttonLoaderLD = MutableLiveData<Boolean>()
    override val toastLD = MutableLiveData<String>()
    override val refreshLD = MutableLiveData<Boolean>()
    override val loaderLD = MutableLiveData<Boolean?>()
    override val pageClosedLD = MutableLiveData<AlertData?>()

    override val fetchPageCache = HashMap<String, Pair<ManageHeaderData?, MandateGenericResponse.FooterData?>>()

    override var requestType: RequestType? = null
        private set
    override var hasMoreData: Boolean = false
        private set
    override var loadMorePostbackParams: String? = null
        private set

    private var currentPageType: ManagePageType? = null
    private var currentDeeplink: String? = null
    private var pendingRefreshAction: ActionItemData? = null

    private val manageNpciFunctions by lazy { ManageNpciFunctions(this) }

    /** Starts the credential (UPI PIN) captures asked for by the manage screens; errors come back here. */
    fun getNpciFunctions(): ManageNpciFunctions = manageNpciFunctions

    override fun loadPage(pageType: ManagePageType, deeplink: String?) {
        currentPageType = pageType
        currentDeeplink = deeplink
        val uri = deeplink?.let { Uri.parse(it) }
        val deviceId = uri?.getQueryParameter("device_id") ?: UpiUtils.getDeviceId()
        pageLoadingLD.value = true
        viewModelScope.launch {
            try {
                when (pageType) {
                    ManagePageType.MANAGE, ManagePageType.MANAGE_ACCOUNT, ManagePageType.PAY_INFO -> {
                        val mobileNumber = uri?.getQueryParameter("mobile_number").orEmpty()
                        manageUpiResponseLD.value =
                            repo.getManageUpi(mobileNumber, deviceId, uri?.getQueryParameter("vpa"))
                        onPageLoaded()
                    }
                    ManagePageType.AUTOPAY -> mandateResponse.value = repo.getMandates(deviceId)
                    ManagePageType.AUTOPAY_HISTORY -> mandateResponse.value = repo.getMandatesHistory(deviceId)
                    ManagePageType.AUTOPAY_DETAIL ->
                        mandateResponse.value = repo.getMandateDetail(deviceId, uri?.getQueryParameter("umn").orEmpty())
                    ManagePageType.BLOCKED_UPI -> mandateResponse.value = repo.getBlockedVpas(deviceId)
                    ManagePageType.COMPLAINT_LIST -> fetchSnippetData(null, RequestType.INITIAL)
                }
            } catch (e: Exception) {
                // Any failure leaves the page on its error state.
                pageLoadingLD.value = false
            }
        }
    }

    override fun reloadPage() {
        val pageType = currentPageType ?: return
        loadPage(pageType, currentDeeplink)
    }

    override fun refreshAll() {
        fetchPageCache.clear()
        reloadPage()
    }

    override fun fetchSnippetData(postbackParams: String?, requestType: RequestType) {
        val path = currentDeeplink?.let { Uri.parse(it).path }?.trimStart('/') ?: return
        this.requestType = requestType
        val params = HashMap<String, String>()
        currentDeeplink?.let { Uri.parse(it) }?.let { uri ->
            uri.queryParameterNames.forEach { name -> uri.getQueryParameter(name)?.let { params[name] = it } }
        }
        if (!params.containsKey("device_id")) params["device_id"] = UpiUtils.getDeviceId()
        postbackParams?.let { params["postback_params"] = it }
        viewModelScope.launch {
            val response = try {
                withContext(Dispatchers.IO) { repo.getSnippetPage(path, params).execute().body() }
            } catch (e: Exception) {
                null
            }
            if (response == null) {
                hasMoreData = false
                if (requestType != RequestType.LOAD_MORE) pageLoadingLD.value = false
                return@launch
            }
            val items = response.result?.mapNotNull { it.snippetData as? UniversalRvData }.orEmpty()
            // The response names the next page: whether there is one and the params that fetch it.
            loadMorePostbackParams = response.postbackParams
            hasMoreData = response.hasMore == true && !response.postbackParams.isNullOrEmpty()
            snippetDataLD.value = UpiSnippetData(items, response.header)
            onPageLoaded()
        }
    }

    override fun handleClickAction(clickAction: ActionItemData?) {
        val apiCall = clickAction?.actionData as? ApiCallActionData
        if (apiCall != null && clickAction.actionType == "upi_api_call_on_tap") return callOnTap(apiCall)
        when (clickAction?.actionType) {
            "remove_bank_account" -> return changeAccount(false) {
                repo.api.removeAccount(RemoveBankAccountRequest(deviceId, (clickAction?.actionData as? Map<*, *>)?.get("account_id")?.toString()))
            }
            "deregister_upi_account" -> return changeAccount(true) { repo.api.deregisterAccount(DeregisterUpiRequest(deviceId)) }
        }
        // A sheet to open (removal, deregistration, a generic sheet) goes to the screen's sheet.
        (clickAction?.actionData as? UpiGenericBottomSheetData)?.let { bottomSheetLD.value = it; return }
        actionLD.value = clickAction ?: return
    }

    /** The device id the page was loaded for. */
    private val deviceId: String
        get() = currentDeeplink?.let { Uri.parse(it).getQueryParameter("device_id") } ?: UpiUtils.getDeviceId()

    /**
     * An account change ([deregister] or a removal) made by [call]: the loader shows while it runs, then [toastLD]
     * gets the answer's message (the failure's text when none came); once it went through the pages load again,
     * or, deregistered, the screen closes.
     */
    private fun changeAccount(deregister: Boolean, call: suspend () -> GenericUpiResponse) {
        loaderLD.value = true
        viewModelScope.launch {
            val response = try { call() } catch (e: Exception) { null }
            loaderLD.value = false
            toastLD.value = if (response == null) ResourceHelper.getString(R.string.upi_renamederror_try_again) else response.message.orEmpty()
            if (response?.status != "success") return@launch
            if (deregister) pageClosedLD.value = null else refreshLD.value = true
        }
    }

    /**
     * A button's own call: when it ends, [toastLD] gets the failure's text (blank on success) and the
     * answer's response action runs.
     */
    private fun callOnTap(data: ApiCallActionData) = UpiGenericFetcher.fetch(data, "", this, null, {
        toastLD.postValue(ResourceHelper.getString(R.string.upi_renamederror_try_again))
    }, { response, _, _ ->
        toastLD.postValue("")
        GsonFactory.getGson("upi_network").fromJson(response.body(), APICallOnTapResponse::class.java)
            ?.responseActionResponse?.let { actionLD.postValue(it) }
    })

    override fun handleRefreshClickAction(clickAction: ActionItemData?) {
        pendingRefreshAction = clickAction
    }

    override fun refreshQrData(amount: String?) {
        viewModelScope.launch {
            try {
                val response = repo.api.getShareQr(UpiUtils.getDeviceId(), amount)
                val body = response.body() ?: return@launch
                val sheet = GsonFactory.getGson("upi_network").fromJson(body, UpiGenericBottomSheetData::class.java)
                if (sheet != null) bottomSheetLD.value = sheet
            } catch (e: Exception) {
                toastLD.value = e.message.orEmpty()
            }
        }
    }

    override fun onEventReceived() {
        alertLD.value = null
    }

    override fun onPageLoaded() {
        buttonLoaderLD.value = false
        val action = pendingRefreshAction ?: return
        pendingRefreshAction = null
        handleClickAction(action)
    }

    /** A credential capture failed: its text, or the generic one, is shown. */
    override fun onError(message: String?) {
        toastLD.postValue(message?.takeIf { it.isNotBlank() } ?: ResourceHelper.getString(R.string.something_went_wrong_generic))
    }

    /** A credential was set or changed: the cached pages are stale, so the current page loads again. */
    override fun onSuccess(bundle: Bundle) {
        viewModelScope.launch { refreshAll() }
    }

    companion object {
        /** Runs [actionItem] on [viewModel] (see [handleClickAction]). */
        @JvmStatic
        fun handleActionItem(viewModel: ManageViewModelImpl, actionItem: ActionItemData?) {
            viewModel.handleClickAction(actionItem)
        }

        /** Runs the manage action of type [actionType] with [data] as its payload. */
        @JvmStatic
        fun handleManageAction(viewModel: ManageViewModelImpl, actionType: String, data: String) {
            viewModel.handleClickAction(ActionItemData(actionType, data))
        }
    }
}
