package com.daldelia.quickdelivery.base.action.blinkitaction

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

/** Action payload that opens [url] in the device's default browser. */
data class OpenInBrowserData(
    @Expose @SerializedName("url") val url: String? = null
) : ActionData
