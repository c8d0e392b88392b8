package com.zomato.ui.lib.utils.rv.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * Multi-button snippet type 1: an optional title over a row of buttons. A tap reports the
 * snippet and the index of the tapped button in [buttonData].
 */
data class ZMultiButtonSnippetType1Data(
    @Expose
    @SerializedName("title")
    val titleData: TextData? = null,
    @Expose
    @SerializedName("buttons")
    val buttonData: List<ButtonData>? = null,
) : BaseSnippetData(), UniversalRvData, Serializable
