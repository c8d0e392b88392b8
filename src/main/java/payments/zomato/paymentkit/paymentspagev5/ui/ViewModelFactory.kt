package payments.zomato.paymentkit.paymentspagev5.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zomato.commons.network.retrofit.RetrofitHelper
import payments.zomato.paymentkit.paymentspagev5.api.PaymentMethodsApi
import payments.zomato.paymentkit.paymentspagev5.viewmodel.PaymentsOptionsViewModelImpl
import payments.zomato.paymentkit.paymentspagev5.viewmodel.PaymentsRemoteDataSourceImpl

/**
 * Builds the payment options page's view model over the "payments_network" service, for the page
 * that [fragment] shows (its initModel, read from the fragment's "init_model" argument).
 */
class ViewModelFactory(private val fragment: PaymentOptionsFragment) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val api = RetrofitHelper.createService(PaymentMethodsApi::class.java, "payments_network")
        @Suppress("UNCHECKED_CAST")
        return PaymentsOptionsViewModelImpl(PaymentsRemoteDataSourceImpl(api), fragment.initModel!!) as T
    }
}
