/*
 * Builds, for each barcode the detector reports, a new outline graphic and a tracker sharing the
 * overlay and listener, so each code is drawn and announced separately.
 */
package payments.zomato.upibind.generic.qrscreen.barcode

import com.google.android.gms.vision.MultiProcessor
import com.google.android.gms.vision.Tracker
import com.google.android.gms.vision.barcode.Barcode
import payments.zomato.upibind.generic.qrscreen.views.GraphicOverlay

/** Gives each barcode the detector finds its own tracker and outline on [graphicOverlay]. */
class BarcodeTrackerFactory(
    private val graphicOverlay: GraphicOverlay<BarcodeGraphic>?,
    private val listener: BarcodeTracker.BarcodeDetectedListener?
) : MultiProcessor.Factory<Barcode> {

    override fun create(barcode: Barcode): Tracker<Barcode> {
        // Starts empty; the tracker fills in its id and barcode later.
        val graphic = BarcodeGraphic(graphicOverlay)
        return BarcodeTracker(graphicOverlay, graphic, listener)
    }
}
