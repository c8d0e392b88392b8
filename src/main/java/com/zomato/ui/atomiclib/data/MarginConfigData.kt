package com.zomato.ui.atomiclib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Margins in dp the server sets on a view; a missing side keeps the view's own margin. */
data class MarginConfigData(
    @SerializedName("margin_start") @Expose
    val marginStart: Int? = null,
    @SerializedName("margin_top") @Expose
    val marginTop: Int? = null,
    @SerializedName("margin_end") @Expose
    val marginEnd: Int? = null,
    @SerializedName("margin_bottom") @Expose
    val marginBottom: Int? = null
) : Serializable
