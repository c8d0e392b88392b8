package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.data.social.SocialButton
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** The walkthrough shown over a dish the first time its like and share buttons appear. */
data class SocialOnBoardingAnimation(
    @Expose @SerializedName("items") val items: List<Item?>? = null,
    @Expose @SerializedName("button") val button: ButtonData? = null
) : Serializable {

    /** One card of the walkthrough, pointing at the button with [leftIcon]. */
    data class Item(
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
        @Expose @SerializedName("left_icon") val leftIcon: SocialButton? = null
    ) : Serializable
}
