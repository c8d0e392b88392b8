package com.library.zomato.ordering.healthy.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.models.MenuCartInitModel
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Opens a healthy meal's customisation sheet: the meal ([item]), the restaurant card shown in the
 * sheet's header ([resCardData]) and the menu the sheet leads to ([menuCartModel]).
 */
data class NextPageDataHealthy(
    @Expose @SerializedName("menu_cart_model")
    val menuCartModel: MenuCartInitModel,
    @Expose @SerializedName("res_card_data")
    val resCardData: UniversalRvData? = null,
    @Expose @SerializedName("item")
    val item: ZMenuItem? = null
) : ActionData
