/*
 * Gson model for one row in OrderHistorySnippetType2Data.items, pairing an image with a title and
 * a subtitle.
 */
package com.zomato.ui.lib.organisms.snippets.orderhistory.type2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * All three keys are optional and stay null when absent. titleData and subtitleData fulfil the
 * BgColorHolder properties, as in the bottom container.
 */
data class OrderHistorySnippetType2Item(
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("title") override val titleData: TextData? = null,
    @SerializedName("subtitle") @Expose override val subtitleData: TextData? = null
) : BgColorHolder, Serializable
