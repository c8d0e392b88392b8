package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/** Colours of a menu section header; [separatorColor] is the line drawn under it. */
data class SectionHeaderColorConfig(
    @SerializedName("separator_color") @Expose
    val separatorColor: ColorData? = null
) : Serializable
