/*
 * Groups a list of range items under one identifier for the recharge cart.
 */
package payments.zomato.wallet.rechargeCart.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Through Gson's alternate names, the id is read from either id or identifier in the JSON.
 */
data class ZWalletCartRangeData(
    @Expose @SerializedName(alternate = ["identifier"], value = "id") val id: String? = null,
    @Expose @SerializedName("ranges") val rangesList: List<ZWalletCartRangeItemData>? = null
): Serializable
