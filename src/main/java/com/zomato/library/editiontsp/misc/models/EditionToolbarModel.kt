package com.zomato.library.editiontsp.misc.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** The toolbar of an edition page as the server sends it; [ZEditionToolbarModel] is what the view binds. */
class EditionToolbarModel(
    @SerializedName("left_action") @Expose
    val leftAction: IconData? = null,
    @SerializedName("title") @Expose
    val title: TextData? = null,
    @SerializedName("right_buttons") @Expose
    val rightButtons: List<EditionButtonData>? = null,
    @SerializedName("bg_color") @Expose
    val bgColor: ColorData? = null
) : Serializable
