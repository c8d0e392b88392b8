package payments.npci

import android.os.Bundle
import com.zomato.commons.network.GsonFactory
import payments.npci.data.response.CredsResult
import payments.npci.data.response.GetCredentialDataResponse

/**
 * One credential capture started from the UPI manage screens: what it is for ([flowPurpose]), the
 * screen that asked ([actionFrom]), the SIM slot and savings transaction subtype of the account, and
 * the gateway's request [data]. It hears the UPI library's result and hands it to [listener]: the
 * error text, or a bundle with the captured blocks (as JSON) and these parameters.
 */
class ManageCredentialFlow(
    val flowPurpose: Int,
    val actionFrom: String,
    val simSlot: String,
    val savingsTxnSubType: String,
    private val viewModel: DeviceBindingViewModel,
    private val listener: CredentialListener,
    val data: GetCredentialDataResponse
) : UpiPinListener {

    override fun onError(errorCode: String?, errorText: String?) {
        listener.onError(errorText)
    }

    override fun onCredentials(sms: CredsResult?, mPin: CredsResult?, nmPin: CredsResult?, atmPin: CredsResult?) {
        val gson = GsonFactory.getGson(null)
        val bundle = Bundle().apply {
            putInt(KEY_FLOW_PURPOSE, flowPurpose)
            putString(KEY_ACTION_FROM, actionFrom)
            putString(KEY_SIM_SLOT, simSlot)
            putString(KEY_SAVINGS_TXN_SUB_TYPE, savingsTxnSubType)
            putString(KEY_DEVICE_ID, viewModel.initModel.deviceId)
            sms?.let { putString(KEY_SMS, gson.toJson(it)) }
            mPin?.let { putString(KEY_MPIN, gson.toJson(it)) }
            nmPin?.let { putString(KEY_NMPIN, gson.toJson(it)) }
            atmPin?.let { putString(KEY_ATMPIN, gson.toJson(it)) }
        }
        listener.onSuccess(bundle)
    }

    companion object {
        const val KEY_FLOW_PURPOSE = "flow_purpose"
        const val KEY_ACTION_FROM = "action_from"
        const val KEY_SIM_SLOT = "sim_slot"
        const val KEY_SAVINGS_TXN_SUB_TYPE = "savings_txn_sub_type"
        const val KEY_DEVICE_ID = "device_id"
        const val KEY_SMS = "sms"
        const val KEY_MPIN = "mpin"
        const val KEY_NMPIN = "nmpin"
        const val KEY_ATMPIN = "atmpin"
    }
}
