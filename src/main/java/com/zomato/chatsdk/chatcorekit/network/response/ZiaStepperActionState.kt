package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

/**
 * A data class representing the state of a stepper action, including its
 * type of action, label, and color configuration.
 *
 * @property type The type of stepper action.
 * @property label The label for the stepper action.
 * @property colorConfig The color configuration for the stepper action.
 * */
data class ZiaStepperActionState(
    @SerializedName("type")
    @Expose
    val type: String?,
    @SerializedName("label")
    @Expose
    val label: TextData?,
    @SerializedName("color_config")
    @Expose
    val colorConfig: StepperV2ColorConfig?
) : Serializable
