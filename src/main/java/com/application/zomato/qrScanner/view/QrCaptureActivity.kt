/*
 * Builds the whole scan screen in code in onCreate, asks for the camera permission if it is
 * missing, and starts reading codes from onResume through restartScanner, which creates the camera
 * source on first need. A detected barcode reaches onBarcodeDetected, moves to the UI thread and
 * goes to the presenter with fromScanner true; a typed code is the fields joined by getEnteredCode
 * and turned into a link by buildCodeLink. Once a code is submitted, clicksDisabled blocks further
 * submissions until restartScanner clears it (on resume or the overlay's retry). onPause stops the
 * preview, and onDestroy releases the camera and drops the overlay controller's pending callbacks.
 */
package com.application.zomato.qrScanner.view

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Camera
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.application.zomato.R
import com.application.zomato.activities.ClickDispatcher
import com.application.zomato.activities.ClickHandler
import com.application.zomato.activities.ViewClickDispatcher
import com.application.zomato.brandreferral.view.DispatchingClickListener
import com.application.zomato.brandreferral.view.ObserverDispatcher
import com.application.zomato.feedingindia.cartPage.view.ClickActionDispatcher
import com.application.zomato.qrScanner.domain.QrScanOverlayController
import com.google.android.gms.vision.MultiProcessor
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.library.zomato.ordering.utils.AtomicUiProviders
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.utils.KeyboardUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import java.io.IOException
import java.util.LinkedList
import payments.zomato.upibind.generic.qrscreen.barcode.BarcodeGraphic
import payments.zomato.upibind.generic.qrscreen.barcode.BarcodeTracker
import payments.zomato.upibind.generic.qrscreen.barcode.BarcodeTrackerFactory
import payments.zomato.upibind.generic.qrscreen.views.CameraSourcePreview
import payments.zomato.upibind.generic.qrscreen.views.GraphicOverlay
import payments.zomato.upibind.generic.qrscreen.views.QrCaptureView

/**
 * The table QR scan page of dining out: the camera reads a table's QR code, or the guest types the
 * table code into [inputFields] in the expanded sheet. A code is handed to [presenter], which opens
 * what the code stands for; [overlay] shows the resolving state over [overlayContainer].
 */
