/*
 * Gson-mapped payload with an input-view animation flag, optional postback params and an optional
 * timer-disable flag.
 */
package com.application.zomato.zomatoPayV3.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ZPayV3AnimationActionData(
    @Expose
    @SerializedName("animate_input_view")
    val animateInputView: Boolean,
    @Expose
    @SerializedName("postback_params")
    val postBackParams: String?,
    @Expose
    @SerializedName("disable_timer")
    val shouldDisableTimer: Boolean?
) : Serializable
