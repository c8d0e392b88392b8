/*
 * Holds one item of an edition card box, filled by Gson from the JSON keys "title", "subtitle" and
 * "button"; every field is nullable, so a missing key leaves it null.
 */
package com.zomato.library.editiontsp.dashboard.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

/**
 * Serializable lets items go through Java serialization.
 */
data class EditionCardBoxItemModel(
    @SerializedName("subtitle")
    @Expose
    override val subtitleData: TextData?,
    @SerializedName("title")
    @Expose
    override val titleData: TextData?,
    @SerializedName("button")
    @Expose
    val buttonData: ButtonData?
) : BgColorHolder, Serializable
