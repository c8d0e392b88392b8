package com.zomato.ui.lib.organisms.snippets.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** Background of lines of text, the last of them optionally followed by a clickable button text. */
data class BGLayoutType1Data(
    @Expose @SerializedName("text_lines") val textLines: List<TextLine>? = null,
    @Expose @SerializedName("button") val button: ButtonData? = null
) : BGLayoutData() {
    data class TextLine(
        @Expose @SerializedName("text") val textData: TextData? = null
    ) : Serializable
}
