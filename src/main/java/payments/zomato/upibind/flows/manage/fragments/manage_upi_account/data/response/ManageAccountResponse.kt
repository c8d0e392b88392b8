package payments.zomato.upibind.flows.manage.fragments.manage_upi_account.data.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import payments.zomato.upibind.flows.manage.data.ManageHeaderData

/** The manage page of one bank account; the screen shows its [header]. */
class ManageAccountResponse(
    @Expose @SerializedName("header") val header: ManageHeaderData? = null
) : BaseTrackingData()
