package com.zomato.ui.atomiclib.data.radiobutton

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** A radio button row with a text field beside it: its label, whether it [isSelected], and its action. */
open class ZRadioButton2Data(
    @SerializedName("id") @Expose
    val id: String? = null,
    @SerializedName("title") @Expose
    val titleData: TextData? = null,
    @SerializedName("is_selected") @Expose
    var isSelected: Boolean = false,
    @SerializedName("click_action") @Expose
    val clickAction: ActionItemData? = null
) : UniversalRvData
