package com.zomato.restaurantkit.newRestaurant.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * The restaurant page as a pager of its tabs ([pages]: the overview, the menu, the photos, ...).
 * The arrows of the page's widgets move one tab back or forward through [viewPager]; the photos
 * tab is [photosTabData]. Back from any tab but the first returns to the first one.
 */
class RestaurantTabsFragment : Fragment() {

    lateinit var viewPager: ViewPager

    /** The tabs of the page, in order; set by the host before the view is created. */
    var pages: List<() -> Fragment> = emptyList()

    /** The position of the photos tab, or null when the page has none. */
    var photosTabData: Int? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewPager = ViewPager(requireContext()).apply { id = View.generateViewId() }
        viewPager.adapter = object : FragmentStatePagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = pages.size
            override fun getItem(position: Int): Fragment = pages[position]()
            // Rebuilds the pages when the data changes (see refreshMenu).
            override fun getItemPosition(`object`: Any): Int = POSITION_NONE
        }
        return viewPager
    }

    /** Shows the photos tab at [tab]; nothing happens without one. */
    fun switchToPhotos(tab: Int?) {
        if (tab != null && tab in 0 until pages.size) viewPager.currentItem = tab
    }

    /** Builds the tabs again, so the menu tab loads the menu anew. */
    fun refreshMenu() {
        viewPager.adapter?.notifyDataSetChanged()
    }

    /** Back returns to the first tab, and from the first tab leaves the page. */
    fun onBackPressed() {
        if (::viewPager.isInitialized && viewPager.currentItem > 0) {
            viewPager.currentItem = 0
        } else {
            activity?.finish()
        }
    }
}
