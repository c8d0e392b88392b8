/*
 * Draws an opaque bitmap cover over the view and erases it along touch strokes with a CLEAR-mode
 * paint, so whatever lies behind shows through. The cover is rebuilt when the size or the overlay
 * colour changes, and the rebuild also clears the revealed flag. Touch down starts a path, and
 * each move extends it with curves and erases it onto the bitmap. Lifting the finger samples how
 * much is cleared, and at 0.7 or more reveal() stops drawing the cover. Scratch start is reported
 * once per instance, and reveal is reported once per cover.
 */
package com.zomato.ui.lib.atom

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A scratch card cover: an opaque layer over what lies beneath that the finger erases. The
 * [OnScratchListener] hears when scratching starts, how much is uncovered (0–1) after each
 * stroke, and when the cover is cleared ([reveal]).
 */
class ZScratchViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface OnScratchListener {
        fun onRevealed(view: ZScratchViewV2?)
        fun onScratchStarted()
        fun onRevealPercentChanged(percentage: Float)
    }

    var onScratchListener: OnScratchListener? = null

    /** The colour of the cover. */
    var overlayColor: Int = Color.LTGRAY
        set(value) {
            field = value
            // Recolouring throws away any scratching done so far, because the cover is rebuilt
            // fully opaque.
            resetCover()
        }

    private var cover: Bitmap? = null
    private var coverCanvas: Canvas? = null
    private val erasePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        // The stroke width is scaled by density, so the erased band has the same physical width on
        // every screen.
        strokeWidth = 36 * resources.displayMetrics.density
        // CLEAR makes erased pixels fully transparent, and alpha 0 is exactly what
        // uncoveredFraction counts as uncovered.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    private val path = Path()
    private var lastX = 0f
    private var lastY = 0f
    private var started = false
    private var revealed = false

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        resetCover()
    }

    private fun resetCover() {
        // Before layout the size is zero and no bitmap can be made; onSizeChanged calls this again
        // once the size is known.
        if (width <= 0 || height <= 0) return
        cover = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also {
            coverCanvas = Canvas(it).apply { drawColor(overlayColor) }
        }
        revealed = false
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (revealed) return
        cover?.let { canvas.drawBitmap(it, 0f, 0f, null) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // After the reveal the view stops consuming touches.
        if (revealed) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (!started) {
                    started = true
                    onScratchListener?.onScratchStarted()
                }
                // Each stroke starts a fresh path, so earlier strokes survive only as cleared
                // pixels in the bitmap.
                path.reset()
                path.moveTo(event.x, event.y)
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                // Curving to the midpoint smooths the stroke. For example, with the last point at
                // (0,0) and the current one at (10,20), the control point is (0,0) and the end
                // point is (5,10).
                path.quadTo(lastX, lastY, (event.x + lastX) / 2, (event.y + lastY) / 2)
                lastX = event.x
                lastY = event.y
                coverCanvas?.drawPath(path, erasePaint)
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                coverCanvas?.drawPath(path, erasePaint)
                path.reset()
                val fraction = uncoveredFraction()
                onScratchListener?.onRevealPercentChanged(fraction)
                // Below the threshold, only the newly erased area is redrawn.
                if (fraction >= AUTO_REVEAL_FRACTION) reveal() else invalidate()
            }
        }
        return true
    }

    /** The uncovered share of the card, sampled on a coarse grid. */
    private fun uncoveredFraction(): Float {
        val bitmap = cover ?: return 0f
        // This samples about 40 points along the shorter side. A 400×800 cover gives step 10 and
        // 40×80 = 3200 samples, and sides under 40 px fall back to step 1.
        val step = maxOf(1, minOf(bitmap.width, bitmap.height) / 40)
        var total = 0
        var clear = 0
        var y = 0
        while (y < bitmap.height) {
            var x = 0
            while (x < bitmap.width) {
                total++
                if (Color.alpha(bitmap.getPixel(x, y)) == 0) clear++
                x += step
            }
            y += step
        }
        return if (total == 0) 0f else clear.toFloat() / total
    }

    private companion object {
        /** Once this share is uncovered the rest of the cover clears by itself. */
        const val AUTO_REVEAL_FRACTION = 0.7f
    }

    /** Clears the whole cover and tells the listener. */
    fun reveal() {
        if (revealed) return
        // Only the flag changes: the bitmap keeps its pixels, and onDraw simply stops drawing it.
        revealed = true
        invalidate()
        onScratchListener?.onRevealed(this)
    }
}
