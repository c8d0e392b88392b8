package com.application.zomato.newRestaurant.view

import com.application.zomato.zplv2.view.ZPLMatchFragment
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * Offset listener shared by collapsing headers; [type] says which page [target] is.
 * 2: the ZPL match page, whose header (the match banner, its title and subtitle) fades out as the
 * bar collapses.
 */
class AppBarOffsetChangedListener(private val target: Any, private val type: Int) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        when (type) {
            2 -> {
                val fragment = target as ZPLMatchFragment
                val range = appBarLayout?.totalScrollRange ?: 0
                // With a zero range nothing changes, which avoids dividing by zero.
                if (range <= 0) return
                val visibleFraction = 1f - abs(verticalOffset).toFloat() / range
                fragment.butterflyView?.alpha = visibleFraction
                fragment.headerTitle?.alpha = visibleFraction
                fragment.headerSubtitle?.alpha = visibleFraction
            }
        }
    }
}
