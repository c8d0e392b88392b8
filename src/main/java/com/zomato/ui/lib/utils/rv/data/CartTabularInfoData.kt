package com.zomato.ui.lib.utils.rv.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/** A cart row of information (title on top, details under it), e.g. special instructions; a tap runs its [clickAction]. */
data class CartTabularInfoData(
    @SerializedName("title") @Expose
    val title: TextData? = null,
    @SerializedName("subtitle") @Expose
    val subtitle: TextData? = null,
    @SerializedName("button") @Expose
    val button: ButtonData? = null,
    @SerializedName("click_action") @Expose
    val clickAction: ActionItemData? = null
) : UniversalRvData, Serializable
