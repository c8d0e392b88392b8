/*
 * Builds the shared onboarding view model for ViewModelProvider, backed by a Retrofit service for
 * UpiGatewayApi created with "upi_gateway". It ignores modelClass and casts without a check, so it
 * suits only requests for UpiSharedViewModelImpl, such as the one UpiPinFragment makes.
 */
package payments.zomato.upibind.flows.onboarding.fragments.upi_pin.views

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.zomato.commons.network.retrofit.RetrofitHelper

import payments.zomato.upibind.flows.onboarding.network.UpiGatewayApi
import payments.zomato.upibind.flows.onboarding.viewmodel.UpiSharedViewModelImpl

class UpiSharedViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return UpiSharedViewModelImpl(
            RetrofitHelper.createService(
                UpiGatewayApi::class.java,
                "upi_gateway"
            )
        ) as T
    }
}
