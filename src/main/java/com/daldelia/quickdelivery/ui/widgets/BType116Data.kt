package com.daldelia.quickdelivery.ui.widgets

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * Data of the cart's promo strip widget (type 116), under the keys of the strip's row
 * (CartPromoStripItemData): its title and subtitle, the tag on its right, the icon on its left,
 * its button, the coupon's state ("applied", "invalid"...) and the strip's click action.
 */
class BType116Data(
    @SerializedName("title") @Expose
    val title: TextData? = null,
    @SerializedName("subtitle1") @Expose
    val subtitle: TextData? = null,
    @SerializedName("right_tag") @Expose
    val rightTag: TagData? = null,
    @SerializedName("left_icon") @Expose
    val leftIcon: IconData? = null,
    @SerializedName("button") @Expose
    val button: ButtonData? = null,
    @SerializedName("state") @Expose
    val state: String? = null,
    @SerializedName("click_action") @Expose
    val clickAction: ActionItemData? = null
) : BaseWidgetData()
