package com.zomato.android.zcommons.view.nitro.nitroTooltip

import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ColorUtils
import com.zomato.ui.lib.data.tooltip.TooltipActionData
import java.lang.ref.WeakReference

/**
 * Shows the tooltip a server action asks for ([TooltipActionData]): anchored to the view tagged with its
 * view id, after its delay, with its title and an optional right button. One tooltip at a time.
 */
object NitroTooltipHandler {

    private var current: NitroTooltip? = null

    /** Finds the anchor under [rootView] by the data's view id and shows the tooltip there. */
    @JvmStatic
    fun showTooltip(
        activityRef: WeakReference<out Activity?>,
        rootView: View?,
        data: TooltipActionData,
        listener: NitroTooltipListener?
    ) {
        val anchor = rootView?.findViewWithTag<View>(data.viewId) ?: return
        showAt(activityRef, anchor, data) { listener?.onTooltipEvent(data.rightButton?.text) }
    }

    /**
     * Shows [data] next to [anchor] once its delay has passed, if the activity is still alive then;
     * [onAction] runs when the right button is tapped, which also closes the tooltip.
     */
    internal fun showAt(
        activityRef: WeakReference<out Activity?>,
        anchor: View,
        data: TooltipActionData,
        onAction: () -> Unit
    ) {
        if (data.title?.text.isNullOrEmpty()) return
        val delayMs = (data.delayInSec ?: 0).coerceAtLeast(0) * 1000L
        anchor.postDelayed({
            val activity = activityRef.get()
            if (activity == null || activity.isFinishing || activity.isDestroyed) return@postDelayed
            current?.dismiss()
            val tooltip = NitroTooltip.Builder(activity).apply {
                target = anchor
                layout = R.layout.nitro_tooltip
                position = Gravity.BOTTOM
                cancelOnTouchOutside = true
                setShowBackground(false)
            }.build()
            tooltip.findViewById<ZTextView>(R.id.message)?.setTextData(data.title)
            ColorUtils.resolve(activity, data.bgColor)?.let { color ->
                tooltip.rootView.background = GradientDrawable().apply {
                    setColor(color)
                    cornerRadius = activity.resources.displayMetrics.density * 8
                }
            }
            tooltip.findViewById<ZTextView>(R.id.action)?.let { action ->
                val button = data.rightButton
                if (button?.text.isNullOrEmpty()) {
                    action.visibility = View.GONE
                } else {
                    action.visibility = View.VISIBLE
                    action.text = button?.text
                    action.setOnClickListener {
                        onAction()
                        tooltip.dismiss()
                    }
                }
            }
            current = tooltip
            anchor.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {}

                override fun onViewDetachedFromWindow(v: View) {
                    v.removeOnAttachStateChangeListener(this)
                    if (current === tooltip) current = null
                }
            })
            tooltip.show()
        }, delayMs)
    }
}
