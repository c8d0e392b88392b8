/*
 * Holds the content of one card section: an image plus a title and two subtitles, each optional
 * and each read from its own JSON key.
 */
package com.zomato.library.editiontsp.dashboard.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.GradientColorDataHolder
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

/**
 * No parameter has a default, so Kotlin callers must pass all four, even as null. The three text
 * properties override GradientColorDataHolder members.
 */
data class EditionDashboardCardSectionModel constructor(
    @SerializedName("image")
    @Expose
    val imageData: ImageData?,
    @SerializedName("title")
    @Expose
    override val titleData: TextData?,
    @SerializedName("subtitle1")
    @Expose
    override val subtitleData: TextData?,
    @SerializedName("subtitle2")
    @Expose
    override val subtitle2Data: TextData?,
) : GradientColorDataHolder, Serializable
