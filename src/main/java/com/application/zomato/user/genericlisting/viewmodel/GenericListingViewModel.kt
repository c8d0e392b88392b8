/*
 * Contract between the generic listing screen and its view model. State reaches the view through
 * LiveData streams for the list, header, button, overlay, pull-to-refresh, polling and blockers.
 * One-off events such as alerts, dismiss, toast and open-listing are wrapped in ConsumableEvent or
 * EventLiveData. The view drives the model through fetchData, postAction, handleAction and
 * onPageClosed. Several streams are typed as MutableLiveData, so the view side can write to them
 * as well.
 */
package com.application.zomato.user.genericlisting.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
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
import com.zomato.ui.lib.utils.rv.pulltorefresh.PullToRefreshData

interface GenericListingViewModel {
    val headerLiveData: MutableLiveData<HeaderData>
    val alertDataEventLiveData: MutableLiveData<ConsumableEvent<AlertData>>
    val actionLiveData: MutableLiveData<Pair<String?, ActionItemData?>>
    val transformedLiveData: MutableLiveData<*>
    val buttonLiveData: MutableLiveData<ButtonData>
    val formLiveData: MutableLiveData<*>

    fun getRvLiveData(): LiveData<List<UniversalRvData>>
    fun getNativeAlertDialogEventLiveData(): LiveData<ConsumableEvent<AlertActionData>>
    fun getOverlayLiveData(): LiveData<NitroOverlayData>
    fun fetchData()
    /**
     * Emits the action paired with its request code on actionLiveData.
     */
    fun postAction(data: ActionItemData?, requestCode: String?)
    fun onPageClosed()
    fun onRetry()
    /**
     * Returns true when the action was consumed here. In the implementation, false covers null
     * data and unrecognised payload types, which leaves them to the caller.
     */
    fun handleAction(data: ActionItemData?): Boolean
    val blockerItemsLiveData: MutableLiveData<List<BlockerItemData>>

    val pullToRefreshLiveData: MutableLiveData<PullToRefreshData>
    val openListingLiveData: EventLiveData<Pair<ApiCallActionData?, HeaderData?>>
    val pageActionLiveData: LiveData<ActionItemData>
    val pollingLiveData: MutableLiveData<GenericListingPollingModel>
    val dismissEventLiveData: EventLiveData<ConsumableEvent<Boolean>>
    val toastLiveData: LiveData<ConsumableEvent<String?>>
}
