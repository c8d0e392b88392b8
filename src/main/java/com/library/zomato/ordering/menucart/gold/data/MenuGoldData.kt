package com.library.zomato.ordering.menucart.gold.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * The gold (membership) offer of a restaurant's menu: one [OrderGoldStateData] per unlock state,
 * the largest discount and the minimum order for it, and texts. [saltDiscountTextData] holds "@@"
 * for the other discount's amount, shown when that discount beats gold.
 */
class MenuGoldData(
    @Expose @SerializedName("states") val states: ArrayList<OrderGoldStateData>? = null,
    @Expose @SerializedName("max_discount") val maxDiscount: Double? = null,
    @Expose @SerializedName("min_order_value") val minOrderValue: Double? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("ui_config") val goldUiConfig: GoldUiConfig? = null,
    @Expose @SerializedName("salt_discount_text") val saltDiscountTextData: TextData? = null
) : Serializable {

    /** Texts for the gold states; "var1" in the unlock messages is the amount still to add. */
    class GoldUiConfig(
        @Expose @SerializedName("order_unlock_message") val orderUnlockMessage: TextData? = null,
        @Expose @SerializedName("order_unlock_completed_message") val orderUnlockCompletedMessage: TextData? = null,
        @Expose @SerializedName("order_gold_unlock_message") val orderGoldUnlockMessage: TextData? = null,
        @Expose @SerializedName("order_sdk_gold_unlocking_title") val orderSdkGoldUnlockingTitle: TextData? = null,
        @Expose @SerializedName("cancel_dialog_gold_text") val cancelDialogGoldText: TextData? = null
    ) : Serializable
}
