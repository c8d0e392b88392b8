package payments.zomato.upibind.generic.qrscreen.barcode

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import com.google.android.gms.vision.barcode.Barcode
import payments.zomato.upibind.generic.qrscreen.views.GraphicOverlay

/** The outline of one detected barcode on the scanner's overlay. */
class BarcodeGraphic(overlay: GraphicOverlay<*>?) : GraphicOverlay.Graphic(overlay) {

    /** The detector's id of the tracked barcode. */
    var id: Int = 0

    @Volatile
    var barcode: Barcode? = null
        private set

    private val rectPaint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 4.0f
    }

    /** Shows [barcode] (its latest position) and redraws. */
    fun updateItem(barcode: Barcode?) {
        this.barcode = barcode
        postInvalidate()
    }

    override fun draw(canvas: Canvas) {
        val item = barcode ?: return
        val box = item.boundingBox ?: return
        val rect = RectF(box)
        rect.left = translateX(rect.left)
        rect.top = translateY(rect.top)
        rect.right = translateX(rect.right)
        rect.bottom = translateY(rect.bottom)
        canvas.drawRect(rect, rectPaint)
    }
}
