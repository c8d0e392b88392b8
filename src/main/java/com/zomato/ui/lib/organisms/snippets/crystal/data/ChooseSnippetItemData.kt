package com.zomato.ui.lib.organisms.snippets.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** One option of a choose-one snippet; [groupIdentifer] names the group it belongs to. */
data class ChooseSnippetItemData(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null,
    /** Whether the option comes chosen; the last checked option of a snippet is the selection. */
    @Expose @SerializedName("is_checked") var isChecked: Boolean? = null,
    var groupIdentifer: String? = null
) : Serializable
