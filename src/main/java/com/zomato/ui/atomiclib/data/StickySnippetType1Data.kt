package com.zomato.ui.atomiclib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** A strip that stays at the top of a list: a title and subtitle with an image and a button. */
open class StickySnippetType1Data(
    @SerializedName("title") @Expose
    val titleData: TextData? = null,
    @SerializedName("subtitle") @Expose
    val subtitleData: TextData? = null,
    @SerializedName("image") @Expose
    val imageData: ImageData? = null,
    @SerializedName("button") @Expose
    val buttonData: ButtonData? = null,
    @SerializedName("click_action") @Expose
    val clickAction: ActionItemData? = null,
    @SerializedName("bg_color") @Expose
    var bgColor: ColorData? = null,
    @SerializedName("container_1") @Expose
    val container1: Container? = null,
    @SerializedName("container_2") @Expose
    val container2: Container? = null
) : UniversalRvData {

    /** One half of the strip: its title, subtitle and round image. */
    data class Container(
        @SerializedName("title") @Expose
        val title: TextData? = null,
        @SerializedName("subtitle") @Expose
        val subtitle: TextData? = null,
        @SerializedName("image") @Expose
        val imageData: ImageData? = null
    ) : java.io.Serializable
}
