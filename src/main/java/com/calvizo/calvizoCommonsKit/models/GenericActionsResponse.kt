package com.calvizo.calvizoCommonsKit.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.deserializer.CalvizoGenericActionData
import java.io.Serializable

/** A server answer that is only a list of actions for the screen to run, in order. */
data class GenericActionsResponse(
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("actions") val actions: List<CalvizoGenericActionData>? = null
) : Serializable
