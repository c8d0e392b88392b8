/*
 * Reports the selected ViewPager2 page to the analytics tracker. The item at the position is
 * looked up with getOrNull, and it is passed on only if it implements TrackingData; otherwise
 * track receives null. When no tracker is available, nothing is recorded.
 */
package com.application.zomato.tabbed.showcase

import androidx.viewpager2.widget.ViewPager2

import com.library.zomato.ordering.utils.AppUtils
import com.zomato.commons.helpers.ListUtils
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class ShowcasePageChangeListener(val list: List<UniversalRvData>) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        AppUtils.crashLogger?.getAnalyticsTracker()?.run {
            val data = ListUtils.getOrNull(position, list)
            this.track(if (data is TrackingData) data else null)
        }
    }
}
