package com.application.zomato.zomatoPayV3.data

import com.google.gson.annotations.Expose as a
import com.google.gson.annotations.SerializedName as c

import java.io.Serializable

/**
 * Unlike animateInputView, shouldDisableTimer is nullable, so callers must handle null separately
 * from false.
 */
data class ZPayV3AnimationActionData(
    @a
    @c("animate_input_view")
    val animateInputView: Boolean,
    @a
    @c("postback_params")
    val postBackParams: String?,
    @a
    @c("disable_timer")
    val shouldDisableTimer: Boolean?
) : Serializable
