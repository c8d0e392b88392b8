package com.application.zomato.tabbed.home

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.library.zomato.ordering.data.Tab
import com.zomato.ui.atomiclib.data.text.TextSizeData

/**
 * The pages of the home pager, one a tab. [createFragment] makes the page of a tab; the pages the
 * pager holds are kept, so the page of a position is the one on screen, not a new one. Only the
 * page on screen is resumed.
 */
class HomePagerAdapter(
    fragmentManager: FragmentManager,
    private val createFragment: (Tab) -> Fragment
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /** The tabs, in the order of the bottom bar; set them, then notify. */
    var tabs: List<Tab> = emptyList()

    /** The font of the selected tab's title, as the home data gives it. */
    var selectedFontSizeData: TextSizeData? = null

    /** The font of the other tabs' titles. */
    var unselectedFontSizeData: TextSizeData? = null

    private val liveFragments = SparseArray<Fragment>()

    /** The tab each held page was made for, by position. */
    private val liveTabIds = SparseArray<String?>()

    override fun getCount(): Int = tabs.size

    /** The page held at [position], or a new one for its tab when the pager holds none. */
    override fun getItem(position: Int): Fragment =
        liveFragments.get(position) ?: createFragment(tabs[position])

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        liveFragments.put(position, fragment)
        liveTabIds.put(position, tabs.getOrNull(position)?.id?.id)
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        liveFragments.remove(position)
        liveTabIds.remove(position)
        super.destroyItem(container, position, item)
    }

    /** The page the pager holds at [position]; null when it holds none there. */
    fun getFragment(position: Int): Fragment? = liveFragments.get(position)

    /** The tab at [position]; null outside the tabs. */
    fun getTabItem(position: Int): Tab? = tabs.getOrNull(position)

    /**
     * After the tabs change, a held page stays where its tab still is, and is rebuilt where
     * another tab (or none) took its position.
     */
    override fun getItemPosition(item: Any): Int {
        val index = liveFragments.indexOfValue(item as Fragment)
        if (index < 0) return PagerAdapter.POSITION_NONE
        val position = liveFragments.keyAt(index)
        val tab = tabs.getOrNull(position) ?: return PagerAdapter.POSITION_NONE
        return if (tab.id?.id == liveTabIds.get(position)) PagerAdapter.POSITION_UNCHANGED else PagerAdapter.POSITION_NONE
    }
}
