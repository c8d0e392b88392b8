package com.library.zomato.ordering.watch.fullScreenVideoPlayer2

import com.library.zomato.ordering.uikit.UiKitTracker
import com.library.zomato.ordering.watch.WatchUtils

/** The playlist page's share sheet opened: the share is tracked with the page's share data. */
class SetupViewShareListener(private val activity: FullScreenVideoPlayer2Activity) : WatchUtils.ShareListener {
    override fun onShareSheetOpened() {
        UiKitTracker.trackEvent(activity.viewModel?.getShareData(), "tap", null, null, null)
    }
}
