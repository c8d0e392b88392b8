package com.calvizo.calvizoCommonsKit.models

import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.deserializer.CalvizoGenericActionData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The actions a screen is asked to run, in order. */
data class ActionsModel(
    @Expose @SerializedName("actions") val actions: List<CalvizoGenericActionData>? = null
) : Serializable
