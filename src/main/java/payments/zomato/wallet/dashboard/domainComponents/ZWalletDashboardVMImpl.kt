package payments.zomato.wallet.dashboard.domainComponents

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type30.ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type62.V2ImageTextSnippetDataType62
import com.zomato.ui.lib.organisms.snippets.textsnippet.type4.TextSnippetType4Data
import java.util.HashMap
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import payments.zomato.wallet.commons.utils.ZWalletAPIData
import payments.zomato.wallet.dashboard.data.ZWalletDashboardResponseContainer
import payments.zomato.wallet.dashboard.data.ZWalletPagingData
import payments.zomato.wallet.rechargeCart.data.ZWalletPillData

/**
 * The wallet dashboard's view model: loads the dashboard through [repository] (with the request
 * parameters of [initData]) and hands its header, snippets, tabs and overlays to the page; it is also
 * the listener of every snippet the dashboard shows. A failed call is caught by
 * [DashboardExceptionHandler], which posts its message to [errorMessageLD].
 */
class ZWalletDashboardVMImpl(
    private val repository: DashboardRepository,
    private val initData: ZWalletAPIData? = null
) : ViewModel(), DashboardVM {

    override var requestType: RequestType = RequestType.NORMAL
        private set

    override val showToastLD = MutableLiveData<String>()

    /** Whether the server has more of the list; the dashboard comes in one page. */
    override var hasMore: Boolean = false
        private set

    /** An alert the page shows over the dashboard. */
    private val alertLiveData = MutableLiveData<AlertData>()

    /** The message of a failed load (posted by [DashboardExceptionHandler] too). */
    override val errorMessageLD = MutableLiveData<String?>()

    /** True when a load came back without a snippet. */
    private val noDataLiveData = MutableLiveData<Boolean>()

    private val rvItemsLiveData = MutableLiveData<List<UniversalRvData?>?>()
    override val rvItemsLD: LiveData<List<UniversalRvData?>?>
        get() = rvItemsLiveData

    /** Set once a load ends, whichever way (the page stops its pull-to-refresh spinner). */
    private val pageLiveData = MutableLiveData<RequestType>()

    /** True while a pull-to-refresh load runs. */
    private val refreshLiveData = MutableLiveData<Boolean>()

    override val headerLD = MutableLiveData<TextData>()

    /** The tab setup of the transactions list ("paging_view_data"). */
    private val pagingLiveData = MutableLiveData<ZWalletPagingData?>()

    /** A snippet the user dismissed; the page drops it from the list. */
    private val removedItemLiveData = MutableLiveData<UniversalRvData>()

    private val actionLiveData = MutableLiveData<ActionItemData?>()
    override val actionItemDataLD: LiveData<ActionItemData?>
        get() = actionLiveData

    private val overlayLiveData = MutableLiveData<NitroOverlayData?>()
    override val overlayLD: LiveData<NitroOverlayData?>
        get() = overlayLiveData

    private val showLoaderLiveData = MutableLiveData<Boolean>()

    /** The last response, kept for the title and the tabs. */
    var response: ZWalletDashboardResponseContainer? = null
        private set

    private var isLoading = false

    override val loadingLD: MutableLiveData<AlertData>
        get() = alertLiveData

    override val noDataLD: MutableLiveData<Boolean>
        get() = noDataLiveData

    override val pageLD: MutableLiveData<RequestType>
        get() = pageLiveData

    override val refreshLD: MutableLiveData<Boolean>
        get() = refreshLiveData

    override val ctaLD: MutableLiveData<ZWalletPagingData?>
        get() = pagingLiveData

    override val titleLD: MutableLiveData<UniversalRvData>
        get() = removedItemLiveData

    override val showLoaderLD: MutableLiveData<Boolean>
        get() = showLoaderLiveData

    /**
     * Loads the dashboard from the start; [actionItemData] (the action that opened or refreshed
     * the page) runs once the page is shown.
     */
    override fun init(actionItemData: ActionItemData?) {
        load(RequestType.INITIAL, actionItemData)
    }

    private fun load(type: RequestType, pendingAction: ActionItemData?) {
        requestType = type
        if (type == RequestType.PULL_TO_REFRESH) {
            refreshLiveData.postValue(true)
        } else {
            overlayLiveData.postValue(NitroOverlayData().apply {
                overlayType = NitroOverlayData.OVERLAY_TYPE_PROGRESS
                sizeType = 5
                progressBarType = 1
            })
        }
        setLoading(true)
        viewModelScope.launch(DashboardExceptionHandler(CoroutineExceptionHandler.Key, this)) {
            try {
                val result = repository.fetchDashboard(requestParams())
                val body = result.body()
                if (!result.isSuccessful || body == null || body.status == "failed") {
                    showError(body?.message ?: result.message())
                } else {
                    onDashboardLoaded(body)
                    pendingAction?.let { handleAction(it) }
                }
            } catch (e: Exception) {
                // A call that fails outright (no connection, an unreadable answer) says so too; the handler logs it.
                showError(e.message)
                throw e
            } finally {
                setLoading(false)
                refreshLiveData.postValue(false)
                pageLiveData.postValue(type)
            }
        }
    }

    /** The request parameters: the extras the page was opened with, its source and user. */
    private fun requestParams(): HashMap<String, String> {
        val params = HashMap<String, String>()
        initData?.extraParams?.let { params.putAll(it) }
        initData?.source?.let { params["source"] = it }
        initData?.userId?.let { params["user_id"] = it.toString() }
        return params
    }

    private fun onDashboardLoaded(body: ZWalletDashboardResponseContainer) {
        response = body
        body.headerData?.title?.let { headerLD.postValue(it) }
        pagingLiveData.postValue(body.zWalletPagingData)
        val items = body.results?.mapNotNull { it.snippetData as? UniversalRvData }.orEmpty()
        overlayLiveData.postValue(NitroOverlayData())
        noDataLiveData.postValue(items.isEmpty())
        rvItemsLiveData.postValue(items)
    }

    private fun showError(message: String?) {
        errorMessageLD.postValue(message)
        if (requestType == RequestType.PULL_TO_REFRESH) {
            message?.let { showToastLD.postValue(it) }
            return
        }
        overlayLiveData.postValue(NitroOverlayData().apply {
            overlayType = NitroOverlayData.OVERLAY_TYPE_NO_CONTENT
            sizeType = 5
            ncvType = 1
            ncvRefreshClickListener = View.OnClickListener { init() }
        })
    }

    override fun getLoadMoreData() {
        if (!hasMore || isLoading) return
        load(RequestType.LOAD_MORE, null)
    }

    override fun onPullToRefresh() {
        if (isLoading) {
            refreshLiveData.postValue(false)
            return
        }
        load(RequestType.PULL_TO_REFRESH, null)
    }

    override fun setLoading(isLoading: Boolean) {
        this.isLoading = isLoading
    }

    /** Shows the touch-blocking loader while a page action runs. */
    fun showBlockingLoader(show: Boolean) {
        showLoaderLiveData.postValue(show)
    }

    override fun handleAction(actionItemData: ActionItemData?, requestType: RequestType) {
        actionItemData ?: return
        actionLiveData.postValue(actionItemData)
    }

    /** Shows [alertData] over the dashboard. */
    fun showAlert(alertData: AlertData) {
        alertLiveData.postValue(alertData)
    }

    override fun onImageTextType30Clicked(data: ImageTextSnippetDataType30?) {
        handleAction(data?.clickAction)
    }

    override fun onImageTextType43Click(actionItemData: ActionItemData?) {
        handleAction(actionItemData)
    }

    override fun onPillClicked(data: ZWalletPillData?) {
        // The pills pick a transactions tab; the list reloads for it.
        data ?: return
        init()
    }

    override fun v2ImageTextSnippetType62ButtonClick(data: V2ImageTextSnippetDataType62?) {
        handleAction(data?.clickAction)
    }

    override fun onPrimaryAction(data: TextSnippetType4Data) {
        handleAction(data.rightButtonData?.clickAction ?: data.actionItemData)
    }

    override fun onSecondaryAction(data: TextSnippetType4Data) {
        // The secondary (top-right) button dismisses the snippet.
        data.topRightButtonData?.clickAction?.let { handleAction(it) }
        removedItemLiveData.postValue(data)
    }

    override fun onDataUpdate(data: TextSnippetType4Data) {
        val items = rvItemsLiveData.value ?: return
        rvItemsLiveData.postValue(items.map { if (it is TextSnippetType4Data && it === data) data else it })
    }
}
