package com.application.zomato.appconfig

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Server config for the order cart: the mode the cart opens in (a CartConfigMode name). */
class CartConfig(
    @SerializedName("cart_mode")
    @Expose
    val cartMode: String? = null
) : Serializable
