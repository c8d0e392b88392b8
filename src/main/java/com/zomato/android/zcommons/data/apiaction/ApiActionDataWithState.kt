package com.zomato.android.zcommons.data.apiaction

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ApiActionData

/**
 * An API-call action whose button moves through states: [apiData] is the call, [failureState] the id of the
 * state the button returns to when the call fails.
 */
data class ApiActionDataWithState(
    @SerializedName("api_data") @Expose
    val apiData: ApiActionData? = null,
    @SerializedName("failure_state") @Expose
    val failureState: String? = null
) : ActionData
