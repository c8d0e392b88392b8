/*
 * Holds the optional left and right button models of a type 6 snippet's bottom container, read by
 * Gson from left_button and right_button and null when a key is absent.
 */
package com.zomato.ui.lib.organisms.snippets.textbutton.type6

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData

import java.io.Serializable

data class BottomContainer(
    @SerializedName("left_button")
    @Expose
    val leftButtonData: ButtonData? = null,
    @SerializedName("right_button")
    @Expose
    val rightButtonData: ButtonData? = null
) : Serializable
