package com.zomato.ui.android.aerobar

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The saved carts shown as aerobars, stored as JSON between app runs: cart id to restaurant id. */
class AerobarSavedCartData(
    @SerializedName("saved_cart_ids") @Expose
    val savedCartIds: HashMap<String, String>? = null
) : Serializable
