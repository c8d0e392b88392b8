package com.library.zomato.ordering.menucart.rv.data.cart

import java.io.Serializable

/**
 * One cart analytics event: its name [eName] and up to sixteen values sent as var1..var16. For a
 * pickup cart ([isPickup] true) the event name is sent with the pickup prefix.
 */
data class CartDialogTrackingData(
    val eName: String,
    val var1: String? = "",
    val var2: String? = "",
    val var3: String? = "",
    val var4: String? = "",
    val var5: String? = "",
    val var6: String? = "",
    val var7: String? = "",
    val var8: String? = "",
    val var9: String? = "",
    val var10: String? = "",
    val var11: String? = "",
    val var12: String? = "",
    val var13: String? = "",
    val var14: String? = "",
    val var15: String? = "",
    val var16: String? = "",
    val isPickup: Boolean? = null
) : Serializable
