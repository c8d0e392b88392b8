/*
 * Runs the QR scan screen. It exposes LiveData that the activity observes, turns scanned codes
 * into status requests to the repository, and passes the repository's results back out. Camera
 * codes come in through processQrData. Gallery images are decoded on the IO dispatcher in
 * processQrImage and then fed into processQrData. processQrData sorts each code into a request for
 * repository.fetchStatus. scanInProgress lets one code resolve at a time: it is cleared when
 * handleActions delivers a status or showResolvingError runs. onScannerSetup sets
 * permissionGranted and loads the page through retry.
 */
package payments.zomato.upibind.generic.qrscreen.viewmodel

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.application.zomato.R
import com.application.zomato.utils.ErrorReporter
import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.library.zomato.ordering.utils.MiscUtils2
import com.library.zomato.ordering.utils.nonNull
import com.zomato.commons.common.EventLiveData
import com.zomato.commons.helpers.ResourceHelper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import payments.npci.QRType
import payments.npci.UpiPaymentsFlowType
import payments.zomato.upibind.generic.qrscreen.QrCurator
import payments.zomato.upibind.generic.qrscreen.activity.QrCaptureActivity
import payments.zomato.upibind.generic.qrscreen.api.QrRepository
import payments.zomato.upibind.generic.qrscreen.data.ZQRResolvingFailedData
import payments.zomato.upibind.sushi.data.switchMap
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class QrScannerVMImpl(val repository: QrRepository, private val curator: QrCurator) : ViewModel(), QrScannerVM, CoroutineScope {
    /**
     * Coroutines started here run on Dispatchers.Default under viewModelScope's job, so clearing
     * the ViewModel cancels them.
     */
    override val coroutineContext: CoroutineContext = viewModelScope.coroutineContext + Dispatchers.Default
    val handler: Handler = Handler(Looper.getMainLooper())
    val refreshTask: Runnable = Runnable { retry() }
    val timeoutMillis = 2000L

    override val loadingLiveData = MutableLiveData<Boolean>()
    override val startProgressLD = MutableLiveData<Boolean>()
    override val sheetErrorTextLD = MutableLiveData<String>()

    /**
     * The page's overlay, as [loadingLiveData]: shown while the page loads (true) or after it
     * failed (false), gone once it shows (null).
     */
    override val qrScanningPageData: LiveData<Boolean> = loadingLiveData

    /**
     * Each emission of repository.pageDataLD yields a fresh inner LiveData, and its onActive runs
     * again every time it regains an active observer.
     */
    override val pageDataLD = repository.pageDataLD.switchMap { pageData ->
        object : MutableLiveData<Any?>() {
            override fun onActive() {
                // Each new page payload is handed to the curator and the screen once observed.
                curator.xmlData = pageData
                value = pageData
            }
        }
    }

    override val qrScannerStop = EventLiveData<Void?>()
    override val qrScannerStart = EventLiveData<Void?>()
    override val removeViewForLoading = EventLiveData<Void?>()

    /** Screens to open from here; no flow of this screen opens one yet. */
    override val openActivityLiveData = MutableLiveData<Intent?>()
    override val failedDataLiveData = MutableLiveData<ZQRResolvingFailedData>()

    /**
     * Setting .value here must happen on the main thread. The fetch callback uses postValue, so it
     * may be called from any thread.
     */
    override fun retry() {
        loadingLiveData.value = true
        repository.fetchData { page -> loadingLiveData.postValue(if (page != null) null else false) }
    }

    /**
     * Forwards each payment status result unchanged to the screen when it is observed.
     */
    override val paymentStatusLiveData = repository.paymentStatusLD.switchMap {
        object : MutableLiveData<Any?>() {
            override fun onActive() {
                value = it.result
            }
        }
    }

    /**
     * Clearing scanInProgress once a status result is observed lets processQrData accept the next
     * code. This happens only when someone observes this LiveData.
     */
    override val handleActions = repository.statusLD.switchMap {
        object : MutableLiveData<Any?>() {
            override fun onActive() {
                scanInProgress = false
                value = it.result
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        repository.clearSubscriptions()
    }

    override fun handleScannedUri(uri: Uri?, vpa: String?, flowType: UpiPaymentsFlowType) {
        val data = MiscUtils2.parseQuery(uri?.query).apply {
            put("scanned_data", vpa.orEmpty())
        }
        repository.fetchStatus(flowType, data)
    }

    override var permissionGranted: Boolean = false
    /**
     * Uses postValue so it can run from the IO coroutine in processQrImage. Failure data is always
     * posted, but the sheet text only when error is non-null. scanInProgress is reset so another
     * code can be tried.
     */
    fun showResolvingError(error: String?) {
        failedDataLiveData.postValue(ZQRResolvingFailedData(error))
        error?.let { sheetErrorTextLD.postValue(it) }
        scanInProgress = false
    }

    /** Off while data handed to the screen is resolved: the camera stops and its buttons go. */
    override fun setScannerEnabled(enabled: Boolean) {
        // Both branches use postValue, so this may be called off the main thread.
        if (enabled) {
            qrScannerStart.postValue(null)
        } else {
            qrScannerStop.postValue(null)
            removeViewForLoading.postValue(null)
        }
    }

    /** While a code resolves, or once the scanner was set up ([onScannerSetup]). */
    override fun shouldSkipScanner(): Boolean = scanInProgress || permissionGranted

    /**
     * From here on shouldSkipScanner returns true, because permissionGranted stays set.
     */
    override fun onScannerSetup() {
        permissionGranted = true
        retry()
    }

    /**
     * Set true by processQrData, and set false by handleActions activation or showResolvingError.
     */
    var scanInProgress: Boolean = false
    override fun processQrData(scanValue: String, fromGallery: Boolean) {
        if(!scanInProgress) {
            val uri = Uri.parse(scanValue)
            val scannedVPA = uri.getQueryParameter("pa")
            qrScannerStop.postValue(null)
            startProgressLD.postValue(true)
            scanInProgress = true
            when {
                // The scheme must match exactly, including letter case.
                uri.scheme == "upiGlobal" -> {
                    val data = HashMap<String, String>().apply {
                        put("scanned_data", uri.toString())
                        put("qr_type", QRType.INTERNATIONAL_TXN.name)
                    }
                    repository.fetchStatus(UpiPaymentsFlowType.SCAN_PAY, data)
                }
                scannedVPA != null -> {
                    handleScannedUri(uri, scannedVPA, UpiPaymentsFlowType.SCAN_PAY)
                }
                else -> {
                    val data = HashMap<String, String>().apply {
                        put("scanned_data", uri.toString())
                        put("qr_type", QRType.BHARAT_QR.name)
                    }
                    repository.fetchStatus(UpiPaymentsFlowType.SCAN_PAY, data)
                }
            }
        }
    }

    // Decodes the picked image off the main thread and resolves the QR codes found in it.
    override fun processQrImage(activityWeakReference: WeakReference<QrCaptureActivity>, uri: Uri?) {
        // Exceptions thrown inside, for example while loading the bitmap, go to ExceptionHandler
        // rather than crashing the app.
        launch(ExceptionHandler()) {
            withContext(Dispatchers.IO) {
                val activity = activityWeakReference.get()
                val bitmap = MediaStore.Images.Media.getBitmap(activity?.contentResolver, uri)
                val frame = Frame.Builder().setBitmap(bitmap).build()
                val barcodeDetector = BarcodeDetector.Builder(activityWeakReference.get()).build()
                try {
                // isOperational is false when the Play services barcode detector is not yet
                // available on the device. In that case a failure with no specific message is
                // posted, followed by a generic try-again text.
                if (barcodeDetector.isOperational) {
                    val barcodes = barcodeDetector.detect(frame)
                    if (barcodes.size() > 0) {
                        repeat(barcodes.size()) {
                            processQrData(Uri.parse(barcodes.valueAt(0).displayValue.nonNull()).toString(), false)
                        }
                    } else {
                        showResolvingError("Invalid QR code")
                    }
                } else {
                    showResolvingError(null)
                    sheetErrorTextLD.postValue(ResourceHelper.getString(R.string.upi_renamederror_try_again))
                }
                } finally {
                    // Frees the detector's native resources even when detection throws.
                    barcodeDetector.release()
                }
            }
        }
    }

    private class ExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        /**
         * Cancellation, which happens for example when the ViewModel is cleared, is expected and
         * not reported. Every other exception is sent to ErrorReporter.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            if (exception !is CancellationException) {
                ErrorReporter.report(exception, null)
            }
        }
    }
}
