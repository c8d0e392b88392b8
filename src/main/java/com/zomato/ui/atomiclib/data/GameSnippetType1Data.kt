package com.zomato.ui.atomiclib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** A game banner snippet: a title and subtitle on an image, opening the game on tap. */
open class GameSnippetType1Data(
    @SerializedName("title") @Expose
    val titleData: TextData? = null,
    @SerializedName("subtitle") @Expose
    val subtitleData: TextData? = null,
    @SerializedName("image") @Expose
    val imageData: ImageData? = null,
    @SerializedName("click_action") @Expose
    val clickAction: ActionItemData? = null
) : UniversalRvData
