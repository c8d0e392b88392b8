package com.calvizo.calvizoCommonsKit.base.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

/**
 * Action payload that opens help; the payload, source and type tell the help screen what the user
 * needs help with. All three may be absent (the general help page).
 */
data class HelpActionData(
    @Expose @SerializedName("help_payload") val helpPayload: String? = null,
    @Expose @SerializedName("help_source") val helpSource: String? = null,
    @Expose @SerializedName("help_type") val helpType: String? = null
) : ActionData
