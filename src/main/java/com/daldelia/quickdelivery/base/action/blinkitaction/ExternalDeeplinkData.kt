package com.daldelia.quickdelivery.base.action.blinkitaction

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

/**
 * Action payload that opens an outside link: [webUrl] comes URL-encoded and is opened only when
 * its host is allowed.
 */
data class ExternalDeeplinkData(
    @Expose @SerializedName("web_url") val webUrl: String? = null
) : ActionData
