package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type5

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.io.Serializable

/** The row of buttons at the bottom of a multiline text snippet, shown side by side. */
data class MultilineBottomButtonsContainer(
    @Expose @SerializedName("buttons") val buttons: List<ButtonData>? = null,
) : Serializable
