package com.zomato.ui.atomiclib.data.radiobutton

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A radio button row of a list: its label, whether it [isSelected], the group it belongs to
 * ([radioGroupID]) and the action run when it is picked.
 */
open class ZRadioButtonData(
    @SerializedName("id") @Expose
    override val id: String? = null,
    @SerializedName("title") @Expose
    val titleData: TextData? = null,
    @SerializedName("is_selected") @Expose
    var isSelected: Boolean = false,
    @SerializedName("radio_group_id") @Expose
    val radioGroupID: String? = null,
    @SerializedName("click_action") @Expose
    val clickAction: ActionItemData? = null,
    @SerializedName("is_default_selected") @Expose
    val isDefaultSelected: Boolean? = null
) : UniversalRvData, RadioButtonIdentity {

    /** The server's data of this button; a plain row is its own data, matched by its [id]. */
    open val radioButtonData: RadioButtonIdentity?
        get() = this
}
