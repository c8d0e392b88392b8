package payments.zomato.upibind.generic.qrscreen.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/** What a scanned UPI code resolved to: the action that continues the payment (e.g. the pay page). */
class QrResolvedData(
    @Expose @SerializedName("action_data") val actionData: ActionItemData? = null
) : BaseTrackingData()
