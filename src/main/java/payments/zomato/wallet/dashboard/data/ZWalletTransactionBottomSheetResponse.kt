/*
 * Reply for the transaction bottom sheet: the JSON "items" list, read into results with the
 * dashboard's own result type.
 */
package payments.zomato.wallet.dashboard.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import payments.zomato.wallet.commons.data.ZWalletResponseData
import java.io.Serializable

data class ZWalletTransactionBottomSheetResponse(

@SerializedName("items")
@Expose
val results: List<ZWalletResponseData>?= null

): Serializable
