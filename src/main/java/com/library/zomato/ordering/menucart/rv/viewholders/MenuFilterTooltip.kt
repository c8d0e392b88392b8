package com.library.zomato.ordering.menucart.rv.viewholders

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout

/**
 * A tooltip bubble with [text] under the menu filter [anchorView], at most [maxWidthRatio] of the
 * screen wide. It is hosted in a full-screen overlay on the activity's decor view: [b1] places the
 * bubble under the anchor and shows the overlay; a touch on the overlay ([z0]) or a tap on the
 * bubble ([a1]) takes it away.
 */
class MenuFilterTooltip(val anchorView: View, val text: String) {
    var maxWidthRatio: Float = 0.7f
}

/** Places the bubble ([tooltipLayout]) under the tooltip's anchor and shows [overlay]. */
class b1(
    private val tooltip: MenuFilterTooltip,
    private val tooltipLayout: LinearLayout,
    private val overlay: FrameLayout
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val anchorLocation = IntArray(2)
        tooltip.anchorView.getLocationOnScreen(anchorLocation)
        val overlayLocation = IntArray(2)
        overlay.getLocationOnScreen(overlayLocation)
        tooltipLayout.translationX = (anchorLocation[0] - overlayLocation[0]).toFloat()
        tooltipLayout.translationY = (anchorLocation[1] - overlayLocation[1] + tooltip.anchorView.height).toFloat()
        overlay.visibility = View.VISIBLE
    }
}

/** Removes the tooltip's overlay from [rootView] and stops its layout listener. */
internal fun dismissMenuFilterTooltip(
    rootView: ViewGroup?,
    overlay: FrameLayout,
    tooltip: MenuFilterTooltip,
    layoutListener: ViewTreeObserver.OnGlobalLayoutListener
) {
    tooltip.anchorView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    rootView?.removeView(overlay)
}

/** A touch anywhere on the overlay dismisses the tooltip (and is not consumed). */
class z0(
    private val rootView: ViewGroup?,
    private val overlay: FrameLayout,
    private val tooltip: MenuFilterTooltip,
    private val layoutListener: ViewTreeObserver.OnGlobalLayoutListener
) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        dismissMenuFilterTooltip(rootView, overlay, tooltip, layoutListener)
        return false
    }
}

/** A tap on the bubble dismisses the tooltip; [kind] 0 is the only kind. */
class a1(
    private val rootView: ViewGroup?,
    private val overlay: FrameLayout,
    private val tooltip: MenuFilterTooltip,
    private val layoutListener: ViewTreeObserver.OnGlobalLayoutListener,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dismissMenuFilterTooltip(rootView, overlay, tooltip, layoutListener)
    }
}
