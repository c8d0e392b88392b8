package payments.zomato.wallet.dashboard.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zomato.commons.network.retrofit.RetrofitHelper
import payments.zomato.wallet.commons.utils.ZWalletAPIData
import payments.zomato.wallet.dashboard.domainComponents.DashboardRepositoryImpl
import payments.zomato.wallet.dashboard.domainComponents.DashboardService
import payments.zomato.wallet.dashboard.domainComponents.ZWalletDashboardVMImpl

/**
 * Makes the dashboard's view model: the dashboard service of the payments network, and the page's
 * request data ("init_model" of the fragment's arguments).
 */
class DashboardViewModelFactory(private val fragment: ZWalletDashboardFragment) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val initData = fragment.initData ?: fragment.arguments?.getSerializable("init_model") as? ZWalletAPIData
        val service = RetrofitHelper.createService(DashboardService::class.java, "Zomato")
        return ZWalletDashboardVMImpl(DashboardRepositoryImpl(service), initData) as T
    }
}
