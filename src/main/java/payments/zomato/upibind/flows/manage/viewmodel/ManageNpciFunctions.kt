package payments.zomato.upibind.flows.manage.viewmodel

import com.zomato.commons.helpers.ResourceHelper
import com.zomato.gamification.trivia.lobby.AlertFactory
import payments.npci.CredentialListener
import payments.npci.DeviceBindingViewModel
import payments.npci.NPCIInitModel
import payments.npci.UpiPinListener
import payments.npci.data.response.GetCredentialDataResponse
import payments.npci.data.response.TokenResponseData
import payments.zomato.upibind.utils.UpiUtils

/**
 * The NPCI side of the UPI manage screens: starts credential (UPI PIN) captures through the
 * session's shared [DeviceBindingViewModel], creating it for this install's device id when no flow
 * has made it yet. [errorListener] hears a capture that could not be started.
 */
class ManageNpciFunctions(private val errorListener: CredentialListener) {

    private val deviceBinding: DeviceBindingViewModel
        get() = AlertFactory.npciViewModel ?: DeviceBindingViewModel(
            NPCIInitModel(UpiUtils.getDeviceId(), "", "com.example.paymentsapp"),
            ResourceHelper.appContext
        ).also { AlertFactory.npciViewModel = it }

    /** Keeps the library token [data] the gateway handed over when an account was bound. */
    fun saveToken(data: TokenResponseData) = deviceBinding.saveTokenData(data)

    /** Captures the credential the gateway described in [data]; [listener] hears the captured blocks. */
    fun getCredential(data: GetCredentialDataResponse, listener: UpiPinListener) {
        deviceBinding.fetchCredentials(data, listener, errorListener)
    }
}
