package com.calvizo.calvizoCommonsKit.base.data.interaction

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

/** Action payload that opens the phone's dialer with [number]. */
data class OpenDialerAction(
    @Expose @SerializedName("number") val number: String? = null
) : ActionData
