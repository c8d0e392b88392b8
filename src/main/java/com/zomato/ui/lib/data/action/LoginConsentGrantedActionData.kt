package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import java.io.Serializable

/** Hands the login [token] back to the app that asked for it. */
data class LoginConsentGrantedActionData(
    @Expose @SerializedName("token") val token: String? = null
) : ActionData, Serializable
