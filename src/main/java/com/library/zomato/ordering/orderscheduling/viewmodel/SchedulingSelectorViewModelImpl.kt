/*
 * Turns repository results into screen state for the scheduling selector. In init the mediator
 * subscribes to the repository's live data, so every loading, success or error value passes
 * through handleResource, which sets the overlay, the loading flag, the stored response and the
 * published response data. Setting retryLiveData does not fetch again here; a new fetch happens
 * only through fetchSchedulingTimes. getSlotId reads the repository's latest value directly, not
 * the stored response.
 */
package com.library.zomato.ordering.orderscheduling.viewmodel

import android.view.View
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.library.zomato.ordering.orderscheduling.data.ResponseData
import com.library.zomato.ordering.orderscheduling.data.SchedulingTimeResponseData
import com.library.zomato.ordering.orderscheduling.repo.SchedulingTimingsRepository
import com.library.zomato.ordering.uikit.UiKitTracker
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.atomiclib.uitracking.TrackingData

class SchedulingSelectorViewModelImpl(
    private val repo: SchedulingTimingsRepository,
) : ViewModel(), SchedulingSelectorViewModel {

    /**
     * Set only on SUCCESS and left alone on loading or error, so it still holds the previous
     * response while a new fetch runs.
     */
    private var schedulingTimeResponseData: SchedulingTimeResponseData? = null
    private val overlayLiveData = MutableLiveData<NitroOverlayData>()
    private val loadingLiveData = MutableLiveData<Boolean>()
    private val retryLiveData = MutableLiveData<Boolean>()
    /**
     * Fed only through its source in init; MediatorLiveData observes its sources only while it has
     * an active observer.
     */
    private val responseDataLiveData = MediatorLiveData<ResponseData>()

    override fun getSchedulingTimeResponseData(): SchedulingTimeResponseData? {
        return schedulingTimeResponseData
    }

    override fun getOverlayLiveData(): MutableLiveData<NitroOverlayData> {
        return overlayLiveData
    }

    override fun getLoadingLiveData(): MutableLiveData<Boolean> {
        return loadingLiveData
    }

    override fun getResponseDataLiveData(): MediatorLiveData<ResponseData> {
        return responseDataLiveData
    }

    init {
        // Registered in init, so the mapping is in place before the screen observes;
        // handleResource runs on each repository emission.
        responseDataLiveData.addSource(repo.getResponseLiveData()) { resource ->
            handleResource(this, responseDataLiveData, resource)
        }
    }

    override fun fetchSchedulingTimes(
        source: String?,
        postBody: String?,
        deeplinkParams: HashMap<String, String>?,
    ) {
        repo.fetchSchedulingTimings(source, postBody, deeplinkParams)
    }

    override fun getRetryLiveData(): MutableLiveData<Boolean> {
        return retryLiveData
    }

    /**
     * Picks the group at groupIndex, then the entry at timeIndex within that group's data; any
     * null step gives null. For example, groupIndex 1 and timeIndex 0 give the first entry of the
     * second group. While a fetch is loading the repository holds Resource.loading(null), so this
     * returns null until the next success.
     */
    override fun getSlotId(groupIndex: Int, timeIndex: Int): String? {
        return repo.getResponseLiveData().value?.data
            ?.responseData
            ?.items
            ?.let { ListUtils.getSafely(groupIndex, it) }
            ?.data
            ?.let { ListUtils.getSafely(timeIndex, it) }
            ?.slotId
    }

    companion object {
        /** A new scheduling status from the repository, as the view model's mediator hears it. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun onSchedulingStatusChanged(viewModel: SchedulingSelectorViewModelImpl, liveData: MediatorLiveData<*>, resource: Resource<*>) =
            handleResource(viewModel, liveData as MediatorLiveData<ResponseData>, resource as Resource<SchedulingTimeResponseData>)

        /**
         * Shared by the init observer and onSchedulingStatusChanged, and writes directly into the
         * view model's private fields, which companion code may do.
         */
        fun handleResource(
            viewModel: SchedulingSelectorViewModelImpl,
            responseDataLiveData: MediatorLiveData<ResponseData>,
            resource: Resource<SchedulingTimeResponseData>,
        ) {
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    viewModel.schedulingTimeResponseData = resource.data
                    // A SUCCESS with null data still publishes null and sets loading to false.
                    responseDataLiveData.value = resource.data?.responseData
                    viewModel.getOverlayLiveData().value = NitroOverlayData().apply {
                        overlayType = 0
                    }
                    viewModel.loadingLiveData.value = false
                    // An empty or missing item list counts as no slots: an impression is tracked
                    // if the data is TrackingData, and the overlay set just above is replaced with
                    // a no-content state. That state shows the response message, or the
                    // no_os_slots_available string if the message is null.
                    if (resource.data?.responseData?.items.isNullOrEmpty()) {
                        UiKitTracker.trackImpression(resource.data as? TrackingData,
                            "impression", null, null, null)
                        viewModel.overlayLiveData.value = NitroOverlayData().apply {
                            noContentViewData.type = 2
                            noContentViewData.message = (resource.data as? SchedulingTimeResponseData)?.message
                                ?: ResourceHelper.getString(R.string.no_os_slots_available)
                            overlayType = 1
                            sizeType = 3
                        }
                    }
                }
                Resource.Status.ERROR -> {
                    // Connectivity at the moment of the error picks ncvType 1 when connected and 0
                    // when not; tapping refresh only sets retryLiveData to true.
                    val actionRetryListener: () -> Unit = {
                        viewModel.retryLiveData.value = true
                    }
                    val ncvData = NitroOverlayData().apply {
                        if (NetworkUtils.isConnected()) {
                            ncvType = 1
                            ncvRefreshClickListener = View.OnClickListener { actionRetryListener() }
                        } else {
                            ncvType = 0
                            ncvRefreshClickListener = View.OnClickListener { actionRetryListener() }
                        }
                        sizeType = 3
                        overlayType = 1
                    }
                    viewModel.overlayLiveData.value = ncvData
                    viewModel.loadingLiveData.value = false
                }
                // Every fetch arrives here first, because the repository posts loading before it
                // enqueues the call.
                Resource.Status.LOADING -> {
                    val loaderData = NitroOverlayData().apply {
                        overlayType = 0
                    }
                    viewModel.overlayLiveData.value = loaderData
                    viewModel.loadingLiveData.value = true
                }
                else -> {}
            }
        }
    }

    /**
     * Always builds this view model with the given repository; the cast to T is unchecked, so
     * modelClass is not verified here.
     */
    class Factory(
        private val repo: SchedulingTimingsRepository,
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return SchedulingSelectorViewModelImpl(repo) as T
        }
    }
}
