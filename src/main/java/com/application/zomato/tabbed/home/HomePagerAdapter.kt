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

    override fun getCount(): Int = tabs.size

    /** The page held at [position], or a new one for its tab when the pager holds none. */
    override fun getItem(position: Int): Fragment =
        liveFragments.get(position) ?: createFragment(tabs[position])

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        liveFragments.put(position, fragment)
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        liveFragments.remove(position)
        super.destroyItem(container, position, item)
    }

    /** The page the pager holds at [position]; null when it holds none there. */
    fun getFragment(position: Int): Fragment? = liveFragments.get(position)

    /** The tab at [position]; null outside the tabs. */
    fun getTabItem(position: Int): Tab? = tabs.getOrNull(position)

    /** New tabs are a new home answer (a new place): every held page is rebuilt, so it loads for it. */
    override fun getItemPosition(item: Any): Int = PagerAdapter.POSITION_NONE
}
