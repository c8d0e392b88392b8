/*
 * Models the bottom strip of a type-28 snippet: a title, an optional suffix icon and a background
 * color, each null when its JSON key is missing. It is Serializable so it can travel inside
 * serialized snippet data.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type28

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.interfaces.HasTagData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

data class V3Type28BottomContainer(
    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,

    @SerializedName("suffix_icon")
    @Expose
    val suffixIcon: IconData? = null,

    @SerializedName("bg_color")
    @Expose
    val bgColor: ColorData? = null

) : Serializable, HasTagData
