package com.zomato.ui.lib.organisms.snippets.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Opens the app rating prompt. [actionItem] is a nested action run with it (e.g. a section-visibility
 * update); [actionItems] are further actions, read for their action type.
 */
class OpenAppRatingAction(
    @Expose @SerializedName("action_item") val actionItem: ActionItemData? = null,
    @Expose @SerializedName("action_items") val actionItems: List<ActionItemData>? = null
) : ActionData, Serializable
