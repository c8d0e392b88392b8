package com.zomato.ui.atomiclib.data.config

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

/** The most a stepper may count to, and the action run when a tap goes past it. */
data class BaseLimitConfigData(
    @SerializedName("max_count") @Expose
    val maxCount: Int? = null,
    @SerializedName("click_action") @Expose
    val clickAction: ActionItemData? = null
) : Serializable
