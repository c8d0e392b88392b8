package com.zomato.library.editiontsp.misc.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/** A title drawn on a coloured strip (page banners and footers of the edition screens). */
class EditionTitleBGModel(
    @SerializedName("title") @Expose
    val title: TextData? = null,
    @SerializedName("bg_color") @Expose
    val bgColor: ColorData? = null
) : UniversalRvData, Serializable
