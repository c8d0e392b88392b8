package com.zomato.edition.form.basic.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

/**
 * One answer while the basic KYC form is being checked: whether to poll again ([shouldPoll]) after
 * [pollingInterval] seconds with [retryCount], and the action to take once it is done.
 */
class EditionFormBasicPollerModel(
    @SerializedName("status") @Expose
    val status: String? = null,
    @SerializedName("message") @Expose
    val message: String? = null,
    @SerializedName("should_poll") @Expose
    val shouldPoll: Boolean? = null,
    @SerializedName("polling_interval") @Expose
    val pollingInterval: Int? = null,
    @SerializedName("retry_count") @Expose
    val retryCount: Int? = null,
    @SerializedName("next_action") @Expose
    val nextActionItem: ActionItemData? = null
) : Serializable
