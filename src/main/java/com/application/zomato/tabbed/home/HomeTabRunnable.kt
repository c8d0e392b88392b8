/*
 * Runnable with two modes, chosen by which constructor is used. The tab mode tells the view model
 * a tab was selected, then opens and clears the activity's pending deeplink. The scroll mode
 * smooth-scrolls a RecyclerView to a position, but only while its layout manager is attached to a
 * window.
 */
package com.application.zomato.tabbed.home

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.data.Tab

class HomeTabRunnable : Runnable {
    private val kind: Int
    private val owner: Any?
    private val arg: Any?
    private val position: Int


    constructor(arg1: RecyclerView.LayoutManager, arg2: RecyclerView, position: Int) {
        this.kind = 1
        this.owner = arg1
        this.position = position
        this.arg = arg2
    }


    constructor(owner: HomeActivity, position: Int, arg: Tab) {
        this.kind = 0
        this.owner = owner
        this.position = position
        this.arg = arg
    }

    override fun run() {
        when (this.kind) {
            0 -> {
                val activity = this.owner as HomeActivity
                val tab = this.arg as Tab
                activity.viewModel.onTabSelected(this.position, tab.id?.name)
                // The pending deeplink must be set before this runs. It is cleared right after, so
                // it opens only once.
                QuickDeliveryInit.openDeeplink(activity, activity.pendingDeeplink!!)
                activity.pendingDeeplink = null
            }

            else -> {
                val layoutManager = this.owner as RecyclerView.LayoutManager
                val recyclerView = this.arg as RecyclerView
                // The layout manager must be a LinearLayoutManager, or the cast throws.
                if ((layoutManager as LinearLayoutManager).isAttachedToWindow) {
                    recyclerView.smoothScrollToPosition(this.position)
                }
            }
        }
    }
}
