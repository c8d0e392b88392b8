package com.zomato.ui.atomiclib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Dismisses a dialog on its own after [timeInSeconds], as if its [dismissActionType] button ("positive", ...) were tapped. */
data class AutoDismissData(
    @SerializedName("dismiss_action_type") @Expose
    val dismissActionType: String? = null,
    @SerializedName("time") @Expose
    val timeInSeconds: Long? = null
) : Serializable
