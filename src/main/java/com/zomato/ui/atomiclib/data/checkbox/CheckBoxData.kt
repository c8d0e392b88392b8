package com.zomato.ui.atomiclib.data.checkbox

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** A checkbox: whether it [isChecked], its label and the action run when it is toggled. */
data class CheckBoxData(
    @SerializedName("id") @Expose
    val id: String? = null,
    @SerializedName("is_checked") @Expose
    var isChecked: Boolean? = null,
    @SerializedName("title") @Expose
    val titleData: TextData? = null,
    @SerializedName("click_action") @Expose
    val clickActionData: ActionItemData? = null,
    @SerializedName("action_ids") @Expose
    val actionIds: ActionIds? = null
) : Serializable {

    /** The action id sent when the box is checked and the one sent when it is unchecked. */
    data class ActionIds(
        @SerializedName("checked") @Expose
        val checked: String? = null,
        @SerializedName("unchecked") @Expose
        val unchecked: String? = null
    ) : Serializable
}
