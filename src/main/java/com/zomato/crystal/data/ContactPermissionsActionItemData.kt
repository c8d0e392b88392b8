package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import java.io.Serializable

/** Action that opens the contact permissions page, which posts [postbackParams] back with the user's answer. */
data class ContactPermissionsActionItemData(
    @Expose @SerializedName("postback_params") val postbackParams: String? = null
) : ActionData, Serializable
