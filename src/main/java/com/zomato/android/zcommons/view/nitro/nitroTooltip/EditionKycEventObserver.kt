package com.zomato.android.zcommons.view.nitro.nitroTooltip

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

/**
 * A popup tooltip next to an anchor view, made by [Builder]: the builder's content view on its
 * background colour, with an optional arrow pointing at the anchor, shown below the anchor (gravity
 * BOTTOM) or above it (TOP), [Builder.marginFromAnchorView] pixels away.
 */
class EditionKycEventObserver private constructor(private val builder: Builder) {

    /** Hears the tooltip being shown and dismissed. */
    interface TooltipCallback {
        fun onShow(tooltip: EditionKycEventObserver)
        fun onDismiss()
    }

    /** Hears that the tooltip has come fully on screen (after its entry animation). */
    interface ShowListener {
        fun onShown()
    }

    /** The tooltip's view: the content with its arrow. */
    val rootView: LinearLayout
    private val popup: PopupWindow

    val isShowing: Boolean
        get() = popup.isShowing

    init {
        val context = builder.context
        val content = builder.contentView ?: View(context)
        (content.parent as? ViewGroup)?.removeView(content)
        val radius = context.resources.displayMetrics.density * 8
        content.background = GradientDrawable().apply {
            setColor(builder.backgroundColor)
            cornerRadius = radius
        }
        if (builder.messageViewId != 0) {
            content.findViewById<TextView>(builder.messageViewId)?.text = builder.message
        }
        val below = builder.gravity != Gravity.TOP
        rootView = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val arrow = if (builder.showArrow) {
            val size = (radius * 1.5f).toInt()
            ImageView(context).apply {
                setImageDrawable(TooltipArrowDrawable(builder.backgroundColor, if (below) 1 else 0))
                layoutParams = LinearLayout.LayoutParams(size * 2, size).apply { gravity = Gravity.CENTER_HORIZONTAL }
            }
        } else null
        if (below) arrow?.let { rootView.addView(it) }
        rootView.addView(content)
        if (!below) arrow?.let { rootView.addView(it) }

        popup = PopupWindow(rootView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popup.isFocusable = builder.focusable
        // A locked tooltip stays until it is dismissed on purpose.
        popup.isOutsideTouchable = builder.dismissOnOutsideTouch && !builder.shouldLock
        if (builder.animStyleRes != 0) popup.animationStyle = builder.animStyleRes
        popup.setTouchInterceptor { _, event ->
            // With a transparent overlay, touches outside are taken by the tooltip and do not reach
            // the screen below.
            event.action == MotionEvent.ACTION_OUTSIDE && builder.useTransparentOverlay
        }
        if (builder.dismissOnInsideTouch && !builder.shouldLock) {
            content.setOnClickListener { dismiss() }
        }
        popup.setOnDismissListener { builder.callback?.onDismiss() }
    }

    fun <T : View> findViewById(id: Int): T? = rootView.findViewById(id)

    /** Shows the tooltip at its anchor, if the anchor is still attached to a window. */
    fun show() {
        val anchor = builder.anchorView ?: return
        if (anchor.windowToken == null || popup.isShowing) return
        val margin = builder.marginFromAnchorView.toInt()
        rootView.measure(
            View.MeasureSpec.makeMeasureSpec(rootView.layoutParams?.width?.takeIf { it > 0 } ?: 0,
                if ((rootView.layoutParams?.width ?: 0) > 0) View.MeasureSpec.EXACTLY else View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.UNSPECIFIED
        )
        if ((rootView.layoutParams?.width ?: 0) > 0) popup.width = rootView.layoutParams.width
        val xOffset = (anchor.width - rootView.measuredWidth) / 2
        val yOffset = if (builder.gravity == Gravity.TOP) {
            -(anchor.height + rootView.measuredHeight + margin)
        } else {
            margin
        }
        popup.showAsDropDown(anchor, xOffset, yOffset)
        builder.callback?.onShow(this)
        if (builder.animateTooltip) {
            rootView.alpha = 0f
            rootView.animate().alpha(1f).setDuration(builder.duration).withEndAction { builder.showListener?.onShown() }.start()
        } else {
            builder.showListener?.onShown()
        }
    }

    fun dismiss() {
        if (popup.isShowing) popup.dismiss()
    }

    /** The settings of a tooltip; [build] makes it. */
    class Builder(val context: Context) {
        var anchorView: View? = null
        var contentView: View? = null
        var messageViewId: Int = 0
        var message: CharSequence? = null
        var gravity: Int = Gravity.BOTTOM
        var marginFromAnchorView: Float = 0f
        var backgroundColor: Int = Color.BLACK
        var showArrow: Boolean = true
        var animateTooltip: Boolean = true
        var duration: Long = 0L
        var animStyleRes: Int = 0
        var dismissOnOutsideTouch: Boolean = true
        var dismissOnInsideTouch: Boolean = false
        var useTransparentOverlay: Boolean = false
        var shouldLock: Boolean = false
        var focusable: Boolean = false
        var callback: TooltipCallback? = null
        var showListener: ShowListener? = null

        fun build(): EditionKycEventObserver = EditionKycEventObserver(this)
    }
}
