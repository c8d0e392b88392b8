package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

/**
 * Action data that opens the generic form bottom sheet (GenericFormBottomSheet), handed to it as
 * its init model. The sheet shows [header] on top; a missing header hides the header row.
 */
class GenericFormBottomSheetData(
    @Expose
    @SerializedName("header")
    val header: Header? = null
) : ActionData, Serializable {

    /**
     * Header row of the sheet: its title (a default title is shown without one), subtitle and
     * the icon of its back button.
     */
    class Header(
        @Expose
        @SerializedName("title")
        val title: String? = null,
        @Expose
        @SerializedName("subtitle")
        val subtitle: String? = null,
        @Expose
        @SerializedName("left_icon")
        val leftIcon: IconData? = null
    ) : Serializable

    /**
     * Response of the sheet's submit call. The submit succeeded when [isSuccess] is true or a
     * [successAction] is sent; the action to run then is successAction, or the last of
     * [successActionList]. Otherwise [failureAction] runs.
     */
    class SubmitResponseData(
        @Expose
        @SerializedName("is_success")
        val isSuccess: Boolean = false,
        @Expose
        @SerializedName("success_action")
        val successAction: ActionItemData? = null,
        @Expose
        @SerializedName("success_action_list")
        val successActionList: List<ActionItemData>? = null,
        @Expose
        @SerializedName("failure_action")
        val failureAction: ActionItemData? = null
    ) : Serializable
}
