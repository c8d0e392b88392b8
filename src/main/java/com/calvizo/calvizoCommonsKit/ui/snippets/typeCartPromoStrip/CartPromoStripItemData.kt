/*
 * Describes the contents of a promo strip as Gson reads it from JSON, mapping each field from the
 * key named beside it. It is Serializable and supplies the click action.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeCartPromoStrip

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData

import java.io.Serializable

/**
 * The state string steers the renderer: "invalid" or "applied" turns the button text red and can
 * send a coupon event, while any other value or null keeps the text grey. The subtitle is read
 * from the subtitle1 key.
 */
data class CartPromoStripItemData(
    @SerializedName("title") @Expose val title: ZTextData? = null,
    @SerializedName("subtitle1") @Expose val subtitle: ZTextData? = null,
    @SerializedName("right_tag") @Expose val rightTag: TagData? = null,
    @SerializedName("left_icon") @Expose val leftIcon: ZIconData? = null,
    @SerializedName("button") @Expose val button: ButtonData? = null,
    @SerializedName("state") @Expose val state: String?=null,
    @SerializedName("click_action") @Expose override val clickAction: ActionItemData? = null
) : Serializable, ClickActionProvider
