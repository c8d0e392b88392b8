/*
 * Holds one parsed menu response: each property is bound to its JSON key through @SerializedName,
 * and @Expose keeps it when Gson is set to skip unannotated fields. Nested menus, modifier groups,
 * tags, cards and chef info are read into their own model types, while menu_session_context_params
 * stays a raw string.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.menucart.rv.data.SuperHitCardData
import com.library.zomato.ordering.menucart.rv.data.itemscard.ItemsCardData
import com.library.zomato.ordering.restaurant.data.CookInfoData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.lib.data.tab.SearchBarData

import java.io.Serializable
import java.util.ArrayList

/**
 * Every property is nullable and defaults to null, so a key absent from the JSON leaves it null;
 * Java serialization needs each non-null nested value to be Serializable too.
 */
data class MenuDataV2(
    @Expose @SerializedName("menus") val menuCategories: ArrayList<ZMenu.Container>? = null,
    @Expose @SerializedName("modifier_groups") val modifierGroups: ArrayList<ZMenuGroup.Container>? = null,
    @Expose @SerializedName("tags") val foodTags: ArrayList<FoodTag>? = null,
    @Expose
    @SerializedName("horizontal_scrollable_items")
    val horizontalScrollableItemsData: HorizontalScrollableItemsData? = null,
    @Expose @SerializedName("order_item_cards") val itemsCardData: ItemsCardData? = null,
    @Expose @SerializedName("config") val menuConfig: MenuConfigV2? = null,
    @Expose @SerializedName("search_bar") val searchBar: SearchBarData? = null,
    @Expose @SerializedName("filter_button") val filterButton: IconData? = null,
    @Expose
    @SerializedName("menu_session_context_params")
    val menuSessionContextParams: String? = null,
    @Expose
    @SerializedName("superhit_card")
    val superHitCardData: SuperHitCardData? = null,
    @SerializedName("chef_info")
    @Expose
    val cookInfoData: ArrayList<CookInfoData>? = null
) : Serializable
