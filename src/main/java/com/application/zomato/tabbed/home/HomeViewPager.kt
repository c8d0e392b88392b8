package com.application.zomato.tabbed.home

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import androidx.viewpager.widget.PagerAdapter
import com.zomato.ui.android.zViewPager.NoSwipeViewPager

/**
 * The pager of the home tabs, switched from the bottom bar rather than by swipes. A position
 * given to [setExpectedPosition] is kept until the adapter next reports new data (or a new adapter
 * is set), and is then shown at once, without a page animation, if the adapter holds that many
 * pages. So the tab to show can be named before the tabs themselves arrive.
 */
class HomeViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : NoSwipeViewPager(context, attrs) {

    private var expectedPosition = NO_POSITION

    private var observedAdapter: PagerAdapter? = null

    private val adapterObserver = object : DataSetObserver() {
        override fun onChanged() {
            applyExpectedPosition()
        }
    }

    fun setExpectedPosition(position: Int) {
        expectedPosition = position
    }

    override fun setAdapter(adapter: PagerAdapter?) {
        observedAdapter?.unregisterDataSetObserver(adapterObserver)
        super.setAdapter(adapter)
        observedAdapter = adapter
        adapter?.registerDataSetObserver(adapterObserver)
        applyExpectedPosition()
    }

    private fun applyExpectedPosition() {
        val position = expectedPosition
        if (position >= 0 && position < (adapter?.count ?: 0)) {
            expectedPosition = NO_POSITION
            setCurrentItem(position, false)
        }
    }

    private companion object {
        const val NO_POSITION = -1
    }
}
