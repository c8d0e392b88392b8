package com.zomato.ui.lib.organisms.snippets.textbutton.type5

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/** A row of up to three buttons sharing the width by [ButtonLayoutData.weights]. */
data class TextButtonSnippetType5Data(
    @Expose @SerializedName("button_layout") val buttonLayoutData: ButtonLayoutData? = null
) : BaseSnippetData(), UniversalRvData {

    data class ButtonLayoutData(
        @Expose @SerializedName("items") val items: List<ButtonData>? = null,
        @Expose @SerializedName("weights") val weights: List<Float>? = null
    ) : Serializable
}
