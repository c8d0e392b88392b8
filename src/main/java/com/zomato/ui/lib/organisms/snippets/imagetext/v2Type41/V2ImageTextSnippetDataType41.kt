/*
 * Holds the server payload for an image-text snippet, which Gson maps through the serialized
 * names: a title, a background image read from "bg_image" and an optional right-side image, each
 * null by default.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2Type41

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.HasTagData
import com.zomato.ui.atomiclib.data.interfaces.ActionItemProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper

/**
 * titleData and imageData override members of the inherited snippet interfaces, while rightImage
 * belongs only to this type.
 */
data class V2ImageTextSnippetDataType41(
        @SerializedName("title")
    @Expose
        override val titleData: TextData? = null,

        @SerializedName("bg_image")
    @Expose
        override var imageData: ImageData? = null,

        @SerializedName("right_image")
    @Expose
        var rightImage: ImageData? = null
) : BaseSnippetData(),UniversalRvData,ActionItemProvider,HasTagData,RvItemHelper
