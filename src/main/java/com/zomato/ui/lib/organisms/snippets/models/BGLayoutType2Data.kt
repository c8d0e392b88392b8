package com.zomato.ui.lib.organisms.snippets.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData

/** Background of one image; [imageWidth] is set when the list works it out from its items. */
data class BGLayoutType2Data(
    @Expose @SerializedName("image") val image: ImageData? = null,
    var imageWidth: Int = Integer.MIN_VALUE
) : BGLayoutData()
