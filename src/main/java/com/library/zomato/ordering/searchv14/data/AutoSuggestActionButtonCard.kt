package com.library.zomato.ordering.searchv14.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * The auto-suggest card of type "autosuggest_action_button_card": a row holding one action button
 * (its holder is AutoSuggestButtonCardViewHolder, which hands a tap on [buttonData] to its
 * interaction). It goes into the list as it is.
 */
data class AutoSuggestActionButtonCard(
    @Expose @SerializedName("button") val buttonData: ButtonData? = null
) : UniversalRvData, Serializable
