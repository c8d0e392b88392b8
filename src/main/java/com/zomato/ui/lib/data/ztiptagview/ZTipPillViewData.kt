package com.zomato.ui.lib.data.ztiptagview

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * One tip pill: the amount text in [currency] (its value [amount], [isSelected] for the pill
 * picked now), an optional image and bottom tag, and for the
 * "other amount" pill a text field with the allowed limits. [mostTippedAmount] is the amount most
 * users tip, set once known.
 */
data class ZTipPillViewData(
    @Expose @SerializedName("text") val text: String = "",
    @Expose @SerializedName("currency") val currency: String? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("bottom_container") val bottomContainer: BottomContainer? = null,
    @Expose @SerializedName("textfield") val textfield: TextFieldData? = null,
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null,
    @Expose @SerializedName("amount") val amount: Double? = null,
    @Expose @SerializedName("is_selected") var isSelected: Boolean? = null
) : UniversalRvData, Serializable {

    var mostTippedAmount: Double? = null
        private set

    fun setMostTippedAmount(amount: Double?) {
        mostTippedAmount = amount
    }

    /** The tag under the pill. */
    data class BottomContainer(
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null
    ) : Serializable

    /** The field in which the user types another amount, within the limits ([errorText] when outside them). */
    data class TextFieldData(
        @Expose @SerializedName("input_type") val inputType: String? = null,
        @Expose @SerializedName("max_length") val maxLength: Int? = null,
        @Expose @SerializedName("min_tip_limit") val minTipLimit: Int? = null,
        @Expose @SerializedName("max_tip_limit") val maxTipLimit: Int? = null,
        @Expose @SerializedName("min_tip_limit_data") val minTipLimitData: LimitData? = null,
        @Expose @SerializedName("max_tip_limit_data") val maxTipLimitData: LimitData? = null,
        @Expose @SerializedName("right_button") val rightButton: RightButtonData? = null,
        @Expose @SerializedName("error_text") val errorText: TextData? = null,
        var visible: Boolean = false
    ) : Serializable

    /**
     * The field's button: it adds the typed amount ([text]), or, while the field is empty, it
     * closes the field and reads [dismissText].
     */
    class RightButtonData : ButtonData() {
        @Expose @SerializedName("dismiss_text")
        var dismissText: String? = null

        var isDismiss: Boolean = false
            private set

        fun setDismiss(dismiss: Boolean) {
            isDismiss = dismiss
        }
    }

    /** A tip limit, with the error shown when the typed amount crosses it. */
    data class LimitData(
        @Expose @SerializedName("amount") val amount: Int? = null,
        @Expose @SerializedName("error_text") val errorText: TextData? = null
    ) : Serializable
}
