package com.zomato.ui.android.snippets

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.utils.ViewUtils2

/**
 * Shows an icon-font glyph with a small dot badge in [container] (an action slot of a page
 * header). The icon and the badge are added to the container on first use.
 */
class IconFontTextViewWithCountBadgeViewHolder(val container: ViewGroup) {

    val iconView: TextView = container.findViewWithTag(ICON_TAG) ?: TextView(container.context).also {
        it.tag = ICON_TAG
        it.gravity = Gravity.CENTER
        container.addView(it, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    val badgeView: View = container.findViewWithTag(BADGE_TAG) ?: View(container.context).also {
        it.tag = BADGE_TAG
        it.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.RED)
        }
        val size = (8 * container.resources.displayMetrics.density).toInt()
        container.addView(it, FrameLayout.LayoutParams(size, size, Gravity.TOP or Gravity.END))
    }

    /** Shows [data]'s glyph in its colour; [showBadge] shows the dot. */
    fun bind(data: IconData?, showBadge: Boolean) {
        iconView.text = data?.code
        ViewUtils2.getColorFromData(container.context, data?.color)?.let { iconView.setTextColor(it) }
        badgeView.visibility = if (showBadge) View.VISIBLE else View.GONE
    }

    companion object {
        private const val ICON_TAG = "count_badge_icon"
        private const val BADGE_TAG = "count_badge_dot"
    }
}
