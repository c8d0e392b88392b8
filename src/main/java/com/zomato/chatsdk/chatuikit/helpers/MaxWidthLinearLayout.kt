package com.zomato.chatsdk.chatuikit.helpers

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * A LinearLayout that never grows wider than [maxBubbleWidth]. Chat bubbles use it so that a long
 * message wraps instead of spanning the whole window. The default cap is three quarters of the
 * screen width, the same share the bubble options are held to.
 */
class MaxWidthLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** The widest this layout may be, in pixels. */
    var maxBubbleWidth: Int = (ActivityHelper.getScreenWidth(context) * DEFAULT_MAX_WIDTH_RATIO).toInt()
        set(value) {
            field = value
            requestLayout()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var spec = widthMeasureSpec
        val size = View.MeasureSpec.getSize(widthMeasureSpec)
        // A cap of zero or less means no cap.
        if (maxBubbleWidth > 0 && (View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.UNSPECIFIED || size > maxBubbleWidth)) {
            spec = View.MeasureSpec.makeMeasureSpec(maxBubbleWidth, View.MeasureSpec.AT_MOST)
        }
        super.onMeasure(spec, heightMeasureSpec)
    }

    companion object {
        const val DEFAULT_MAX_WIDTH_RATIO = 0.75f
    }
}
