package com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

/**
 * Action payload that reloads the current listing with the page the deeplink uri describes.
 */
data class ChangePageUriActionData(
    @Expose @SerializedName("uri") val uri: String? = null
) : ActionData
