/*
 * Shows a bottom bar image view only after its image has loaded and hides it on failure. Each
 * successful load also logs an impression for the bar's trailing image.
 */
package com.application.zomato.tabbed.home

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.application.zomato.tabbed.data.BottomBarData
import com.library.zomato.ordering.uikit.UiKitTracker
import com.zomato.ui.android.imageViews.ZImageView
import com.zomato.zimageloader.ZImageLoader

class BottomBarImageLoadListener(val view: ZImageView, val bottomBarData: BottomBarData?) : ZImageLoader.ImageLoadListener {

    /**
     * Nothing changes when loading starts, so the view keeps its current visibility until a result
     * arrives.
     */
    override fun onLoadStarted() {
    }

    override fun onLoadFailed(e: java.lang.Exception?, objectsList: List<Any?>?) {
        view.visibility = View.GONE
    }

    override fun onLoadSuccess(bitmapImageView: ImageView?, bitmap: Bitmap?) {
        view.visibility = View.VISIBLE
        UiKitTracker.trackImpression(bottomBarData?.trailingImage, "impression", null, null, null)
    }
}
