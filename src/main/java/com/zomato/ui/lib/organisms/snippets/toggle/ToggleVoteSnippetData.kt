package com.zomato.ui.lib.organisms.snippets.toggle

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A vote toggle: the left button shows its initial or final look depending on [state]
 * ("initial" / "final"); the right button shows only in the final state.
 */
data class ToggleVoteSnippetData(
    @Expose @SerializedName("state") var state: String? = null,
    @Expose @SerializedName("left_initial_button") val leftInitialButton: ButtonData? = null,
    @Expose @SerializedName("left_final_button") val leftFinalButton: ButtonData? = null,
    @Expose @SerializedName("right_button") val rightButton: ButtonData? = null
) : BaseSnippetData(), UniversalRvData
