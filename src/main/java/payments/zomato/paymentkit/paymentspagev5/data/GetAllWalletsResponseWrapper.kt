package payments.zomato.paymentkit.paymentspagev5.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The payments server's envelope of the wallets list. */
data class GetAllWalletsResponseWrapper(
    @Expose
    @SerializedName("response")
    val response: GetAllWalletsResponse? = null
) : Serializable
