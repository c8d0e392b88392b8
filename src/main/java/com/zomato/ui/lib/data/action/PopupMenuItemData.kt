/*
 * Describes one popup menu option: its title text and the action to run when it is tapped, read
 * from "title" and "click_action".
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.HasTagData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * The title overrides the one required by HasTagData, so code that only knows HasTagData can still
 * read the option's label.
 */
data class PopupMenuItemData(
    @Expose @SerializedName("title") override val titleData: TextData? = null,
    @Expose @SerializedName("click_action") val actionItemData: ActionItemData? = null
) : BaseTrackingData(), HasTagData {
    /**
     * Prints only the two constructor properties.
     */
    override fun toString() = "PopupMenuItemData(titleData=$titleData, actionItemData=$actionItemData)"
}
