package com.zomato.ui.lib.utils.rv.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Multi-button snippet type 1: an optional title over a row of buttons. Open so a page can parse
 * extra buttons of its own next to these.
 */
open class MultiButtonSnippetType1Data : BaseSnippetData(), UniversalRvData {
    @Expose
    @SerializedName("title")
    var titleData: TextData? = null

    @Expose
    @SerializedName("buttons")
    var buttonList: List<ButtonData>? = null
}
