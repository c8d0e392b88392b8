package com.zomato.ui.lib.utils.rv.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/** A row with a title ([textData]) and a font icon ([iconData]). */
data class SimpleTextIconData(
    @Expose
    @SerializedName("title")
    val textData: TextData? = null,
    @Expose
    @SerializedName("icon")
    val iconData: IconData? = null,
) : UniversalRvData, Serializable
