/*
 * Holds one info rail item as parsed by Gson: image, title, background and border colours, an
 * optional toggle button and the click actions. It is the item type that InfoRailType4ViewRenderer
 * matches by class, and the data InfoRailType4View.setData styles itself from. As a
 * ToggleButtonLookup it also serves as a payload that hands its toggle back to the renderer.
 * equals and hashCode are written out by hand over the seven constructor fields.
 */
package com.zomato.ui.lib.organisms.snippets.inforail.type4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionItemProvider
import com.zomato.ui.atomiclib.data.interfaces.HasTagData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.rescards.ToggleButtonLookup

/**
 * Only bgColor is a var, so it can be reassigned after parsing. toggleButton defaults to null when
 * the key is missing, and with no toggle the view treats the rail as a plain clickable item.
 */
data class InfoRailType4Data(
    @Expose @SerializedName("image") override val imageData: ImageData?,
    @Expose @SerializedName("title") override val titleData: TextData?,
    @Expose @SerializedName("bg_color") var bgColor: ColorData?,
    @Expose @SerializedName("border_color") val borderColor: ColorData?,
    @Expose @SerializedName("toggle_button") val toggleButton: ToggleButtonData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData?,
    @Expose @SerializedName("secondary_click_actions") override val secondaryClickActions: List<ActionItemData>?
) : InteractiveBaseSnippetData(), ActionItemProvider, HasTagData, UniversalRvData, RvItemHelper, ToggleButtonLookup {

    /**
     * buttonId is ignored because the item holds at most one toggle, so every id, including the
     * null the renderer passes, returns that toggle or null.
     */
    override fun getToggleButton(buttonId: String?): ToggleButtonData? = toggleButton

    override fun toString(): String {
        return "InfoRailType4Data(imageData=$imageData, titleData=$titleData, bgColor=$bgColor, " +
                "borderColor=$borderColor, toggleButton=$toggleButton, clickAction=$clickAction, " +
                "secondaryClickActions=$secondaryClickActions)"
    }

    /**
     * Two items are equal only when all seven constructor fields are equal by their own equals; no
     * state declared in the supertypes takes part in the comparison.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InfoRailType4Data) return false
return imageData == other.imageData && titleData == other.titleData && bgColor == other.bgColor && borderColor == other.borderColor && toggleButton == other.toggleButton && clickAction == other.clickAction && secondaryClickActions == other.secondaryClickActions
    }

    /**
     * Folds the same seven fields as equals, in the same order, with the usual multiply-by-31
     * chain, so equal items hash alike; a null field adds 0 through Kotlin's null-safe hashCode.
     */
    override fun hashCode(): Int {
        return (((((imageData.hashCode() * 31 +
                titleData.hashCode()) * 31 +
                bgColor.hashCode()) * 31 +
                borderColor.hashCode()) * 31 +
                toggleButton.hashCode()) * 31 +
                clickAction.hashCode()) * 31 +
                secondaryClickActions.hashCode()
    }
}
