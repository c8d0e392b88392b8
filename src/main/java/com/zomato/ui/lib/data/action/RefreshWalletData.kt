package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

/** Refreshes the wallet with new post-back params; [successActionData] runs once the page reloads. */
data class RefreshWalletData(
    @Expose @SerializedName("postback_params") val postbackParams: String? = null,
    @Expose @SerializedName("success_action") val successActionData: ActionItemData? = null
) : ActionData, Serializable
