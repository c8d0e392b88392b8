/*
 * Delegates loading, URL loads, page close and cleanup to the repository, and turns action items
 * into LiveData events for the view. handleAction is the router: a dismiss_page type wins before
 * the payload is examined, and then the payload's runtime type picks exactly one stream. The form
 * and state streams are derived from the repository's response and state streams through
 * transformLiveData, and page actions come straight from the repository. The nested factory builds
 * the model around a given repository.
 */
package com.application.zomato.user.genericlisting.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.user.genericlisting.data.GenericListingUrlAction
import com.application.zomato.user.genericlisting.repo.GenericListingRepository
import com.application.zomato.user.genericlisting.utils.GenericListingPollingModel
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.ConsumableEvent
import com.zomato.commons.common.EventLiveData
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.data.action.BlockerItemData
import com.zomato.ui.lib.data.action.HeaderData
import com.zomato.ui.lib.data.action.OpenGenericListingPageAction
import com.zomato.ui.lib.data.action.ToastActionData
import com.zomato.ui.lib.utils.rv.pulltorefresh.PullToRefreshData
import payments.zomato.upibind.sushi.data.transformLiveData

@Suppress("Unchecked_cast")
class GenericListingViewModelImpl(
    var repository: GenericListingRepository
) : ViewModel(), GenericListingViewModel {

    val rvLiveData = MutableLiveData<List<UniversalRvData>>()
    override val headerLiveData = MutableLiveData<HeaderData>()
    override val buttonLiveData = MutableLiveData<ButtonData>()
    val overlayLiveData = MutableLiveData<NitroOverlayData>()
    override val pullToRefreshLiveData = MutableLiveData<PullToRefreshData>()
    override val pollingLiveData = MutableLiveData<GenericListingPollingModel>()

    override val openListingLiveData = EventLiveData<Pair<ApiCallActionData?, HeaderData?>>()
    override val actionLiveData = MutableLiveData<Pair<String?, ActionItemData?>>()

    private val alertEventLiveData = MutableLiveData<ConsumableEvent<AlertActionData>>()
    override val dismissEventLiveData = EventLiveData<ConsumableEvent<Boolean>>()
    private val alertDataLiveData = MutableLiveData<ConsumableEvent<AlertData>>()
    override val toastLiveData = EventLiveData<ConsumableEvent<String?>>()

    /**
     * Captured at construction, so reassigning the var repository later does not rewire this
     * stream or the two derived streams below. Calls such as fetchData do reach the new
     * repository.
     */
    override val pageActionLiveData: LiveData<ActionItemData> = repository.getActionLiveData()
    override val blockerItemsLiveData: MutableLiveData<List<BlockerItemData>> = MutableLiveData()

    override fun postAction(data: ActionItemData?, requestCode: String?) {
        // postValue may be called from any thread and delivers on the main thread. A second post
        // made before delivery replaces the first.
        actionLiveData.postValue(Pair(requestCode, data))
    }

    override val formLiveData: MutableLiveData<*> = repository.getResponseLiveData().transformLiveData(androidx.camera.view.a(this, 4))
    override val transformedLiveData: MutableLiveData<*> = repository.getStateLiveData().transformLiveData(androidx.room.a(7))
    override fun onPageClosed() {
        repository.onPageClosed()
    }

    override fun fetchData() {
        repository.loadData()
    }

    override fun onRetry() {}

    override val alertDataEventLiveData: MutableLiveData<ConsumableEvent<AlertData>>
        get() = alertDataLiveData
    override fun getNativeAlertDialogEventLiveData(): LiveData<ConsumableEvent<AlertActionData>> = alertEventLiveData
    override fun getOverlayLiveData(): LiveData<NitroOverlayData> = overlayLiveData
    override fun getRvLiveData(): LiveData<List<UniversalRvData>> = rvLiveData

    /**
     * Releases repository resources when the ViewModel store clears this instance, after the base
     * class cleanup.
     */
    override fun onCleared() {
        super.onCleared()
        repository.cleanUp()
    }

    override fun handleAction(data: ActionItemData?): Boolean {
        // Checked first, so a dismiss_page item closes the page whatever its actionData holds.
        // Null data fails this check and ends at return false.
        if (data?.actionType == "dismiss_page") {
            dismissEventLiveData.postValue(ConsumableEvent(true))
            return true
        }

        val actionData = data?.actionData
        when (actionData) {
            is OpenGenericListingPageAction -> {
                val apiCallActionData = actionData.apiCallActionData
                val headerData = actionData.headerData
                // Either half may be null, and GenericListingObserver forwards both as they are
                // into the new listing intent.
                openListingLiveData.postValue(Pair(apiCallActionData, headerData))
                return true
            }

            is AlertActionData -> {
                alertEventLiveData.postValue(ConsumableEvent(actionData))
                return true
            }

            is GenericListingUrlAction -> {
                val url = actionData.url
                repository.loadUrl(url)
                return true
            }

            is AlertData -> {
                // Set synchronously with value, unlike the branches above, so this branch and the
                // toast branch must run on the main thread or LiveData throws.
                alertDataLiveData.value = ConsumableEvent(actionData)
                return true
            }

            is ToastActionData -> {
                // A toast with no title text still emits, carrying null.
                toastLiveData.value = ConsumableEvent(actionData.title?.text)
                return true
            }
        }

        // Reached for null data, null actionData, or any other payload type.
        return false
    }

    class GenericListingViewModelFactory(val genericListingRepo: GenericListingRepository) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom also accepts supertypes, so asking for ViewModel::class yields this
            // implementation. Unrelated classes throw IllegalArgumentException.
            return if (modelClass.isAssignableFrom(GenericListingViewModelImpl::class.java)) {
                GenericListingViewModelImpl(genericListingRepo) as T
            } else {
                throw IllegalArgumentException("Unknown Class Name!")
            }
        }
    }
}
