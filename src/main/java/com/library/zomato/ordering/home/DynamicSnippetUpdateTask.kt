/*
 * Runnable that passes config.hIndex and config.universalRvData to updateItem on the fragment's
 * horizontal pill adapter. It does nothing when the host activity is null, finishing or destroyed,
 * or when the pill view or its adapter is null.
 */
package com.library.zomato.ordering.home

import androidx.fragment.app.FragmentActivity
import com.library.zomato.ordering.home.data.DynamicSnippetAnimationConfig

class DynamicSnippetUpdateTask(
    private val host: FragmentActivity?,
    private val fragment: HomeListFragment,
    private val config: DynamicSnippetAnimationConfig,
) : Runnable {
    override fun run() {
        val activity = host
        with(fragment) {
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                horizontalPillView?.adapter?.updateItem(config.hIndex, config.universalRvData)
            }
        }
    }
}
