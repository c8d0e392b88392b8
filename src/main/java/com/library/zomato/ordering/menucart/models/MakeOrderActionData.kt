package com.library.zomato.ordering.menucart.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import java.io.Serializable

/** Server action that places the order; [isForced] places it even past soft warnings. */
data class MakeOrderActionData(
    @SerializedName("is_forced") @Expose
    val isForced: Boolean? = null
) : ActionData, Serializable
