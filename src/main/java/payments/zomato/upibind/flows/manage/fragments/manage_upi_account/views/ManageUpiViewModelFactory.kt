/*
 * Builds the manage UPI view model. It creates the ManageUpiApi Retrofit service, wraps it in a
 * ManageNetworkRepository and passes that to ManageViewModelImpl. The requested modelClass is not
 * checked, and the result is cast to T.
 */
package payments.zomato.upibind.flows.manage.fragments.manage_upi_account.views

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.zomato.commons.network.retrofit.RetrofitHelper

import payments.zomato.upibind.flows.manage.network.ManageNetworkRepository
import payments.zomato.upibind.flows.manage.network.ManageUpiApi
import payments.zomato.upibind.flows.manage.viewmodel.ManageViewModelImpl

internal class ManageUpiViewModelFactory: ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // "upi_gateway" is passed to RetrofitHelper together with the API interface to select the
        // service this API is created for.
        val api = RetrofitHelper.createService(ManageUpiApi::class.java, "upi_gateway")
        val repo = ManageNetworkRepository(api)
        @Suppress("UNCHECKED_CAST")
        return ManageViewModelImpl(repo) as T
    }
}
