/*
 * Gson model with a nullable title, subtitle and stroke color, read from the JSON keys title,
 * subtitle and stroke_color.
 */
package com.zomato.library.editiontsp.misc.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * The property names differ from the JSON keys, so only the SerializedName strings decide which
 * key fills which field.
 */
data class EditionCreditLimitInfoData(
    @Expose
    @SerializedName("title") val titleData: TextData?,
    @Expose
    @SerializedName("subtitle") val subTitleData: TextData?,
    @Expose
    @SerializedName("stroke_color") val strokeColor: ColorData?
): Serializable
