package com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

/**
 * Action payload that opens [deeplink] outside the app, with whichever app handles it.
 */
data class ExternalDeeplinkActionData(
    @Expose @SerializedName("deeplink") val deeplink: String? = null
) : ActionData
