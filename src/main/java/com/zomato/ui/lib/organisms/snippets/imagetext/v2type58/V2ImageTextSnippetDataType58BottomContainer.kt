/*
 * Describes the lower part of the card as JSON-mapped title, subtitle and button data, with title
 * and subtitle exposed through the shared title/subtitle interface.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type58

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.HasTagData
import com.zomato.ui.atomiclib.data.interfaces.HasTitleSubtitleData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * The JSON key "subtitle1", not "subtitle", fills subtitleData, so a payload using the plain key
 * leaves it null.
 */
data class V2ImageTextSnippetDataType58BottomContainer(
    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,

    @SerializedName("subtitle1")
    @Expose
    override val subtitleData: TextData? = null,

    @SerializedName("bottom_button")
    @Expose
    val buttonData: ButtonData? = null,
) : Serializable, HasTagData, HasTitleSubtitleData
