package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The cart's items that went out of stock, by their catalogue ids. */
data class OutOfStockItemData(
    @Expose
    @SerializedName("items")
    val items: List<OosItem>? = null
) : Serializable {

    /** One out-of-stock (or replacing) item, by its catalogue id. */
    data class OosItem(
        @Expose
        @SerializedName("catalogue_id")
        val catelogueId: String? = null
    ) : Serializable
}
