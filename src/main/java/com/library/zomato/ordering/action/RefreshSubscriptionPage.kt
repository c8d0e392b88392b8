package com.library.zomato.ordering.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

/**
 * The payload of the event that asks an open subscription page to load again (after a purchase or
 * a change of plan elsewhere). [postbackParams] go with the reload when the server sends them.
 */
data class RefreshSubscriptionPage(
    @SerializedName("postback_params")
    @Expose
    val postbackParams: String? = null
) : ActionData
