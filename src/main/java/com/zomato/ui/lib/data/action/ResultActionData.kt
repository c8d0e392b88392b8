package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import java.io.Serializable

/** Carries the action to run on a positive result. */
data class ResultActionData(
    @Expose @SerializedName("positive_action") val positiveAction: com.zomato.ui.atomiclib.data.action.ActionItemData? = null
) : ActionData, Serializable
