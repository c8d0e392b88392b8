/*
 * Builds one tab fragment per entry of tabDataList, each made from its position alone. It tracks
 * the live fragments in tabFragments, adding them on instantiate and removing them on destroy.
 */
package com.library.zomato.ordering.dine.tableReview.view

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.library.zomato.ordering.dine.tableReview.data.DineTableReviewTabData

/**
 * The table review page's tabs, one [DineTableReviewTabFragment] each; [tabFragments] holds the
 * tab fragments that exist by position. A new tab list recreates every tab.
 */
class DineTableReviewTabPagerAdapter(fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * After replacing this list, call notifyDataSetChanged, since ViewPager throws when getCount
     * changes unannounced.
     */
    var tabDataList: List<DineTableReviewTabData> = emptyList()
    /**
     * A position has an entry only between instantiateItem and destroyItem, so lookups may find
     * none.
     */
    val tabFragments = SparseArray<DineTableReviewTabFragment>()

    override fun getCount(): Int = tabDataList.size

    override fun getItem(position: Int): Fragment = DineTableReviewTabFragment.newInstance(position)

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position)
        // Super may hand back a restored fragment without calling getItem, so registering here
        // covers both cases.
        if (fragment is DineTableReviewTabFragment) tabFragments.put(position, fragment)
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        tabFragments.remove(position)
        super.destroyItem(container, position, item)
    }

    override fun getItemPosition(item: Any): Int = POSITION_NONE

    /**
     * Null when the position is out of range or the tab has no title text.
     */
    override fun getPageTitle(position: Int): CharSequence? = tabDataList.getOrNull(position)?.title?.text
}
