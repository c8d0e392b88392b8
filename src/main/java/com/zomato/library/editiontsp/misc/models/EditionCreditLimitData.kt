package com.zomato.library.editiontsp.misc.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import java.io.Serializable

/** The credit limit part of the edition card snippet; tapping its image runs the image's click action. */
data class EditionCreditLimitData(
    @SerializedName("image")
    @Expose
    val imageData: ImageData? = null
) : Serializable {
    /** The spacing of the credit limit row when it is shown in a form. */
    var layoutConfigData: LayoutConfigData? = null
}
