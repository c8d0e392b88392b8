package com.zomato.ui.lib.organisms.snippets.viewpager.base

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.zomato.ui.atomiclib.utils.ViewUtils

/** One dot per page of a pager, the dot of the page shown filled darker. */
class PagerDotsIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var currentPage = 0

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    /** Shows [count] dots; none, and the indicator hidden, for fewer than two pages. */
    fun setPageCount(count: Int) {
        removeAllViews()
        val size = ViewUtils.dpToPx(DOT_SIZE_DP)
        repeat(count) {
            addView(View(context), LayoutParams(size, size).apply { setMargins(size / 2, 0, size / 2, 0) })
        }
        visibility = if (count < 2) View.GONE else View.VISIBLE
        paintDots()
    }

    /** Marks the first page again. */
    fun reset() {
        currentPage = 0
        paintDots()
    }

    /** Marks [page] and shows it in [viewPager] without animation. */
    fun setCurrentPage(page: Int, viewPager: ViewPager2?) {
        currentPage = page
        if (viewPager != null && viewPager.currentItem != page) viewPager.setCurrentItem(page, false)
        paintDots()
    }

    private fun paintDots() {
        for (i in 0 until childCount) {
            getChildAt(i).background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(if (i == currentPage) SELECTED_COLOR else UNSELECTED_COLOR)
            }
        }
    }

    private companion object {
        const val DOT_SIZE_DP = 6
        const val SELECTED_COLOR = 0xFF2D2D2D.toInt()
        const val UNSELECTED_COLOR = 0xFFCFCFCF.toInt()
    }
}
