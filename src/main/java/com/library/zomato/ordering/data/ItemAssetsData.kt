package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** Extra assets of a menu item, such as the text describing its last customisation. */
data class ItemAssetsData(
    @Expose
    @SerializedName("customization")
    val customization: Customization? = null
) : Serializable {

    data class Customization(
        @Expose
        @SerializedName("text")
        val customizationText: TextData? = null
    ) : Serializable
}
