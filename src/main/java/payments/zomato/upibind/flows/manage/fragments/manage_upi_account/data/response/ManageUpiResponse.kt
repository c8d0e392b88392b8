package payments.zomato.upibind.flows.manage.fragments.manage_upi_account.data.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import payments.zomato.upibind.flows.manage.data.ManageHeaderData

/** The main page of the UPI manage screens; the screen shows its [header] and hands it to the manage page. */
class ManageUpiResponse(
    @Expose @SerializedName("header") val header: ManageHeaderData? = null
) : BaseTrackingData()
