/*
 * Loads the autopay page and cancels the autopay, reporting the results through LiveData that
 * ZWalletAutoPayFragment observes. Both requests send the same body built from initData, along
 * with the wallet headers. The page call moves the shared overlayData through progress, none and
 * error, while the cancel call only posts messages and then either an action or a fresh load.
 */
package payments.zomato.wallet.autopay

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.c
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import payments.zomato.wallet.commons.data.ZWalletAutopayCancellationViewData
import payments.zomato.wallet.commons.utils.ZWalletAPIData
import payments.zomato.wallet.commons.utils.ZWalletUtil

/**
 * The wallet autopay page: loads its snippets (the autopay cancellation block apart, shown under
 * the list) and cancels the autopay.
 */
class ZWalletAutoPayVMImpl(
    private val service: ZWalletAutoPayService,
    private val initData: ZWalletAPIData? = null
) : ViewModel() {

    /**
     * One object is changed and posted again for each overlay state, so observers receive this
     * same instance every time.
     */
    val overlayData = NitroOverlayData().apply {
        sizeType = 5
        progressBarType = 1
    }

    val itemsLD = MutableLiveData<List<UniversalRvData>>()
    val overlayLD = MutableLiveData<NitroOverlayData?>()
    val messageLD = MutableLiveData<String?>()
    val actionLD = MutableLiveData<ActionItemData?>()
    val cancellationLD = MutableLiveData<ZWalletAutopayCancellationViewData?>()

    /**
     * Set while a cancel request runs, so repeated taps send one request; it is cleared when the
     * call returns or throws.
     */
    private var isCancelInProgress = false

    private val pageExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        showError(throwable.message)
    }

    private val cancelExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        isCancelInProgress = false
        messageLD.postValue(throwable.message)
    }

    /**
     * Extra params go in first, so source and user_id overwrite keys of the same name: extraParams
     * {source=a, x=1}, source "b" and userId 42 give {source=b, x=1, user_id=42}.
     */
    private fun requestParams(): HashMap<String, String> {
        val params = HashMap<String, String>()
        initData?.extraParams?.let { params.putAll(it) }
        initData?.source?.let { params["source"] = it }
        initData?.userId?.let { params["user_id"] = it.toString() }
        return params
    }

    /** Loads the page (again, from its error state's retry). */
    fun retry() {
        overlayData.overlayType = NitroOverlayData.OVERLAY_TYPE_PROGRESS
        overlayLD.postValue(overlayData)
        viewModelScope.launch(pageExceptionHandler) {
            val result = service.fetchAutoPayPage(
                ZWalletUtil.createRequestBody(requestParams()),
                ZWalletUtil.autoPayUrl,
                ZWalletUtil.getRequestHeaders()
            )
            val body = result.body()
            // A non-2xx reply, an empty body or status "failed" each count as failure; the message
            // shown is the body's, else the HTTP reason phrase.
            if (!result.isSuccessful || body == null || body.status == "failed") {
                showError(body?.message ?: result.message())
                return@launch
            }
            // Only snippet data that is UniversalRvData is kept, so entries with null data, such
            // as unknown types, are dropped.
            val items = body.results?.mapNotNull { it.snippetData as? UniversalRvData }.orEmpty()
            overlayData.overlayType = NitroOverlayData.OVERLAY_TYPE_NONE
            overlayLD.postValue(overlayData)
            // The cancellation block is split out: the list gets every other item, and the
            // fragment gets the first block, or null, which removes it.
            itemsLD.postValue(items.filter { it !is ZWalletAutopayCancellationViewData })
            cancellationLD.postValue(items.filterIsInstance<ZWalletAutopayCancellationViewData>().firstOrNull())
        }
    }

    private fun showError(message: String?) {
        // A null or empty message posts nothing, but the overlay still switches to the error view.
        if (!message.isNullOrEmpty()) messageLD.postValue(message)
        overlayData.overlayType = NitroOverlayData.OVERLAY_TYPE_NO_CONTENT
        overlayData.noContentViewData = ZWalletUtil.getErrorNoContentViewData()
        overlayData.ncvRefreshClickListener = c(this, 14)
        overlayLD.postValue(overlayData)
    }

    /** Cancels the autopay; the page then runs the answer's action, or loads again. */
    fun cancelAutoPay(data: ZWalletAutopayCancellationViewData?) {
        if (isCancelInProgress) return
        isCancelInProgress = true
        viewModelScope.launch(cancelExceptionHandler) {
            val result = service.cancelAutoPay(
                ZWalletUtil.createRequestBody(requestParams()),
                ZWalletUtil.autoPayCancelUrl,
                ZWalletUtil.getRequestHeaders()
            )
            isCancelInProgress = false
            val body = result.body()
            // The body's message is posted whether the cancel worked or not.
            body?.message?.let { messageLD.postValue(it) }
            if (!result.isSuccessful || body == null || body.status == "failed") {
                if (body?.message == null) messageLD.postValue(result.message())
                return@launch
            }
            // The server's success action comes first; without it, the block's second button
            // action runs, and with neither the page loads again.
            val action = body.successAction ?: data?.bottomContainerData?.button2Data?.clickAction
            if (action != null) actionLD.postValue(action) else retry()
        }
    }
}
