package com.zomato.edition.poller.legacy

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import com.application.zomato.R
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.Resource
import com.zomato.crystal.data.RetrofitHelper
import com.zomato.edition.EditionApi
import com.zomato.library.editiontsp.misc.EditionTSPUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Polls a legacy status page: [endpoint] is posted [requestBody] every interval the page names, for
 * as long as the page asks to be polled again. [pollData] is each page that arrived; [overlayData]
 * the loading or error overlay around it. The clicks of the page's buttons run
 * [buttonClickAction] and [bottomButtonClickAction], set from the last page.
 */
class LegacyEditionPoller(
    private val endpoint: String,
    private val requestBody: HashMap<String, Any>
) : ViewModel() {

    private val service: EditionApi = RetrofitHelper.createRetrofitService(EditionApi::class.java)

    val data = MutableLiveData<Resource<EditionLegacyPollerData>>()

    val overlayData = MutableLiveData<NitroOverlayData?>()

    val pollData: LiveData<EditionLegacyPollerData?> = data.map { mapPollResource(this, it) }

    var buttonClickAction: ActionItemData? = null

    var bottomButtonClickAction: ActionItemData? = null

    private var task: LegacyEditionPollerTask? = null

    private var lifecycleOwner: LifecycleOwner? = null

    /** Starts polling for as long as [owner] lives; a running poll is stopped first. */
    fun startPolling(owner: LifecycleOwner) {
        lifecycleOwner = owner
        task?.explicitStop()
        val poller = LegacyEditionPollerTask(service, requestBody, endpoint, data)
        task = poller
        overlayData.postValue(EditionTSPUtils.createLoadingOverlayData(true))
        poller.explicitStart(owner) { result ->
            // A failed poll ends polling with an error overlay whose retry starts it again.
            if (result.status == Resource.Status.ERROR) data.postValue(Resource.error(result.message))
        }
    }

    override fun onCleared() {
        super.onCleared()
        task?.explicitStop()
        lifecycleOwner = null
    }

    companion object {

        /**
         * The page of a poll result: on SUCCESS the overlay goes away and the page is returned; on
         * ERROR an error overlay (the message, or the generic error) offers a retry. Null otherwise.
         */
        @JvmStatic
        fun mapPollResource(poller: LegacyEditionPoller, resource: Resource<*>?): EditionLegacyPollerData? =
            when (resource?.status) {
                Resource.Status.SUCCESS -> {
                    poller.overlayData.postValue(EditionTSPUtils.createLoadingOverlayData(false))
                    resource.data as? EditionLegacyPollerData
                }
                Resource.Status.ERROR -> {
                    val message = resource.message ?: ResourceHelper.getString(R.string.something_went_wrong_generic)
                    poller.overlayData.postValue(
                        EditionTSPUtils.createErrorOverlayData(message, "") {
                            poller.lifecycleOwner?.let { poller.startPolling(it) }
                        }
                    )
                    null
                }
                else -> null
            }
    }

    class Factory(private val endpoint: String, private val requestBody: HashMap<String, Any>) :
        ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            LegacyEditionPoller(endpoint, requestBody) as T
    }
}
