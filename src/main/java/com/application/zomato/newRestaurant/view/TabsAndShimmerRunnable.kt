package com.application.zomato.newRestaurant.view

import android.view.View
import com.application.zomato.R
import com.library.zomato.ordering.data.TabData
import com.zomato.ui.atomiclib.molecules.ShimmerView

/**
 * Either sets a single tab for the selected tab id or hides the shimmer layout, chosen by [taskType].
 */
class TabsAndShimmerRunnable(val activity: ResMenuCartActivity, val taskType: Int) : Runnable {

    override fun run() {
        when (taskType) {
            0 -> {
                // This only runs when stories are shown. The tab list becomes a single tab titled
                // with the selected tab id, which is null when viewModel2 is null.
                if (activity.isStoriesShown) {
                    activity.pageTitle = activity.viewModel2?.selectedTabId
                    activity.setTabs(mutableListOf(TabData(activity.pageTitle)))
                }
            }
            else -> {
                // If this layout has no shimmer view, nothing happens.
                val shimmerLayout = activity.findViewById<ShimmerView>(R.id.res_shimmer_layout)
                if (shimmerLayout != null) {
                    shimmerLayout.setVisibility(View.GONE)
                }
            }
        }
    }
}
