package com.zomato.ui.lib.organisms.snippets.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.organisms.snippets.rescards.imagebottomcontainer.ImageTagBottomContainerItem

/** Background of an image, header title, title, top tag and a button. */
data class BGLayoutType3Data(
    @Expose @SerializedName("image") val image: ImageData? = null,
    @Expose @SerializedName("header_title") val headerTitle: TextData? = null,
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("top_tag") val topTag: ImageTagBottomContainerItem? = null,
    @Expose @SerializedName("button") val button: ButtonData? = null
) : BGLayoutData(), HorizontalOverlayModel {
    override fun getButtonData(): ButtonData? = button
}
