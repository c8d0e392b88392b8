package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One entry of a bill line's list popup: the line ([item]) the row shows. */
class GenericPopupItemContainer(
    @SerializedName("item") @Expose
    val item: OrderItem = OrderItem()
) : Serializable
