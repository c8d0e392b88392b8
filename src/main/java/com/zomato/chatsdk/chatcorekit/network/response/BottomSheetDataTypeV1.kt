package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Content of a bottomSheet action: a sheet with a title, a subtitle and a list of buttons, each
 * running its own chat action. The sheet is shown only when all three are present.
 */
data class BottomSheetDataTypeV1(
    @SerializedName("title")
    @Expose
    val title: TextData? = null,
    @SerializedName("subtitle")
    @Expose
    val subtitle: TextData? = null,
    @SerializedName("buttons")
    @Expose
    val buttons: List<ButtonItem>? = null,
    @SerializedName("bottom_sheet_type")
    @Expose
    val bottomSheetType: String? = null
) : Serializable {

    /** One button of the sheet; it is left out when either part is missing. */
    data class ButtonItem(
        @SerializedName("button")
        @Expose
        val button: ButtonData? = null,
        @SerializedName("action")
        @Expose
        val buttonAction: ChatBaseAction? = null
    ) : Serializable
}
