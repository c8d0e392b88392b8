package com.zomato.ui.lib.organisms.snippets.textbutton

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import java.io.Serializable

/** A text button snippet: one full-width text button. */
data class TextButtonSnippet(
    @Expose
    @SerializedName("button")
    val buttonData: ButtonData? = null,
) : BaseSnippetData(), Serializable
