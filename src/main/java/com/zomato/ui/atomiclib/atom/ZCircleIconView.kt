/*
 * Holds a ZIconFontTextView centred in a FrameLayout with an oval GradientDrawable background;
 * each bind sets only the view's visibility and its padding, which is given in dp.
 */
package com.zomato.ui.atomiclib.atom

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.zomato.ui.atomiclib.data.button.CircularIconData

/** An icon inside a circle. */
open class ZCircleIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val iconView = ZIconFontTextView(context)

    init {
        addView(iconView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        background = GradientDrawable().apply { shape = GradientDrawable.OVAL }
    }

    /** Shows the circle for [data] with [paddingDp] dp around the icon; hides it without data. */
    fun setIconData(data: CircularIconData?, paddingDp: Int) {
        visibility = if (data == null) View.GONE else View.VISIBLE
        // Converts dp to pixels by the display density and truncates: 8 dp at density 2.75 gives
        // 22 px. The same padding goes on all four sides, so the oval grows evenly around the
        // icon.
        val padding = (paddingDp * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
    }
}
