package payments.zomato.upibind.generic.qrscreen.barcode

import android.os.Handler
import android.os.Looper
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.Tracker
import com.google.android.gms.vision.barcode.Barcode
import payments.zomato.upibind.generic.qrscreen.views.GraphicOverlay

/**
 * Follows one barcode while it stays in view: its outline is kept on the overlay, and the listener hears
 * of it once, when it is first detected (on the main thread).
 */
class BarcodeTracker(
    private val overlay: GraphicOverlay<BarcodeGraphic>?,
    private val graphic: BarcodeGraphic,
    private val listener: BarcodeDetectedListener?
) : Tracker<Barcode>() {

    /** Told about each newly detected barcode. */
    interface BarcodeDetectedListener {
        fun onBarcodeDetected(barcode: Barcode?)
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onNewItem(id: Int, item: Barcode?) {
        graphic.id = id
        listener?.let { mainHandler.post { it.onBarcodeDetected(item) } }
    }

    override fun onUpdate(detections: Detector.Detections<Barcode>, item: Barcode?) {
        overlay?.add(graphic)
        graphic.updateItem(item)
    }

    override fun onMissing(detections: Detector.Detections<Barcode>) {
        overlay?.remove(graphic)
    }

    override fun onDone() {
        overlay?.remove(graphic)
    }
}
