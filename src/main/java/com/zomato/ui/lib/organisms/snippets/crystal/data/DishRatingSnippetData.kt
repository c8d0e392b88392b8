package com.zomato.ui.lib.organisms.snippets.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** A dish the user can rate. */
data class DishRatingSnippetData(
    @Expose @SerializedName("rating") val rating: Int? = null,
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null
) : Serializable
