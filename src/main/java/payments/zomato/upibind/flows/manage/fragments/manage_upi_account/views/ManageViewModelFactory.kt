/*
 * Builds the manage-screen view model. Each create call makes a ManageUpiApi Retrofit service for
 * the upi_gateway key, wraps it in ManageNetworkRepository and returns a ManageViewModelImpl.
 */
package payments.zomato.upibind.flows.manage.fragments.manage_upi_account.views

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zomato.commons.network.retrofit.RetrofitHelper
import payments.zomato.upibind.flows.manage.network.ManageNetworkRepository
import payments.zomato.upibind.flows.manage.network.ManageUpiApi
import payments.zomato.upibind.flows.manage.viewmodel.ManageViewModelImpl

class ManageViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>) : T {
        val manageUpiApi = RetrofitHelper.createService(ManageUpiApi::class.java, "upi_gateway")
        // The unchecked cast does not consult modelClass, so a ManageViewModelImpl is returned
        // whatever class is requested.
        return ManageViewModelImpl(
            ManageNetworkRepository(manageUpiApi)
        ) as T
    }
}
