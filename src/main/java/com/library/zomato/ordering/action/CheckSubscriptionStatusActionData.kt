/*
 * Carries the JSON settings for a subscription status check: postback parameters, a post body, a
 * verify_in value and a retry limit.
 */
package com.library.zomato.ordering.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

/**
 * Every field defaults to null, and only postBody is mutable, so it can be set after parsing.
 */
data class CheckSubscriptionStatusActionData(
    @SerializedName("postback_params")
    @Expose
    val postbackParams: String? = null,
    @SerializedName("post_body")
    @Expose
    var postBody: String? = null,
    @SerializedName("verify_in")
    @Expose
    val triggerVerifyIn: Float? = null,
    @SerializedName("max_retry_count")
    @Expose
    val maxRetryCount: Int? = null
) : ActionData
