/*
 * Declares the data side of a crystal page: LiveData for the timeline, the API response, retry and
 * loading, plus entry points for row actions and API calls.
 */
package com.zomato.crystal.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zomato.commons.common.EventLiveData
import com.zomato.crystal.data.CrystalResponseV2
import com.zomato.crystal.util.RVType
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

interface CrystalDataSource {

    val timelineEvent: EventLiveData<List<UniversalRvData>>
    val apiResponseLiveData: MutableLiveData<*>
    val retryLiveData: MutableLiveData<*>
    val loadingLiveData: MutableLiveData<*>

    val crystalResponseEvent: EventLiveData<CrystalResponseV2>

    /**
     * This signature matches CrystalViewActions.handleRvAction, so a type that implements both
     * needs only one method.
     */
    fun handleRvAction(
        data: ActionItemData?,
        data1: UniversalRvData?,
        rvType: RVType?,
        callback: ActionCallback?
    ) : Boolean
    fun runApiCall(
        shouldShowLoader: Boolean,
        apiCallData: ApiCallActionData
    )
    fun getBottomSheetPeekHeight(): Int?
}
