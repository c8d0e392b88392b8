package payments.zomato.upibind.generic.qrscreen.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zomato.commons.network.retrofit.RetrofitHelper
import payments.zomato.upibind.generic.qrscreen.QrCurator
import payments.zomato.upibind.generic.qrscreen.api.QrRepository
import payments.zomato.upibind.generic.qrscreen.viewmodel.QrScannerVMImpl
import payments.zomato.upibind.network.UpiGenericApi

/**
 * Builds the QR screen's view model on the UPI gateway; [args] (the screen's "key_map" extra) go with the
 * page request. The repository and the view model share one curator.
 */
class QrScannerViewModelFactory(private val args: HashMap<*, *>) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val curator = QrCurator()
        val api = RetrofitHelper.createService(UpiGenericApi::class.java, "upi_gateway")
        return QrScannerVMImpl(QrRepository(api, curator, args), curator) as T
    }
}
