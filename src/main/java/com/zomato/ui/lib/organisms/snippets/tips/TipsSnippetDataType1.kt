package com.zomato.ui.lib.organisms.snippets.tips

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IdentificationData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import java.io.Serializable

/**
 * The tips snippet as it comes from the server: titles, the tip pills, a right container with a
 * button, a "save tip" checkbox, and the looks of the selected and unselected states.
 */
data class TipsSnippetDataType1(
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("subtitle2") val subtitle2Data: TextData? = null,
    @Expose @SerializedName("pill_buttons") val pillButtons: List<ZTipPillViewData>? = null,
    @Expose @SerializedName("right_container") val rightContainer: RightContainer? = null,
    @Expose @SerializedName("save_tip_checkbox") val tipCheckBoxData: SaveTipCheckBox? = null,
    @Expose @SerializedName("states") val states: List<StateConfig>? = null,
    @Expose @SerializedName("disable_deselect") val disableDeselect: Boolean? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("identification_data") val identificationData: IdentificationData? = null,
    @Expose @SerializedName("top_radius") val topRadius: Float? = null,
    @Expose @SerializedName("bottom_radius") val bottomRadius: Float? = null
) : Serializable {

    data class RightContainer(
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("button") val buttonData: ButtonData? = null
    ) : Serializable

    /** The "save this tip for later" checkbox; its state changes as the user taps it. */
    data class SaveTipCheckBox(
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("is_checked") private var isChecked: Boolean? = null,
        @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null
    ) : Serializable {
        /** Whether the box is ticked now; unset counts as not ticked. */
        val checked: Boolean
            get() = isChecked == true

        fun setChecked(checked: Boolean) {
            isChecked = checked
        }
    }

    /** How the snippet looks while a tip is selected and while none is. */
    data class StateConfig(
        @Expose @SerializedName("selected") val selected: States? = null,
        @Expose @SerializedName("unselected") val unselected: States? = null
    ) : Serializable

    data class States(
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null
    ) : Serializable
}
