package com.library.zomato.ordering.preferences.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * The user's food preference options (the onboarding preference sheet): the sheet's [header], the
 * option snippets in order and the [bottomButton] that saves the choice.
 */
class UserPreferenceOptionsData : Serializable {

    @SerializedName("header")
    @Expose
    val header: TextData? = null

    @SerializedName("results")
    @Expose
    val snippets: List<SnippetResponseData>? = null

    @SerializedName("bottom_button")
    @Expose
    val bottomButton: ButtonData? = null

    /** Response of the preference call. */
    class Container : Serializable {

        @SerializedName("response")
        @Expose
        val response: UserPreferenceOptionsData? = null
    }
}
