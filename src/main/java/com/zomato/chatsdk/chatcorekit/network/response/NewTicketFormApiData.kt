package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * The new-ticket form page as the server sends it: the header, the banner above the form, the two
 * footer buttons, the form's sections with their fields, and the popups shown while the ticket is
 * raised or the attachments upload.
 */
data class NewTicketFormApiData(
    @SerializedName("form")
    @Expose
    val form: Form? = null
) : Serializable {

    data class Form(
        @SerializedName("header")
        @Expose
        val headerData: ChatHeaderResponseData? = null,
        @SerializedName("top_expandable_banner")
        @Expose
        val topExpandableBanner: TopExpandableBanner? = null,
        @SerializedName("footer")
        @Expose
        val footer: Footer? = null,
        @SerializedName("forms")
        @Expose
        val forms: List<TicketForm>? = null,
        @SerializedName("submit_popup_config")
        @Expose
        val submitPopupConfig: SubmitPopupConfig? = null
    ) : Serializable

    /** The footer: the left button goes back, the right one raises the ticket. */
    data class Footer(
        @SerializedName("left_button")
        @Expose
        val leftButton: ButtonData? = null,
        @SerializedName("right_button")
        @Expose
        val rightButton: ButtonData? = null
    ) : Serializable

    /** One section of the form: its heading and its fields, in order. */
    data class TicketForm(
        @SerializedName("header_text")
        @Expose
        val headerText: TextData? = null,
        @SerializedName("input_fields")
        @Expose
        val inputFields: List<BaseChatInputField>? = null
    ) : Serializable
}
