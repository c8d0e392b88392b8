/*
 * Gives ViewModelProvider a UpiSharedViewModelImpl built on a Retrofit UpiGatewayApi service
 * created under the "upi_gateway" key.
 */
package payments.zomato.upibind.flows.onboarding.fragments.account_list.views

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.zomato.commons.network.retrofit.RetrofitHelper

import payments.zomato.upibind.flows.onboarding.network.UpiGatewayApi
import payments.zomato.upibind.flows.onboarding.viewmodel.UpiSharedViewModelImpl

class UpiSharedViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A new service is built on each call to create, and ViewModelProvider only calls create
        // when it has no stored view model.
        val api = RetrofitHelper.createService(UpiGatewayApi::class.java, "upi_gateway")
        return UpiSharedViewModelImpl(api) as T
    }
}
