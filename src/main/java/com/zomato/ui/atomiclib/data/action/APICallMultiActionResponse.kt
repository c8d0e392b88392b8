package com.zomato.ui.atomiclib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The answer of a multi-action API call: its [status] and the actions to run on success or failure. */
open class APICallMultiActionResponse(
    @SerializedName("status") @Expose
    val status: String? = null,
    @SerializedName("success_action_list") @Expose
    val successActionList: List<ActionItemData>? = null,
    @SerializedName("failure_action_list") @Expose
    val failureActionList: List<ActionItemData>? = null
) : Serializable
