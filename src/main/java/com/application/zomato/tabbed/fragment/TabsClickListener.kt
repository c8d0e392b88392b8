package com.application.zomato.tabbed.fragment

import android.view.View

/**
 * Each click opens search on the fragment and passes null to openSearch.
 */
class TabsClickListener(val fragment: TabsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.openSearch(null)
    }
}
