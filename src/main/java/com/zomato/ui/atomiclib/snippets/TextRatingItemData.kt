package com.zomato.ui.atomiclib.snippets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** A rating shown as plain text. */
data class TextRatingItemData(
    @SerializedName("title") @Expose
    val titleData: TextData? = null
) : Serializable
