package com.zomato.ui.atomiclib.snippets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** A rating shown as a coloured tag: its value as [titleData] with a star [iconData]. */
open class V2TagRatingData : Serializable {
    @SerializedName("bg_color") @Expose
    var bgColor: ColorData? = null

    @SerializedName("title") @Expose
    var titleData: TextData? = null

    @SerializedName("icon") @Expose
    var iconData: IconData? = null
}
