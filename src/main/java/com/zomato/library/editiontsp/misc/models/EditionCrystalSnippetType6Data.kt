/*
 * Gson model holding a left image, title, subtitle and right tag. It extends BaseTrackingData and
 * implements BgColorHolder, so it can be passed wherever either type is expected.
 */
package com.zomato.library.editiontsp.misc.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * The JSON key subtitle1, not subtitle, fills subtitleData. titleData and subtitleData override
 * properties declared by a supertype.
 */
data class EditionCrystalSnippetType6Data(
        @Expose @SerializedName("left_image") val leftImage: ImageData?,
        @Expose @SerializedName("title") override val titleData: TextData?,
        @Expose @SerializedName("subtitle1") override val subtitleData: TextData?,
        @Expose @SerializedName("right_tag") val rightTagData: TagData?
): BaseTrackingData(), BgColorHolder
