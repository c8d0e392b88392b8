/*
 * Builds the shared UPI view model for ViewModelProvider, creating a Retrofit service for the
 * gateway API under the "upi_gateway" key. Whatever class is requested, it returns an
 * UpiSharedViewModelImpl through an unchecked cast.
 */
package payments.zomato.upibind.flows.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zomato.commons.network.retrofit.RetrofitHelper
import payments.zomato.upibind.flows.onboarding.network.UpiGatewayApi
import payments.zomato.upibind.flows.onboarding.viewmodel.UpiSharedViewModelImpl

class UpiSharedViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val upiGatewayResponse: UpiGatewayApi = RetrofitHelper.createService(UpiGatewayApi::class.java, "upi_gateway")
        return UpiSharedViewModelImpl(upiGatewayResponse) as T
    }
}
