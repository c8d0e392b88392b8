package payments.zomato.upibind.generic.qrscreen.viewmodel

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.MutableLiveData as x
import com.zomato.commons.common.EventLiveData
import payments.npci.UpiPaymentsFlowType
import payments.zomato.upibind.generic.qrscreen.activity.QrCaptureActivity
import payments.zomato.upibind.generic.qrscreen.data.ZQRResolvingFailedData
import java.lang.ref.WeakReference

/**
 * Contract for the QR scanner screen's view model; results of scanning and resolving are delivered
 * through the LiveData fields below.
 */
interface QrScannerVM {

    val messageLiveData: LiveData<String>

    val loadingLiveData: LiveData<Boolean>

    val progressLiveData: MutableLiveData<Boolean>

    val pageDataAvailable: LiveData<Boolean>

    val pageDataLD: x<*>

    val statusLiveData: x<*>

    val paymentStatusLiveData: x<*>

    val failedDataLiveData: MutableLiveData<ZQRResolvingFailedData>

    val navigationEvent: EventLiveData<Void?>

    var permissionGranted: Boolean

    fun handleScannedUri(uri: Uri?, vpa: String?, flowType: UpiPaymentsFlowType)

    fun refresh()

    /**
     * The activity is held weakly so decoding a gallery image does not keep a closed screen alive.
     */
    fun decodeQrFromUri(activityWeakReference: WeakReference<QrCaptureActivity>, uri: Uri?)

    fun handleQrResult(url: String, fromGallery: Boolean)
}
