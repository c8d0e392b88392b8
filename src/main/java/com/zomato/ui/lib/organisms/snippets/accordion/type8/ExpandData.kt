/*
 * Gson-mapped expand payload that pairs an optional button with a container of further type-8
 * items.
 */
package com.zomato.ui.lib.organisms.snippets.accordion.type8

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData

import java.io.Serializable

/**
 * Both fields stay null when the JSON leaves them out.
 */
data class ExpandData(
    @Expose @SerializedName("button") val button: ButtonData? = null,
    @Expose @SerializedName("container") val container: ExpandDataContainer? = null
): Serializable
