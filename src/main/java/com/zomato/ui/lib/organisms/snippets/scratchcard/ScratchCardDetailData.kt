package com.zomato.ui.lib.organisms.snippets.scratchcard

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

/** Opens the detail page of a scratch card; [successAction] runs once it is scratched. */
data class ScratchCardDetailData(
    @Expose @SerializedName("success_action") val successAction: ActionItemData? = null,
    @Expose @SerializedName("piggyback_data") val piggybackNetworkData: Any? = null
) : ActionData, Serializable
