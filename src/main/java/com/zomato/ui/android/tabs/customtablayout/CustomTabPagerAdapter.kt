package com.zomato.ui.android.tabs.customtablayout

import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet

/**
 * Pages of a custom tab layout: the [Communicator] (the hosting screen) builds each tab's
 * fragment and decides item ids and positions.
 */
open class CustomTabPagerAdapter(
    fragmentManager: FragmentManager,
    private val communicator: Communicator,
    private var count: Int = 0
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    fun setCount(count: Int) {
        this.count = count
        notifyDataSetChanged()
    }

    override fun getCount(): Int = count

    override fun getItem(position: Int): Fragment = communicator.createTabFragment(position) ?: Fragment()

    override fun getItemPosition(`object`: Any): Int = communicator.getItemPosition(`object`)

    /** The screen hosting the tabs. */
    interface Communicator {
        fun getItemId(position: Int): Long

        fun getItemPosition(any: Any): Int

        fun createTabFragment(position: Int): Fragment?

        fun shouldShowTabs(): Boolean

        /** Where the tab snippet goes, or null for the layout's own place. */
        fun getSnippetContainer(): FrameLayout?

        /** Copies tracking data from the tab snippet's items to the screen's own. */
        fun syncTrackingData(snippet: BaseTabSnippet?)
    }
}
