package com.zomato.ui.lib.organisms.snippets.imagetext.v2type15

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import java.io.Serializable

/**
 * The images a snippet cycles through. [animationCurrentImagePosition] is the one shown now (null
 * before the first) and [animationPlayedCurrentCount] how many changes have run; both are kept on
 * the device, not read from the server.
 */
class V2ImageTextSnippetDataType15ImageContainerData(
    @Expose @SerializedName("images") val images: List<ImageData>? = null
) : Serializable {
    var animationPlayedCurrentCount: Int = 0
    var animationCurrentImagePosition: Int? = null
}
