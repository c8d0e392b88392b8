package payments.zomato.upibind.flows.manage.fragments.manage_upi_account.data.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.snippets.SnippetResponseData
import payments.zomato.upibind.flows.manage.data.ManageHeaderData

/**
 * The manage page of one bank account: its [header], which the screen shows, and the snippets of the
 * page ([results]: the account's rows and actions, such as set/change UPI PIN or remove the account).
 */
class ManageAccountResponse(
    @Expose @SerializedName("header") val header: ManageHeaderData? = null,
    @Expose @SerializedName("results") val results: List<SnippetResponseData>? = null
) : BaseTrackingData()
