/*
 * Builds the pay-info view model. It creates a PaymentApi service for "upi_gateway", wraps it in a
 * repository, and passes the screen id and the fragment's initModel.
 */
package payments.zomato.upibind.flows.manage.fragments.pay_info_page.views

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

import com.zomato.commons.network.retrofit.RetrofitHelper

import payments.zomato.upibind.flows.manage.fragments.pay_info_page.PayInfoPageVMImpl
import payments.zomato.upibind.flows.manage.network.PaymentApi
import payments.zomato.upibind.flows.manage.network.PaymentRepositoryImpl

class PayInfoViewModelFactory(
    val screenId: String,
    val fragment: PayInfoPageFragment
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val retrofit = RetrofitHelper.createService(PaymentApi::class.java, "upi_gateway")
        val repository = PaymentRepositoryImpl(retrofit)

        // The requested class is ignored, so every request returns a PayInfoPageVMImpl cast to T.
        @Suppress("UNCHECKED_CAST")
        return PayInfoPageVMImpl(screenId, repository, fragment.initModel) as T
    }

    /**
     * Defers to the interface default, which for ViewModelProvider.Factory forwards to the
     * single-argument create and drops the extras.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        return super.create(modelClass, extras)
    }
}
