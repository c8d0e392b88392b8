package com.library.zomato.ordering.searchv14.goldtoggle

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

/** An on/off toggle (such as the gold mode toggle): whether it is on and what switching it does. */
data class ToggleData(
    @SerializedName("is_selected") @Expose
    var isSelected: Boolean? = null,
    @SerializedName("click_action") @Expose
    val clickAction: ActionItemData? = null,
    @SerializedName("id") @Expose
    val id: String? = null,
    /** 1 when the user may not switch this toggle (selecting a whole group leaves it as it is). */
    @SerializedName("is_action_disabled") @Expose
    val isActionDisabled: Int? = null
) : Serializable
