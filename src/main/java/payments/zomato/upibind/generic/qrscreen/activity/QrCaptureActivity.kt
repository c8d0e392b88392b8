/*
 * Runs a QR scanning screen for UPI payments. A back-camera barcode detector runs through a
 * preview view, and the user can also pick a gallery image or type data into a bottom sheet; each
 * input is forwarded to a QrScannerVM. The view model answers through LiveData observed in
 * onCreate, which start or stop the camera, show progress, put error text in the sheet and route
 * deeplink or toast actions. Camera setup runs createCameraSource, which stores a built source in
 * cameraSource, then startPreview, which hands it to the preview; lifecycle callbacks stop,
 * restart and finally release it. The sheet moves between collapsed, expanded and progress states
 * held in currentState, and a keyboard listener added in onStart pauses the camera while the
 * keyboard is up.
 */
package payments.zomato.upibind.generic.qrscreen.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.hardware.Camera
import android.net.Uri
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.utils.CrashLogger
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.vision.MultiProcessor
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.google.android.material.snackbar.Snackbar
import com.library.zomato.ordering.utils.AtomicUiProviders
import com.library.zomato.ordering.utils.nonNull
import com.zomato.android.zcommons.utils.KeyboardUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.gamification.trivia.quiz.ObserverDispatcher
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZButtonWithLoader
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.ui.atomiclib.utils.getDimensionFloat
import com.zomato.ui.atomiclib.utils.roundCornerWithStroke
import com.zomato.ui.atomiclib.utils.setMarginsInDimen
import com.zomato.ui.atomiclib.utils.setRoundedCornerBackground
import com.zomato.ui.atomiclib.utils.setZTextData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.action.ToastActionData
import java.io.IOException
import java.lang.ref.WeakReference
import payments.zomato.paymentkit.paymentmethodsv2.ResultObserver
import payments.zomato.upibind.flows.BaseUpiFlowActivity
import payments.zomato.upibind.generic.emptystates.views.UpiNoContentView
import payments.zomato.upibind.generic.qrscreen.KeyboardStateListener
import payments.zomato.upibind.generic.qrscreen.barcode.BarcodeGraphic
import payments.zomato.upibind.generic.qrscreen.barcode.BarcodeTracker
import payments.zomato.upibind.generic.qrscreen.barcode.BarcodeTrackerFactory
import payments.zomato.upibind.generic.qrscreen.viewmodel.QrScannerVM
import payments.zomato.upibind.generic.qrscreen.viewmodel.QrScannerVMImpl
import payments.zomato.upibind.generic.qrscreen.views.CameraSourcePreview
import payments.zomato.upibind.generic.qrscreen.views.GraphicOverlay
import payments.zomato.upibind.generic.qrscreen.views.QrCaptureView
import payments.zomato.upibind.generic.qrscreen.views.ScanOverlayView

/**
 * Receives each detected barcode through BarcodeDetectedListener, because createCameraSource
 * passes this activity to the BarcodeTrackerFactory.
 */
class QrCaptureActivity : BaseUpiFlowActivity(), BarcodeTracker.BarcodeDetectedListener {

    /**
     * Source built by createCameraSource; preview.cameraSource only receives it when startPreview
     * runs, and both are set back to null when starting fails, so onResume builds a new one.
     */
    var cameraSource: QrCaptureView? = null
    var graphicOverlay: GraphicOverlay<BarcodeGraphic>? = null
    var preview: CameraSourcePreview? = null
    var flashButton: ZIconFontTextView? = null
    var galleryButton: ZIconFontTextView? = null
    var backButton: ZIconFontTextView? = null
    var backButtonOverlay: ZIconFontTextView? = null

    var collapsedViewGroup: View? = null
    var expandedViewGroup: View? = null

    var collapsedSheetTextView: ZTextView? = null
    var collapsedSheetTitle: ZTextView? = null
    var collapsedSheetEditView: ZTextInputField? = null
    var collapsedFooterImage: ImageView? = null

    var scanPageProgressBar: View? = null

    var expandedSheetTextView: ZTextView? = null
    var expandedSheetTitle: ZTextView? = null
    var expandedSheetEditView: ZTextInputField? = null
    var expandedSheetButton: ZButtonWithLoader? = null
    var expandedFooterImage: ImageView? = null

    var rightButton: ZButton? = null

    var blackOverlay: View? = null
    var overlayQR: UpiNoContentView? = null
    var overlayContainer: FrameLayout? = null
    var buttonLayout: RelativeLayout? = null
    var bottomSheetContainer: FrameLayout? = null
    var pageTitle: ZTextView? = null

