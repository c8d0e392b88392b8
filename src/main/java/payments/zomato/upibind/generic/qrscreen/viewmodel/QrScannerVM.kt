package payments.zomato.upibind.generic.qrscreen.viewmodel

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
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

    val sheetErrorTextLD: LiveData<String>

    val loadingLiveData: LiveData<Boolean>

    val startProgressLD: MutableLiveData<Boolean>

    val qrScanningPageData: LiveData<Boolean>

    val pageDataLD: MutableLiveData<*>

    val handleActions: MutableLiveData<*>

    val paymentStatusLiveData: MutableLiveData<*>

    val failedDataLiveData: MutableLiveData<ZQRResolvingFailedData>

    val qrScannerStop: EventLiveData<Void?>

    val qrScannerStart: EventLiveData<Void?>

    val removeViewForLoading: EventLiveData<Void?>

    val openActivityLiveData: LiveData<Intent?>

    var permissionGranted: Boolean

    fun handleScannedUri(uri: Uri?, vpa: String?, flowType: UpiPaymentsFlowType)

    fun retry()

    /**
     * The activity is held weakly so decoding a gallery image does not keep a closed screen alive.
     */
    fun processQrImage(activityWeakReference: WeakReference<QrCaptureActivity>, uri: Uri?)

    fun processQrData(url: String, fromGallery: Boolean)

    /** Turns the camera scanner on or off (off while data handed in is resolved). */
    fun setScannerEnabled(enabled: Boolean)

    /** Whether the camera should not be set up now (a code is being resolved). */
    fun shouldSkipScanner(): Boolean

    /** The camera scanner was set up; loads the page around it. */
    fun onScannerSetup()
}
