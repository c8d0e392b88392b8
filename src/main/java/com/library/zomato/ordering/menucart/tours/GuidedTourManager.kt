package com.library.zomato.ordering.menucart.tours

import android.app.Activity
import android.view.View
import com.zomato.ui.android.tour.TourManager
import com.zomato.ui.android.tour.models.GuidedTourData
import com.zomato.ui.android.tour.models.TourConfig
import java.lang.ref.WeakReference

/**
 * Shows a one-step guided tour over a view. Callers may ask on every scroll stop: the tour shows
 * once per manager, and not at all while the activity is finishing or the view is gone or not
 * laid out yet.
 */
class GuidedTourManager {

    private var tourManager: TourManager? = null
    private var isTourShown = false

    fun showTour(activity: WeakReference<out Activity>, view: WeakReference<View>, data: GuidedTourData) {
        if (isTourShown) {
            return
        }
        val hostActivity = activity.get() ?: return
        val targetView = view.get() ?: return
        if (hostActivity.isFinishing || hostActivity.isDestroyed || !targetView.isAttachedToWindow || targetView.width == 0) {
            return
        }
        isTourShown = true
        val manager = TourManager()
        manager.setup(hostActivity, TourConfig(true))
        manager.addItem(targetView, data.title?.text ?: "", data.subtitle?.text ?: "")
        manager.setOnDismissListener { tourManager = null }
        tourManager = manager
        manager.start()
    }
}
