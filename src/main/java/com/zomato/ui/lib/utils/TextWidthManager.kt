package com.zomato.ui.lib.utils

import android.text.TextUtils
import android.view.View
import android.widget.TextView

/**
 * Keeps [suffix] visible at the end of a [textView] limited to [maxLines]: when the text and the
 * suffix don't fit in the laid-out width (less [reservedWidth]), the text is ellipsized so that
 * the suffix still shows after it.
 */
class TextWidthManager(
    private val textView: TextView,
    private val maxLines: Int,
    private val reservedWidth: Int,
    private val suffix: String
) : View.OnLayoutChangeListener {

    private var lastApplied: CharSequence? = null
    private var originalText: CharSequence? = null

    override fun onLayoutChange(
        v: View?, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        val current = textView.text ?: return
        // A text set from outside since the last pass becomes the new original.
        if (lastApplied == null || current.toString() != lastApplied.toString()) originalText = current
        val base = originalText ?: return
        val lineWidth = textView.width - textView.paddingStart - textView.paddingEnd
        if (lineWidth <= 0) return
        val paint = textView.paint
        val available = lineWidth * maxLines.coerceAtLeast(1) - reservedWidth - paint.measureText(suffix)
        if (available <= 0) return
        val fitted = if (paint.measureText(base, 0, base.length) + paint.measureText(suffix) <= lineWidth * maxLines.coerceAtLeast(1) - reservedWidth) {
            base
        } else {
            TextUtils.ellipsize(base, paint, available, TextUtils.TruncateAt.END)
        }
        val result = if (suffix.isEmpty() || fitted.endsWith(suffix)) fitted else TextUtils.concat(fitted, suffix)
        if (result.toString() != current.toString()) {
            lastApplied = result
            textView.post { textView.text = result }
        } else {
            lastApplied = current
        }
    }
}