    var scanOverlayView: ScanOverlayView? = null

    /**
     * Global layout listener on the window's decor view; it is kept so onStart can remove the
     * previous one before adding a new one.
     */
    var globalLayoutListener: KeyboardVisibilityListener? = null

    /**
     * True when the launching intent carries a QR_DATA string; that data is then processed at once
     * and the camera permission check in onCreate is skipped.
     */
    var hasInitialQrData: Boolean = false

    companion object {
        private const val COLLAPSED = "collapsed"
        private const val EXPANDED = "expanded"
        private const val PROGRESS = "progress"
    }

    /**
     * Sheet state, one of the three constants; collapseSheet, expandSheet and showProgress each
     * return early when it already holds their state, so repeated triggers do nothing.
     */
    var currentState: String = COLLAPSED

    /**
     * Request code matched in onRequestPermissionsResult to create and start the camera source.
     */
    val cameraPermissionRequestCode = 123

    var viewModel: QrScannerVM? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.payments_activity_qr_capture)

        graphicOverlay = GraphicOverlay(this, null)
        graphicOverlay = findViewById(R.id.graphicOverlay)
        blackOverlay = findViewById(R.id.black_overlay) as View
        collapsedViewGroup = findViewById(R.id.collapsedViewGroup) as View
        expandedViewGroup = findViewById(R.id.expandedViewGroup) as View
        scanPageProgressBar = findViewById(R.id.scanPageProgressBar) as View
        preview = findViewById(R.id.preview) as CameraSourcePreview
        flashButton = findViewById(R.id.flashButton) as ZIconFontTextView
        galleryButton = findViewById(R.id.galleryButton) as ZIconFontTextView
        backButton = findViewById(R.id.backButton) as ZIconFontTextView
        backButtonOverlay = findViewById(R.id.backButtonOverlay) as ZIconFontTextView
        bottomSheetContainer = findViewById(R.id.bottomSheetContainer) as FrameLayout
        expandedSheetButton = findViewById(R.id.expandedSheetButton) as ZButtonWithLoader
        rightButton = findViewById(R.id.rightButton) as ZButton
        overlayQR = findViewById(R.id.overlayQR) as UpiNoContentView
        overlayContainer = findViewById(R.id.overlayContainer) as FrameLayout
        expandedSheetTextView = findViewById(R.id.expandedSheetTextView) as ZTextView
        collapsedSheetTextView = findViewById(R.id.collapsedSheetTextView2) as ZTextView
        collapsedSheetTitle = findViewById(R.id.collapsedSheetTitle) as ZTextView
        collapsedSheetEditView = findViewById(R.id.collapsedSheetEditView) as ZTextInputField
        expandedSheetEditView = findViewById(R.id.expandedSheetEditView) as ZTextInputField
        collapsedFooterImage = findViewById(R.id.collapsedFooterImage) as ImageView
        expandedFooterImage = findViewById(R.id.expandedFooterImage) as ImageView
        expandedSheetTitle = findViewById(R.id.expandedSheetTitle) as ZTextView
        pageTitle = findViewById(R.id.pageTitle) as ZTextView
        buttonLayout = findViewById(R.id.buttonLayout) as RelativeLayout

        // Extras under key_map go to the view model factory; anything that is not a HashMap,
        // including a missing extra, becomes an empty map.
        val args = intent.extras?.getSerializable("key_map").let {
            if (it is HashMap<*, *>) it else HashMap<Any, Any>()
        }
        hasInitialQrData = intent.extras?.getString("QR_DATA") != null
        viewModel = ViewModelProvider(this, QrScannerViewModelFactory(args)).get(QrScannerVMImpl::class.java)
        backButton?.setOnClickListener { finish() }
        backButtonOverlay?.setOnClickListener { finish() }
        // Tapping the collapsed sheet, tapping its text field or the field gaining focus all
        // expand the sheet; the EXPANDED guard in expandSheet makes these overlapping triggers
        // harmless.
        collapsedViewGroup?.setOnClickListener { expandSheet() }
        collapsedSheetEditView?.editText?.setOnClickListener {
            expandSheet()
        }
        collapsedSheetEditView?.editText?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) expandSheet()
        }
        bottomSheetContainer?.apply {
            val radius = getDimensionFloat(R.dimen.sushi_spacing_base, context)
            roundCornerWithStroke(-1,
                floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f),
                -1,
                getDimensionFloat(R.dimen.dimen_0, context))
        }

        val cornerRadius = ResourceUtils.getDimension(R.dimen.corner_radius)
        // All eight corner radii are equal, so both floating buttons get uniformly rounded
        // translucent backgrounds.
        val radii = FloatArray(8) { cornerRadius }
        flashButton?.let {
            setRoundedCornerBackground(ResourceUtils.getColor(R.color.color_black_alpha_fifty), it, radii)
        }
        galleryButton?.let {
            setRoundedCornerBackground(ResourceUtils.getColor(R.color.color_black_alpha_fifty), it, radii)
        }

        // Toggles only between torch and off; any other flash mode, or a null source, leaves both
        // the camera and the icon unchanged.
        flashButton?.setOnClickListener {
            val flashMode = cameraSource?.flashMode
            if (Camera.Parameters.FLASH_MODE_TORCH == flashMode) {
                cameraSource?.updateFlashMode(Camera.Parameters.FLASH_MODE_OFF)
                flashButton?.text = ResourceUtils.getString(R.string.icon_font_flash_off)
            } else if (Camera.Parameters.FLASH_MODE_OFF == flashMode) {
                cameraSource?.updateFlashMode(Camera.Parameters.FLASH_MODE_TORCH)
                flashButton?.text = ResourceUtils.getString(R.string.icon_font_flash_on)
            }
        }
        // The picker itself is opened from onRequestPermissionsResult
        galleryButton?.setOnClickListener {
            ActivityCompat.requestPermissions(this,
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                1002)
        }
        // Manual entry sends the typed text with the same true flag used for QR_DATA input, while
        // camera scans in onBarcodeDetected pass false.
        expandedSheetButton?.setOnClickListener {
            viewModel?.processQrData(expandedSheetEditView?.editText?.text.toString(), true)
        }

        findViewById<View>(android.R.id.content)

        overlayQR?.onMountCompleted()

        // Retry requests from the overlay view are forwarded to the view model.
        overlayQR?.contentRequested {
            viewModel?.retry()
        }

        // The overlay container shows whenever page data is non-null and hides when it is cleared.
        viewModel?.qrScanningPageData?.observe(this) {
            overlayContainer?.visibility = if (it != null) View.VISIBLE else View.GONE
        }
        viewModel?.openActivityLiveData?.observe(this) { activityIntent ->
            activityIntent?.let { startActivity(it) }
        }
        viewModel?.handleActions?.observe(this) { actionObj ->
            handleAction(actionObj)
        }
        // The torch is switched off before progress is shown, so the light does not stay on while
        // the scan is handled.
        viewModel?.startProgressLD?.observe(this) {
            turnOffTorch()
            showProgress()
        }
        viewModel?.pageDataLD?.observe(this) { data ->
            pageTitle?.visibility = if (data != null) View.VISIBLE else View.GONE
        }
        viewModel?.pageDataLD?.observe(this, ObserverDispatcher(this, 21))
        viewModel?.loadingLiveData?.observe(this, ResultObserver(this, 10))
        viewModel?.sheetErrorTextLD?.observe(this) { text ->
            showSheetText(text)
        }
        viewModel?.qrScannerStart?.observe(this) {
            startPreview()
        }
        // Stops only the preview's source; the detector is kept, so qrScannerStart can restart it
        // through startPreview.
        viewModel?.qrScannerStop?.observe(this) {
            preview?.cameraSource?.stop()
        }
        // Hides the flash and gallery buttons; within this activity, only the keyboard-hidden
        // callback in onStart makes them visible again.
        viewModel?.removeViewForLoading?.observe(this) {
            flashButton?.visibility = View.GONE
            galleryButton?.visibility = View.GONE
        }

        // With preset QR data the scanner is disabled and the data is processed directly;
        // otherwise the camera permission flow sets the scanner up.
        if (hasInitialQrData) {
            viewModel?.setScannerEnabled(false)
            intent.extras?.getString("QR_DATA")?.let {
                viewModel?.processQrData(it, true)
            }
        } else {
            checkCameraPermission()
        }

        supportActionBar?.hide()
    }

    /**
     * Only a successful pick under request code 1002 with non-null data is processed. The chosen
     * URI, which may still be null, goes to the view model along with a weak reference to this
     * activity, and progress is shown.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            data?.let {
                val selectedImage: Uri? = data.data
                viewModel?.processQrImage(WeakReference(this), selectedImage)
                showProgress()
            }
        }
    }

    /**
     * Builds the detector and camera source but does not start them; startPreview does that.
     * MultiProcessor creates a tracker from BarcodeTrackerFactory for each barcode, and those
     * trackers draw on graphicOverlay and report back to onBarcodeDetected.
     */
    fun createCameraSource() {
        val detector: BarcodeDetector = BarcodeDetector.Builder(this).build()

        val barcodeFactory: BarcodeTrackerFactory =
            BarcodeTrackerFactory(graphicOverlay, this)

        detector.setProcessor(MultiProcessor.Builder<Barcode>(barcodeFactory).build())
        val ifil = IntentFilter(Intent.ACTION_DEVICE_STORAGE_LOW)

        // Registering a null receiver only returns the current sticky broadcast, so a non-null
        // result means the device has reported low storage; the toast shows only when this
        // coincides with a detector that is not operational.
        if (!detector.isOperational && registerReceiver(null, ifil) != null) {
            Toast.makeText(this, "Low Storage", Toast.LENGTH_LONG).show()
        }
        val width = 1600
        val height = 1024
        // The source is configured through the builder's instance: back camera, requested
        // 1600x1024 preview at 15 fps, continuous focus and flash off. Its frame processor wraps
        // the builder's detector, which later teardown releases through that processor.
        val builder = QrCaptureView.Builder(this, detector)
        val source = builder.cameraSource
        source.facing = Camera.CameraInfo.CAMERA_FACING_BACK
        source.requestedPreviewWidth = width
        source.requestedPreviewHeight = height
        source.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
        source.flashMode = Camera.Parameters.FLASH_MODE_OFF
        source.requestedFps = 15.0f
        source.frameProcessor = source.FrameProcessingRunnable(builder.detector)
        cameraSource = builder.cameraSource
    }

    /**
     * The source is created here only when it is missing and camera permission is already granted,
     * so a source cleared after a failed start is rebuilt. Stopping first means startPreview
     * always begins from a stopped source.
     */
    override fun onResume() {
        super.onResume()
        if (cameraSource == null && ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        ) {
            createCameraSource()
        }
        preview?.cameraSource?.stop()
        startPreview()
    }

    /**
     * The torch goes off before stopping, so the flash state and icon are reset when the screen
     * leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        turnOffTorch()
        preview?.cameraSource?.stop()
    }

    /**
     * Stop and detector release happen while holding the source's lock, so no other block
     * synchronized on it runs mid-teardown. The detector is then nulled and the preview's source
     * dropped before super.onDestroy.
     */
    override fun onDestroy() {
        turnOffTorch()
        preview?.let { cameraPreview ->
            val source = cameraPreview.cameraSource
            if (source != null) {
                synchronized(source.lock) {
                    source.stop()
                    val frameProcessor = source.frameProcessor
                    frameProcessor.detector.release()
                    frameProcessor.detector = null
                }
                cameraPreview.cameraSource = null
            }
        }
        super.onDestroy()
    }

    override fun onBarcodeDetected(barcode: Barcode?) {
        // Accepts upi://pay and upiGlobal://pay links as well as EMV QR payloads
        val isValidQr = if (barcode?.displayValue != null) {
            try {
                val upi = Uri.parse(barcode.displayValue)
                // Scheme and host are compared with == on the parsed strings, so their case must
                // match exactly.
                if ((upi.scheme == "upi" || upi.scheme == "upiGlobal") && upi.host == "pay") {
                    true
                } else {
                    upi.toString().startsWith("000201")
                }
            } catch (e: Exception) {
                CrashLogger.logException(e, null)
                false
            }
        } else {
            false
        }
        if (isValidQr) {
            // Only valid codes trigger haptic feedback and reach the view model, with false
            // marking a camera scan; the value is parsed and turned back into a string as a Uri
            // first.
            bottomSheetContainer?.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
            viewModel?.processQrData(Uri.parse(barcode?.displayValue.nonNull()).toString(), false)
        }
    }

    /**
     * Shows the Play services error dialog when they are unavailable, but still tries to start.
     * Does nothing further while cameraSource is null. On IOException the source is stopped, its
     * detector released and both references cleared, so the next onResume builds a new one.
     */
    @Throws(SecurityException::class)
    fun startPreview() {
        val apiAvailability = GoogleApiAvailability.getInstance()
        val code = apiAvailability.isGooglePlayServicesAvailable(this)
        if (code != ConnectionResult.SUCCESS) {
            val dialog = apiAvailability.getErrorDialog(this, code, 9002, null)
            dialog?.show()
        }
        val source = cameraSource
        if (source != null) {
            try {
                preview?.let {
                    it.graphicOverlay = graphicOverlay
                    it.cameraSource = source
                    it.startRequested = true
                    it.startCameraIfReady()
                }
            } catch (e: IOException) {
                val failedSource = cameraSource!!
                synchronized(failedSource.lock) {
                    failedSource.stop()
                    val frameProcessor = failedSource.frameProcessor
                    frameProcessor.detector.release()
                    frameProcessor.detector = null
                }
                cameraSource = null
                preview?.cameraSource = null
                CrashLogger.logException(e, null)
            }
        }
    }

    /**
     * Called before progress, pause and destroy; it acts only when the torch is on, resetting both
     * the camera and the flash icon.
     */
    fun turnOffTorch() {
        if (cameraSource?.flashMode == Camera.Parameters.FLASH_MODE_TORCH) {
            cameraSource?.updateFlashMode(Camera.Parameters.FLASH_MODE_OFF)
            flashButton?.text = ResourceUtils.getString(R.string.icon_font_flash_off)
        }
    }

    /**
     * A camera grant under cameraPermissionRequestCode creates and starts the source. A grant
     * under 1002 opens a content picker for any image type, whose result comes back to
     * onActivityResult with the same code. A denial, or an empty grantResults, does nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            cameraPermissionRequestCode -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    createCameraSource()
                    startPreview()
                    return
                }
            }
            1002 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    val photoPickerIntent = Intent(Intent.ACTION_GET_CONTENT).apply {
                        type = "image/*"
                    }
                    startActivityForResult(photoPickerIntent, 1002)
                }
            }
        }
    }


    /**
     * Registers keyboard handling each time the activity starts. While the keyboard is shown, the
     * camera stops and the scan controls hide behind the black overlay; when it hides, the preview
     * restarts and the controls return.
     */
    override fun onStart() {
        super.onStart()
        val keyboardListener = object : KeyboardStateListener() {
            override fun onKeyboardHidden() {
                startPreview()
                flashButton?.visibility = View.VISIBLE
                galleryButton?.visibility = View.VISIBLE
                scanOverlayView?.visibility = View.VISIBLE
                blackOverlay?.visibility = View.GONE
            }

            override fun onKeyboardShown() {
                preview?.cameraSource?.stop()
                flashButton?.visibility = View.GONE
                galleryButton?.visibility = View.GONE
                scanOverlayView?.visibility = View.GONE
                blackOverlay?.visibility = View.VISIBLE
            }
        }
        val rootView = window.decorView
        rootView?.let {
            // The old listener is removed first, so repeated onStart calls do not stack listeners
            // on the same view tree.
            globalLayoutListener?.let { old -> rootView.viewTreeObserver.removeOnGlobalLayoutListener(old) }
            globalLayoutListener = KeyboardVisibilityListener(rootView, keyboardListener)
            rootView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        }
    }

    /**
     * Hides the keyboard and fades the expanded group out over 150 ms if it is visible. It then
     * clears progress, restarts the camera and fades the collapsed group in; this is also how the
     * scan view returns from PROGRESS.
     */
    fun collapseSheet() {
        if (currentState == COLLAPSED) return
        currentState = COLLAPSED

        bottomSheetContainer?.let {
            KeyboardUtils.hideKeyboard(it.context, it)
        }

        if (expandedViewGroup?.alpha != 0f) {
            expandedViewGroup?.animate()?.alpha(0f)?.setDuration(150L)
                ?.withEndAction {
                    expandedViewGroup?.visibility = View.GONE
                }?.start()
        }

        scanPageProgressBar?.visibility = View.GONE
        startPreview()

        collapsedViewGroup?.alpha = 0f
        collapsedViewGroup?.visibility = View.VISIBLE
        collapsedViewGroup?.animate()?.alpha(1f)?.setDuration(150L)?.start()
    }

    /**
     * Pushes the preview and buttons up through bottom margins, and resets the input to empty with
     * the loader off. It then swaps the collapsed group for the expanded one with a 150 ms fade
     * and focuses the input only once the fade ends.
     */
    fun expandSheet() {
        if (currentState == EXPANDED) return
        currentState = EXPANDED
        preview.setMarginsInDimen(bottom = R.dimen.size_200)
        buttonLayout.setMarginsInDimen(bottom = R.dimen.size_250)
        expandedSheetEditView?.editText?.setText("")
        expandedSheetEditView?.let {
            ZTextInputField.Companion.changeType(it, 24)
        }
        expandedSheetButton?.showLoader(false)
        collapsedViewGroup?.visibility = View.GONE
        expandedViewGroup?.alpha = 0f
        expandedViewGroup?.visibility = View.VISIBLE
        expandedViewGroup?.animate()?.alpha(1f)?.setDuration(150L)
            ?.withEndAction {
                expandedSheetEditView?.editText?.requestFocus()
            }?.start()
    }

    /**
     * Shows the progress bar in place of both sheet groups, then drops focus and hides the
     * keyboard, so no input stays active while the view model works.
     */
    fun showProgress() {
        if (currentState == PROGRESS) return
        currentState = PROGRESS
        scanPageProgressBar?.visibility = View.VISIBLE
        expandedViewGroup?.visibility = View.GONE
        collapsedViewGroup?.visibility = View.GONE
        currentFocus?.let {
            it.clearFocus()
        }
        bottomSheetContainer?.let {
            KeyboardUtils.hideKeyboard(it.context, it)
        }
    }

    /**
     * Returns at once when the view model asks to skip the scanner. Without permission it either
     * requests it immediately or, when a rationale is due, waits for a tap on the snackbar action
     * or the top layout. With permission it only creates the source; onResume starts it later. In
     * every case that is not skipped, the overlay is added and the scanner is enabled, even before
     * permission is granted.
     */
    fun checkCameraPermission() {
        if (viewModel?.shouldSkipScanner() == true) return
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            val requiredPermissions = arrayOf(Manifest.permission.CAMERA)
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CAMERA)) {
                ActivityCompat.requestPermissions(this,
                    requiredPermissions,
                    9004)
            } else {
                val listener = View.OnClickListener {
                    ActivityCompat.requestPermissions(this,
                        requiredPermissions,
                        9004)
                }
                findViewById<View>(R.id.topLayout).setOnClickListener(listener)
                val container = findViewById(R.id.cameraContainer) as View
                val snackbar: Snackbar = Snackbar.make(container,
                    container.resources.getText(R.string.payments_permission_camera_rationale),
                    Snackbar.LENGTH_INDEFINITE)
                snackbar.setAction(R.string.payments_ok, listener)
                snackbar.show()
            }
        } else {
            createCameraSource()
        }
        viewModel?.onScannerSetup()
        scanOverlayView = ScanOverlayView(this)
        scanOverlayView?.let {
            // A raised Z keeps the scan overlay drawn above the camera preview inside the same
            // parent.
            ViewCompat.setZ(it, 1f)
            preview?.addView(it)
        }
        viewModel?.setScannerEnabled(true)
    }

    /**
     * Shows red error text on whichever sheet is current. From EXPANDED, the expandSheet call
     * returns at once because the state is unchanged. From COLLAPSED, collapseSheet returns early
     * too. From PROGRESS, collapseSheet actually runs, hiding progress and restarting the camera.
     */
    fun showSheetText(text: String) {
        if (currentState == EXPANDED) {
            expandedSheetTextView?.visibility = View.VISIBLE
            expandedSheetTextView?.setZTextData(ZTextData.Companion.create(
                type = 11,
                text = text,
                textColorRes = R.color.sushi_red_600))
            expandSheet()
        } else {
            collapsedSheetTextView?.visibility = View.VISIBLE
            collapsedSheetTextView.setZTextData(ZTextData.Companion.create(
                type = 11,
                text = text,
                textColorRes = R.color.sushi_red_600))
            collapseSheet()
        }
    }

    /**
     * Unwraps ActionItemData recursively to its inner actionData. A deeplink URL is opened through
     * the navigation provider, and the screen finishes even when the URL is null. A toast's title
     * text is shown as sheet error text, and null or any other type is ignored.
     */
    fun handleAction(data: Any?) {
        when (data) {
            is ActionItemData -> {
                data.takeIf {
                    data.actionData != null
                }?.run {
                    handleAction(this.actionData)
                }
            }

            is DeeplinkActionData -> {
                data.url?.let { url ->
                    val builtUri = Uri.parse(url).buildUpon().build()
                    builtUri.toString().apply {
                        AtomicUiProviders.navigationProvider?.openDeeplink(this@QrCaptureActivity, this)
                    }
                }
                finish()
            }

            is ToastActionData -> {
                data.title?.text?.let {
                    showSheetText(it)
                }
            }
        }

    }
}
