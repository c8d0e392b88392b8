/*
 * Collapses the picture-in-picture view automatically, but only while the activity is alive,
 * expanded and not already dismissed.
 */
package com.application.zomato.tabbed.home

class PipAutoCollapseRunnable(private val activity: HomeActivity) : Runnable {
    override fun run() {
        if (!activity.isFinishing && !activity.isDestroyed && activity.isExpanded && !activity.isPipDismissed) {
            activity.collapsePip(HomeActivity.PIPCollapseStatus.AUTO)
        }
    }
}
