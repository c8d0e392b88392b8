/*
 * Wallet dashboard reply that Gson fills from JSON: status, message, header, a list of result
 * blocks and the paging section holding the transaction tabs.
 */
package payments.zomato.wallet.dashboard.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.data.action.HeaderData
import payments.zomato.wallet.commons.data.ZWalletResponseData

/**
 * Each property is nullable and stays null when its key is missing.
 */
data class ZWalletDashboardResponseContainer(

@SerializedName("status")
@Expose
val status: String?= null,

@SerializedName("message")
@Expose
val message: String?= null,

@SerializedName("header")
@Expose
val headerData: HeaderData?= null,

@SerializedName("results")
@Expose
val results: List<ZWalletResponseData>?= null,

@SerializedName("paging_view_data")
@Expose
val zWalletPagingData: ZWalletPagingData?= null

) : BaseTrackingData()
