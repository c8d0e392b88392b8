package com.application.zomato.bookmarks.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * Opens the sheet that saves a new collection: its title and subtitle, the name field, the "private"
 * switch, the snippets under them, and the save button. [postbackParams] go with the save call;
 * [successAction] runs once the collection is saved and [dismissAction] when the sheet is closed.
 */
class SaveBookmarkCollectionModalData(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
    @Expose @SerializedName("text_field") val textInputField: TextInputField? = null,
    @Expose @SerializedName("private_toggle") val privateToggle: PrivateToggle? = null,
    @Expose @SerializedName("bottom_snippets") val bottomSnippets: List<SnippetResponseData>? = null,
    @Expose @SerializedName("button") val button: ButtonData? = null,
    @Expose @SerializedName("postback_params") val postbackParams: String? = null,
    @Expose @SerializedName("success_action") val successAction: ActionItemData? = null,
    @Expose @SerializedName("dismiss_action") val dismissAction: ActionItemData? = null
) : ActionData {

    /** The "private collection" switch: its texts and whether it starts on. */
    class PrivateToggle(
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
        @Expose @SerializedName("is_selected") val isSelected: Boolean? = null
    ) : Serializable
}
