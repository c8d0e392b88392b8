package com.zomato.ui.lib.organisms.snippets.imagetext.v2type78

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.stepper.StepperData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Compact item card: image with a tag image, title, price lines (subtitle, subtitle2), description
 * (subtitle4), quantity text (subtitle5) and a stepper. When the server sends it as a template only
 * the styles (colour, font, aspect ratio) are used and the texts are filled in by the app.
 * [unavailableData] is the item shown in place of this card when it cannot be used.
 */
data class V2ImageTextSnippetDataType78(
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("tag_image") val imageTagData: ImageData? = null,
    @Expose @SerializedName("subtitle2") val subtitle2Data: TextData? = null,
    @Expose @SerializedName("subtitle4") val subtitle4Data: TextData? = null,
    @Expose @SerializedName("subtitle5") val subtitle5Data: TextData? = null,
    @Expose @SerializedName("stepper") val stepperData: StepperData? = null,
    @Expose @SerializedName("id") val id: String? = null,
    val unavailableData: UniversalRvData? = null,
    var quantity: Int = 0,
) : BaseSnippetData(), UniversalRvData
