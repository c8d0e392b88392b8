package payments.zomato.upibind.generic.qrscreen.views

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import com.google.android.gms.vision.CameraSource

/**
 * A view drawn over the camera preview that shows the graphics of what the detector found (for the QR
 * scanner: the outline of each barcode). Graphics are given in preview-frame coordinates; the overlay
 * scales them to its own size, and mirrors them for the front camera.
 */
class GraphicOverlay<T : GraphicOverlay.Graphic>(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val lock = Any()
    private var previewWidth = 0
    private var previewHeight = 0
    private var widthScaleFactor = 1.0f
    private var heightScaleFactor = 1.0f
    private var facing = CameraSource.CAMERA_FACING_BACK
    private val graphics = HashSet<T>()

    /** One item drawn on the overlay, with helpers that map preview coordinates to the view. */
    abstract class Graphic(private val overlay: GraphicOverlay<*>?) {

        /** Draws the item on [canvas], in view coordinates (use the scale and translate helpers). */
        abstract fun draw(canvas: Canvas)

        /** A horizontal size in preview pixels, in view pixels. */
        fun scaleX(horizontal: Float): Float = horizontal * (overlay?.widthScaleFactor ?: 1.0f)

        /** A vertical size in preview pixels, in view pixels. */
        fun scaleY(vertical: Float): Float = vertical * (overlay?.heightScaleFactor ?: 1.0f)

        /** An x coordinate of the preview, in the view (mirrored for the front camera). */
        fun translateX(x: Float): Float =
            if (overlay != null && overlay.facing == CameraSource.CAMERA_FACING_FRONT) overlay.width - scaleX(x) else scaleX(x)

        /** A y coordinate of the preview, in the view. */
        fun translateY(y: Float): Float = scaleY(y)

        fun postInvalidate() {
            overlay?.postInvalidate()
        }
    }

    /** Removes every graphic. */
    fun clear() {
        synchronized(lock) { graphics.clear() }
        postInvalidate()
    }

    fun add(graphic: T) {
        synchronized(lock) { graphics.add(graphic) }
        postInvalidate()
    }

    fun remove(graphic: T) {
        synchronized(lock) { graphics.remove(graphic) }
        postInvalidate()
    }

    /** The size of the camera preview frames and which camera they come from; graphics are scaled by it. */
    fun setCameraInfo(previewWidth: Int, previewHeight: Int, facing: Int) {
        synchronized(lock) {
            this.previewWidth = previewWidth
            this.previewHeight = previewHeight
            this.facing = facing
        }
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        synchronized(lock) {
            if (previewWidth != 0 && previewHeight != 0) {
                widthScaleFactor = width.toFloat() / previewWidth.toFloat()
                heightScaleFactor = height.toFloat() / previewHeight.toFloat()
            }
            for (graphic in graphics) {
                graphic.draw(canvas)
            }
        }
    }
}
