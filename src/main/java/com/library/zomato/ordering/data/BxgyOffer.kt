package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Buy X get Y offer: buying [buyCount] items of the offer gives [getCount] free, up to [itemLimit]
 * items. [itemsFree] is how many of a cart line the cart has counted free.
 */
class BxgyOffer : BaseOfferData() {

    @Expose
    @SerializedName("buy_count")
    val buyCount: Int? = null

    @Expose
    @SerializedName("get_count")
    val getCount: Int? = null

    @Expose
    @SerializedName("item_limit")
    val itemLimit: Int? = null

    var itemsFree: Int = 0
}