class QrCaptureActivity : AppCompatActivity(), BarcodeTracker.BarcodeDetectedListener,
    QrScanOverlayController.OverlayListener {

    companion object {
        /**
         * The presenter reads this to filter scanned values; buildCodeLink reads KEY_QR_URI as the
         * base of typed-code links.
         */
        const val KEY_QR_TYPE = "qr_type"
        const val KEY_QR_URI = "qr_uri"
        /**
         * Matched in onRequestPermissionsResult to pick out the answer to this page's camera
         * request.
         */
        private const val CAMERA_REQUEST_CODE = 123

        /** Opens the scan page for codes of [qrType] (e.g. "qr_type=CONTACTLESS_DINING"), with [uri] the link that opened it. */
        @JvmStatic
        fun createIntent(context: Context, qrType: String?, uri: String?): Intent =
            Intent(context, QrCaptureActivity::class.java).apply {
                putExtra(KEY_QR_TYPE, qrType)
                // A null uri gives buildCodeLink an empty base, so typed code 1234 becomes just
                // "?code=1234".
                putExtra(KEY_QR_URI, uri)
            }
    }

    /** Resolves a scanned or typed code. */
    interface Presenter {
        /**
         * With fromScanner true, code is the raw QR value and is opened as is; with false, it is
         * the typed characters, which are wrapped by buildCodeLink first.
         */
        fun onCodeSubmitted(code: String, fromScanner: Boolean)
    }

    /** The running camera, as the flash toggle reads and switches it. */
    class CameraSource(val view: QrCaptureView) {
        /** "off" or "torch" (Camera.Parameters flash modes); null before the camera set one. */
        val flashMode: String?
            get() = view.flashMode

        /**
         * Hands the mode straight to the view; flashMode then reports whatever the view holds.
         */
        fun setFlashMode(mode: String) {
            view.updateFlashMode(mode)
        }
    }

    /**
     * Null until restartScanner creates it with the camera permission granted; set back to null in
     * onDestroy or when starting the preview throws IOException, so the next restart builds a
     * fresh one.
     */
    var cameraSource: CameraSource? = null
    /**
     * These view references are assigned at the end of onCreate; before that the null-safe calls
     * on them do nothing.
     */
    var preview: CameraSourcePreview? = null
    var graphicOverlay: GraphicOverlay<BarcodeGraphic>? = null

    var overlay: NitroOverlay<NitroOverlayData>? = null
    var overlayContainer: FrameLayout? = null
    var flashIcon: ZIconFontTextView? = null

    /** "collapsed" (camera with a hint to type the code) or "expanded" (code entry). */
    var viewState: String = "collapsed"

    /** Raised while the fields are cleared in code, so those edits are not taken as typing. */
    var ignoreTextChanges: Boolean = false

    /** One field per character of the table code. */
    val inputFields = LinkedList<ZTextInputField>()
    /**
     * Read in onCreate to create that many fields and in onCodeTyped to judge the code complete; a
     * change after onCreate does not change the number of fields.
     */
    var codeLength: Int = 4
    var submitButton: ZButton? = null
    /**
     * The expanded sheet starts hidden, so the collapsed sheet shows first, matching viewState.
     */
    var collapsedView: LinearLayout? = null
    var expandedView: FrameLayout? = null
    var inputContainer: View? = null
    var codeInputLayout: View? = null
    var progressView: View? = null

    /** Taps are ignored once a code is being resolved. */
    var clicksDisabled: Boolean = false

    /**
     * Passes this page as the listener, so the overlay's retry reaches onOverlayClick.
     */
    val overlayController = QrScanOverlayController(this)

    /** A resolved code's action; the page resolves it and posts the dine event. */
    val resolvedAction = MutableLiveData<ActionItemData?>()

    var presenter: Presenter? = object : Presenter {
        override fun onCodeSubmitted(code: String, fromScanner: Boolean) {
            // Both the scanner and the submit path come through here; a blank code, or any code
            // while one is already being resolved, is dropped.
            if (clicksDisabled || code.isBlank()) return
            val qrType = intent?.getStringExtra(KEY_QR_TYPE)
            // Only scanned values are filtered: with qrType "CONTACTLESS_DINING", a value not
            // containing that text returns here without disabling clicks, so the scanner keeps
            // reading. Typed codes skip this check.
            if (fromScanner && !qrType.isNullOrEmpty() && !code.contains(qrType)) return
            // Set before the link opens, so further detections stop at the check above until
            // restartScanner clears it.
            disableClicks()
            showProgress()
            // A typed 1234 with the uri "base?x=1" becomes "base?x=1&code=1234".
            val link = if (fromScanner) code else buildCodeLink(code)
            // Skipped when no navigation provider is set; clicks then stay disabled all the same
            // until restartScanner.
            AtomicUiProviders.navigationProvider?.openDeeplink(this@QrCaptureActivity, link)
            // Runs as soon as openDeeplink returns, within the same call.
            hideProgress()
        }
    }

    /**
     * Views are stacked in the order they are added: camera preview at the bottom, then the top
     * bar, the two sheets, the progress bar and, on top, the overlay container.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context: Context = this
        val root = FrameLayout(context)
        val cameraPreview = CameraSourcePreview(context)
        val barcodeOverlay = GraphicOverlay<BarcodeGraphic>(context, null)
        // The graphic overlay sits inside the preview so that detected codes are drawn over the
        // camera image.
        cameraPreview.addView(barcodeOverlay, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        root.addView(cameraPreview, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))

        val spacing = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        val topBar = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        val back = ZIconFontTextView(context).apply {
            text = ResourceUtils.getString(R.string.icon_font_cross)
            setPadding(spacing, spacing, spacing, spacing)
            setOnClickListener(ViewClickDispatcher(this@QrCaptureActivity, 12))
        }
        val flash = ZIconFontTextView(context).apply {
            text = ResourceUtils.getString(R.string.icon_font_flash_off)
            setPadding(spacing, spacing, spacing, spacing)
            setOnClickListener(ClickActionDispatcher(this@QrCaptureActivity, 18))
        }
        topBar.addView(back)
        // A zero-width spacer with weight 1 takes the free width and pushes the flash icon to the
        // right end.
        topBar.addView(View(context), LinearLayout.LayoutParams(0, 1, 1f))
        topBar.addView(flash)
        root.addView(topBar, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP))

        val collapsed = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(spacing, spacing, spacing, spacing)
            setBackgroundColor(ResourceUtils.getColor(R.color.sushi_white))
            setOnClickListener(DispatchingClickListener(this@QrCaptureActivity, 22))
        }
        val expanded = FrameLayout(context).apply {
            visibility = View.GONE
            setBackgroundColor(ResourceUtils.getColor(R.color.sushi_white))
        }
        val entry = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(spacing, spacing, spacing, spacing)
        }
        val fieldsRow = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        // One field per code character, each with weight 1 so they share the row's width equally.
        repeat(codeLength) {
            val field = ZTextInputField(context)
            field.getEditText().addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Edits made while ignoreTextChanges is raised leave the submit button's
                    // colour untouched.
                    if (!ignoreTextChanges) onCodeTyped()
                }
            })
            inputFields.add(field)
            fieldsRow.addView(field, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        val submit = ZButton(context).apply {
            text = ResourceUtils.getString(R.string.done)
            // Grey while the code is incomplete; onCodeTyped turns it red once every character is
            // typed.
            setButtonColor(ResourceUtils.getColor(R.color.sushi_grey_400))
            setOnClickListener(ClickHandler(this@QrCaptureActivity, 19))
        }
        entry.addView(fieldsRow, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        entry.addView(submit, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        expanded.addView(entry)
        root.addView(collapsed, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        // Both sheets sit at the bottom in the same place; the expanded one, added later, draws
        // above the collapsed one when it is visible.
        root.addView(expanded, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))

        val progress = android.widget.ProgressBar(context).apply { visibility = View.GONE }
        root.addView(progress, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))

        // Starts hidden; onOverlayClick hides it again after a retry.
        val container = FrameLayout(context).apply { visibility = View.GONE }
        val nitroOverlay = NitroOverlay<NitroOverlayData>(context)
        container.addView(nitroOverlay, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        root.addView(container, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        setContentView(root)

        preview = cameraPreview
        graphicOverlay = barcodeOverlay
        flashIcon = flash
        collapsedView = collapsed
        expandedView = expanded
        inputContainer = entry
        codeInputLayout = fieldsRow
        submitButton = submit
        progressView = progress
        overlayContainer = container
        overlay = nitroOverlay

        // Observed with this page's lifecycle, so updates arrive only while the page is started
        // and stop after it is destroyed.
        resolvedAction.observe(this, ObserverDispatcher(this, 22))

        // Only asks; the camera itself starts from onResume, where restartScanner checks the
        // permission again.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), CAMERA_REQUEST_CODE)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // firstOrNull makes an empty result, as when the request is cancelled, count as a denial.
        if (requestCode == CAMERA_REQUEST_CODE && grantResults.firstOrNull() != PackageManager.PERMISSION_GRANTED) {
            // Without the camera the code can only be typed, or the camera allowed in the settings.
            collapsedView?.setOnClickListener(ClickDispatcher(this, 12))
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the scanner restarts and clicks are enabled again after
        // returning to the page.
        restartScanner()
    }

    override fun onPause() {
        super.onPause()
        // Stops only the preview and keeps cameraSource, so the next restartScanner reuses it.
        preview?.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the camera, then removes any pending dismissTask so it cannot run after the
        // page is gone.
        cameraSource?.view?.release()
        cameraSource = null
        overlayController.handler.removeCallbacksAndMessages(null)
    }

    private fun createCameraSource() {
        val detector = BarcodeDetector.Builder(this).build()
        // The tracker factory gets this page as its listener, so each barcode the detector tracks
        // ends up in onBarcodeDetected.
        detector.setProcessor(MultiProcessor.Builder<Barcode>(BarcodeTrackerFactory(graphicOverlay, this)).build())
        val builder = QrCaptureView.Builder(this, detector)
        val source = builder.cameraSource
        // Back camera with continuous focus; the flash starts off, so flashMode first reads "off".
        source.facing = Camera.CameraInfo.CAMERA_FACING_BACK
        source.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
        source.flashMode = Camera.Parameters.FLASH_MODE_OFF
        // The frame processor feeds the camera frames to the detector built above.
        source.frameProcessor = source.FrameProcessingRunnable(builder.detector)
        cameraSource = CameraSource(source)
    }

    /** Starts (or starts again) reading codes, and lets taps through. */
    fun restartScanner() {
        // Cleared before the permission check, so typed codes work even without the camera.
        clicksDisabled = false
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) return
        // Created once and reused across pause and resume until it is released.
        if (cameraSource == null) createCameraSource()
        val source = cameraSource?.view ?: return
        preview?.let {
            // Stopped first, so a preview that is already running restarts with the current
            // source.
            it.stop()
            try {
                it.graphicOverlay = graphicOverlay
                it.cameraSource = source
                it.startRequested = true
                it.startCameraIfReady()
            } catch (e: IOException) {
                source.release()
                cameraSource = null
            }
        }
    }

    override fun onBarcodeDetected(barcode: Barcode?) {
        // A null barcode or one without a raw value is ignored.
        val value = barcode?.rawValue ?: return
        // The presenter touches views and clicksDisabled, so it runs on the UI thread whichever
        // thread reported the barcode.
        runOnUiThread { presenter?.onCodeSubmitted(value, true) }
    }

    override fun onOverlayClick() {
        // Resets the overlay right away (loading flag off, overlay type 0, loading state null)
        // instead of waiting for the delayed run; restartScanner then re-enables clicks.
        overlayController.dismissTask.run()
        overlayContainer?.visibility = View.GONE
        restartScanner()
    }

    /** The typed code, the fields' characters in order. */
    fun getEnteredCode(): String = inputFields.joinToString("") { it.getEditText().text?.toString().orEmpty() }

    private fun onCodeTyped() {
        // Empty fields add nothing: "1", "2", "", "4" joins to "124", length 3, not 4, so the
        // button stays grey.
        val complete = getEnteredCode().length == codeLength
        submitButton?.setButtonColor(ResourceUtils.getColor(if (complete) R.color.sushi_red_500 else R.color.sushi_grey_400))
    }

    private fun buildCodeLink(code: String): String {
        val base = intent?.getStringExtra(KEY_QR_URI).orEmpty()
        // "base" becomes "base?code=1234", while "base?x=1" becomes "base?x=1&code=1234".
        val separator = if (base.contains("?")) "&" else "?"
        return "$base${separator}code=$code"
    }

    fun disableClicks() {
        // Only restartScanner sets it back to false.
        clicksDisabled = true
    }

    fun showProgress() {
        progressView?.visibility = View.VISIBLE
    }

    fun hideProgress() {
        progressView?.visibility = View.GONE
    }

    fun hideKeyboard() {
        KeyboardUtils.hideKeyboard(this)
    }
}
