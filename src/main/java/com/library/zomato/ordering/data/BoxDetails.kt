package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** Texts of a box combo item's customisation sheet, and the error shown when too many picks are made. */
data class BoxDetails(
    @SerializedName("title") @Expose
    val title: TextData? = null,
    @SerializedName("subtitle") @Expose
    val subTitle: TextData? = null,
    @SerializedName("max_selected_error_text") @Expose
    val maxSelectedErrorText: TextData? = null
) : Serializable
