package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

/**
 * The restaurant's closing countdown of the cart: when the countdown reaches zero the cart runs
 * [closeAction] (see the cart's CountdownTimerTask).
 */
data class ResTimingConfig(
    @Expose @SerializedName("close_action") val closeAction: ActionItemData? = null
) : Serializable
