/*
 * Holds the content that InstaShareObjectView.setShareData draws: four optional images and three
 * optional text blocks. Each is read from the JSON key named in its @SerializedName, and @Expose
 * lets Gson include it.
 */
package com.zomato.ui.lib.organisms.snippets.instagramShare

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionItemProvider
import com.zomato.ui.atomiclib.data.interfaces.GradientColorDataHolder
import com.zomato.ui.atomiclib.data.interfaces.HasTagData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData

/**
 * Every property defaults to null, so a payload that lacks any key still parses. imageData,
 * titleData, subtitleData and subtitle2Data override members declared by the supertypes.
 */
data class InstaShareObjectData(

    @SerializedName("bg_image")
    @Expose
    val bgImage: ImageData? = null,

    @SerializedName("header_image")
    @Expose
    val headerImage: ImageData? = null,

    @SerializedName("image")
    @Expose
    override val imageData: ImageData? = null,

    @SerializedName("sticker_image")
    @Expose
    val stickerImage: ImageData? = null,

    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,

    @SerializedName("subtitle1")
    @Expose
    override val subtitleData: TextData? = null,

    @SerializedName("subtitle2")
    @Expose
    override val subtitle2Data: TextData? = null

) : BaseSnippetData(), HasTagData, GradientColorDataHolder, ActionItemProvider
