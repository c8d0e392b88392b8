package com.library.zomato.ordering.deprecated.combo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.data.PopupObject
import java.io.Serializable

/**
 * How one slot (customisation group) of a combo is chosen: [onwardText] is the action text shown
 * while this slot is the next to fill, and [errorPopups] the messages shown when the user moves on
 * without a choice or picks a second item for the slot.
 */
class ComboSelectionDetails(
    @Expose @SerializedName("onward_text") val onwardText: String? = null,
    @Expose @SerializedName("error_popups") val errorPopups: ErrorPopups? = null
) : Serializable {

    class ErrorPopups(
        @Expose @SerializedName("no_select") val noSelect: PopupObject? = null,
        @Expose @SerializedName("multi_select") val multiSelect: PopupObject? = null
    ) : Serializable
}
