package payments.zomato.upibind.flows.manage.viewmodel

import android.os.Bundle
import com.zomato.commons.network.GsonFactory
import com.zomato.ui.atomiclib.data.AlertData
import payments.npci.ManageCredentialFlow
import payments.npci.UpiPinListener
import payments.npci.data.response.CredsResult
import payments.npci.data.response.GetCredentialDataResponse

/**
 * Hears one credential capture started from the manage screens for [actionFrom] (the action that
 * asked for it) with the gateway's request [credentialData]. A failure goes to [viewModel]'s error
 * handling; on success the captured blocks (as JSON) go to [viewModel] in a bundle and
 * [alertData], when given, is then shown.
 */
class GetCredentialListener(
    private val alertData: AlertData?,
    private val actionFrom: String,
    private val credentialData: GetCredentialDataResponse,
    private val viewModel: ManageViewModelImpl
) : UpiPinListener {

    override fun onError(errorCode: String?, errorText: String?) {
        viewModel.onError(errorText)
    }

    override fun onCredentials(sms: CredsResult?, mPin: CredsResult?, nmPin: CredsResult?, atmPin: CredsResult?) {
        val gson = GsonFactory.getGson(null)
        val bundle = Bundle().apply {
            putString(ManageCredentialFlow.KEY_ACTION_FROM, actionFrom)
            putString(KEY_PAY_INFO, credentialData.payInfo)
            sms?.let { putString(ManageCredentialFlow.KEY_SMS, gson.toJson(it)) }
            mPin?.let { putString(ManageCredentialFlow.KEY_MPIN, gson.toJson(it)) }
            nmPin?.let { putString(ManageCredentialFlow.KEY_NMPIN, gson.toJson(it)) }
            atmPin?.let { putString(ManageCredentialFlow.KEY_ATMPIN, gson.toJson(it)) }
        }
        viewModel.onSuccess(bundle)
        alertData?.let { viewModel.alertLD.postValue(it) }
    }

    companion object {
        const val KEY_PAY_INFO = "pay_info"
    }
}
