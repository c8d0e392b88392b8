package com.library.zomato.ordering.zomatoGiftCards.giftCardClaimFragmentData

import com.zomato.ui.lib.organisms.snippets.inforail.type10.InfoRailDataType10
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.data.action.BlockerData
import java.io.Serializable

/**
 * The gift card claim page: a card image, the card number and pin inputs (their [InputField.format]
 * has an 'X' per digit box and a '-' per separator), the claim button and text below, and an
 * optional blocker. It also comes as a click action, which opens the claim page.
 */
class GiftCardClaimResponseData(
    @Expose @SerializedName("header_title") val headerTitle: String? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("text_field") val textField: InputField? = null,
    @Expose @SerializedName("pin_field") val pinField: InputField? = null,
    @Expose @SerializedName("blocker_data") val blockerData: BlockerData? = null,
    @Expose @SerializedName("expanded_button") val expandedButton: ButtonData? = null,
    @Expose @SerializedName("expanded_title") val expandedTitle: TextData? = null,
    @Expose @SerializedName("bottom_text") val bottomText: TextData? = null,
    @Expose @SerializedName("info_view_data") val infoViewData: InfoRailDataType10? = null
) : BaseTrackingData(), ActionData, Serializable {

    /** One input row: its title, the box layout and the prefilled text. */
    class InputField(
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("format") val format: String? = null,
        @Expose @SerializedName("text") val text: TextData? = null
    ) : Serializable
}
