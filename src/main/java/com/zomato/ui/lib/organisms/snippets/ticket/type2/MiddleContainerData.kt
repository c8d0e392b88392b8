/*
 * Describes the middle section of a type-2 ticket: one image and six optional subtitle slots,
 * which Gson fills from JSON keys of the same names.
 */
package com.zomato.ui.lib.organisms.snippets.ticket.type2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Every field defaults to null, so a response may send any subset of them, and data-class equality
 * compares all seven fields.
 */
data class MiddleContainerData(
    @Expose
    @SerializedName("image")
    val image: ImageData? = null,

    @Expose
    @SerializedName("subtitle1")
    val subtitle1: TextData? = null,

    @Expose
    @SerializedName("subtitle2")
    val subtitle2: TextData? = null,

    @Expose
    @SerializedName("subtitle3")
    val subtitle3: TextData? = null,

    @Expose
    @SerializedName("subtitle4")
    val subtitle4: TextData? = null,

    @Expose
    @SerializedName("subtitle5")
    val subtitle5: TextData? = null,

    @Expose
    @SerializedName("subtitle6")
    val subtitle6: TextData? = null

) : Serializable
