package com.zomato.android.zcommons.data.polling

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import java.io.Serializable

/**
 * The server's polling settings sent with a response ("polling_data"): the call to poll, the delay
 * between polls and the state to fall back to when polling stops.
 */
class PollDataConfig : Serializable {
    @SerializedName("failure_state") @Expose
    var failureState: String? = null

    @SerializedName("poll_delay_in_seconds") @Expose
    var pollDelayInSeconds: Long? = null

    @SerializedName("api_data") @Expose
    var apiData: ApiCallActionData? = null
}
