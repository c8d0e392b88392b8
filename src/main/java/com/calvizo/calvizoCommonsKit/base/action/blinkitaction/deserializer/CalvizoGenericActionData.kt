package com.calvizo.calvizoCommonsKit.base.action.blinkitaction.deserializer

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One server action: its type and the data that goes with it.
 */
data class CalvizoGenericActionData(
    @Expose @SerializedName("type") val type: String? = null,
    @Expose @SerializedName("data") val data: Any? = null
) : Serializable
