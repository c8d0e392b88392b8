/*
 * Holds the server fields of an audio snippet shown in a list. Gson fills each property from the
 * snake_case key named in its @SerializedName, and because every property is nullable, an absent
 * key leaves it null. Through its supertypes it serves as list item data and as a source of a
 * click action.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v2.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class LocationAudioData(
    @SerializedName("upload_url") @Expose var uploadUrl: String? = null,
    @SerializedName("display_url") @Expose var displayUrl: String? = null,
    @SerializedName("title") @Expose val title: TextData? = null,
    @SerializedName("subtitle1") @Expose val subtitle1: TextData? = null,
    @SerializedName("subtitle2") @Expose val subtitle2: TextData? = null,
    @SerializedName("subtitle3") @Expose val subtitle3: TextData? = null,
    @SerializedName("border_color") @Expose val borderColor: ColorData? = null,
    @SerializedName("icon_button") @Expose val iconButton: ButtonData? = null,
    @SerializedName("is_editable") @Expose val isEditable: Boolean? = null,
    @SerializedName("click_action") @Expose override val clickAction: ActionItemData? = null,
    @SerializedName("record_error_action") @Expose val recordErrorAction: ActionItemData? = null
) : BaseSnippetData(),
    UniversalRvData,
    ClickActionProvider {
    /**
     * Overriding toString stops the data class from generating one, so any new constructor
     * property appears here only if it is added by hand.
     */
    override fun toString(): String {
        return "LocationAudioData(uploadUrl=$uploadUrl, displayUrl=$displayUrl, title=$title, subtitle1=$subtitle1, subtitle2=$subtitle2, subtitle3=$subtitle3, borderColor=$borderColor, iconButton=$iconButton, isEditable=$isEditable, clickAction=$clickAction, recordErrorAction=$recordErrorAction)"
    }
}
