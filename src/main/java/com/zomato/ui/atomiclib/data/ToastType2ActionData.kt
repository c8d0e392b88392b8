package com.zomato.ui.atomiclib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

/** An action that shows a toast with a title, subtitle, image and a button, for [duration] ms (or [ttl]). */
data class ToastType2ActionData(
    @SerializedName("title") @Expose
    val title: TextData? = null,
    @SerializedName("subtitle") @Expose
    val subtitle: TextData? = null,
    @SerializedName("image") @Expose
    val image: ImageData? = null,
    @SerializedName("button") @Expose
    val button: ButtonData? = null,
    @SerializedName("bg_color") @Expose
    val bgColor: ColorData? = null,
    @SerializedName("duration") @Expose
    val duration: Long? = null,
    /** Where the toast shows: 0 in a dialog over the screen, else inline at the top of the page. */
    @SerializedName("context") @Expose
    val context: Int? = null,
    /** How long the toast stays: milliseconds, or seconds with an "s" suffix; "indefinite" keeps it. */
    @SerializedName("ttl") @Expose
    val ttl: String? = null
) : ActionData
