package com.library.zomato.ordering.home.data

import android.content.Context
import android.os.Bundle
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.menucart.models.MenuCartInitModel
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * The add action of a dish found by the dish search: the restaurant [resId] and dish [itemId] it
 * adds. A customisable dish opens the customisation sheet (which keeps this model); any other
 * opens the restaurant's menu at the dish. [addButtonClickAction], when sent, replaces opening
 * the menu from the customisation sheet's add button.
 */
data class DishSearchCartDataModel(
    @Expose @SerializedName("res_id")
    val resId: Int? = null,
    @Expose @SerializedName("item_id")
    val itemId: String? = null,
    @Expose @SerializedName("is_customizable")
    val isCustomizable: Boolean? = null,
    @Expose @SerializedName("add_button_click_action")
    val addButtonClickAction: ActionItemData? = null
) : ActionData {

    /** The extras that open the restaurant's menu scrolled to this dish ("init_model"). */
    fun getMenuCartBundle(context: Context?): Bundle = Bundle().apply {
        putSerializable(
            "init_model",
            MenuCartInitModel(
                resId = resId ?: 0,
                interactionSource = "dish_search",
                scrollItemId = itemId
            )
        )
    }
}
