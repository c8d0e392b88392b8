package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The dishes linked to a menu item; the menu offers them next to the item once it is added. */
class LinkedDishesInfo : Serializable {
    @Expose
    @SerializedName("items")
    private var linkedDishItems: List<LinkedDishItem>? = null

    fun getLinkedDishItems(): List<LinkedDishItem>? = linkedDishItems

    /** One linked dish, by its menu item id. */
    class LinkedDishItem : Serializable {
        @Expose
        @SerializedName("item_id")
        private var itemId: String? = null

        fun getItemId(): String? = itemId
    }
}
