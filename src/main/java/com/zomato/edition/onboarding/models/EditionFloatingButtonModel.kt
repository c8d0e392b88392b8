package com.zomato.edition.onboarding.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

/** The floating button of the onboarding page: its text, its icon (an icon font code), its background and border colours, and what a tap does. */
class EditionFloatingButtonModel(
    @SerializedName("text") @Expose
    val text: String? = null,
    @SerializedName("icon_code") @Expose
    val iconCode: String? = null,
    @SerializedName("click_action") @Expose
    val clickAction: ActionItemData? = null,
    @SerializedName("bg_color") @Expose
    val color: ColorData? = null,
    @SerializedName("border") @Expose
    val borderList: Border? = null
) : Serializable
