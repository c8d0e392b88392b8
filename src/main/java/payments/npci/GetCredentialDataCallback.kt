/*
 * Turns a credential-data response into a ManageCredentialFlow and hands it to
 * DeviceBindingViewModel.fetchCredentials, with ManageViewModel serving as the CredentialListener
 * for both. A network failure reports onError(null), while a response without a body notifies
 * nobody.
 */
package payments.npci

import com.zomato.commons.network.retrofit.BaseCallback
import payments.npci.data.response.GetCredentialDataResponse
import payments.zomato.upibind.flows.manage.viewmodel.ManageViewModel
import retrofit2.Call
import retrofit2.Response

class GetCredentialDataCallback(
  private val viewModel: DeviceBindingViewModel,
  manageViewModel: ManageViewModel,
  private val actionFrom: String,
  private val simSlot: String,
  private val flowPurpose: Int,
  private val savingsTxnSubType: String
) : BaseCallback<GetCredentialDataResponse>() {

    /**
     * ManageViewModel must implement CredentialListener, and it is kept only through that
     * interface.
     */
    private val listener: CredentialListener = manageViewModel

    override fun onFailureImpl(call: Call<GetCredentialDataResponse>, t: Throwable) {
        listener.onError(null)
    }

    override fun onResponseImpl(
        call: Call<GetCredentialDataResponse>,
        response: Response<GetCredentialDataResponse>?
    ) {
        val getCredentialDataResponse = response?.body()
        getCredentialDataResponse?.let { data ->
            val flow = ManageCredentialFlow(flowPurpose, actionFrom, simSlot, savingsTxnSubType, viewModel, listener, data)

            viewModel.fetchCredentials(data, flow, listener)
        }
    }

}
