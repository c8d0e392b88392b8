package com.application.zomato.user.genericlisting.repo

import androidx.lifecycle.LiveData
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.action.ActionItemData
import payments.zomato.upibind.flows.manage.data.MandateGenericResponse

/**
 * Where a UPI form page comes from: [fetchData] loads it, and each load is told on the response
 * stream (loading, then success or error). Actions for the whole page come on the action stream.
 */
interface UpiGenericFormRepository {
    fun getResponseLiveData(): LiveData<Resource<MandateGenericResponse>>
    fun getActionLiveData(): LiveData<ActionItemData>
    fun fetchData()
}
