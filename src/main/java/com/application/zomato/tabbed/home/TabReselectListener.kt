package com.application.zomato.tabbed.home

import androidx.fragment.app.Fragment
import com.application.zomato.tabbed.bottomnavigationbar.BottomNavigationBar
import com.zomato.ui.lib.data.interfaces.TopLevelNavigable

class TabReselectListener(val activity: HomeActivity) : BottomNavigationBar.OnTabReselectedListener {

    /**
     * Callback to be invoked when the tab is reselected
     * If the current fragment implements [TopLevelNavigable], go to top level
     * @param position the position of the currently selected tab
     */
    override fun onTabReselected(position: Int) {
        var visibleFragment: Fragment? = null
        // If the adapter is null, or the position is not below its count, the fragment stays null
        // and reselecting does nothing.
        if (activity.pagerAdapter != null && activity.pagerAdapter!!.count > position) {
            visibleFragment = activity.pagerAdapter!!.getItem(position)
        }
        // The type check also filters out null.
        if (visibleFragment is TopLevelNavigable) {
            visibleFragment.goToTopLevel()
        }
    }
}
