package com.library.zomato.ordering.menucart.tours

import android.app.Activity
import android.view.View
import android.view.Window
import com.zomato.ui.android.tour.TourManager
import com.zomato.ui.android.tour.models.TourConfig
import com.zomato.ui.lib.organisms.snippets.tour.TourData

/**
 * A one-step spotlight tour over a cart row. Each tour type names its own title and subtitle; the
 * tour is drawn in the given window (the activity's when null) and is skipped while the activity is
 * finishing or the anchor is not attached.
 */
abstract class CartTour(private val titleRes: Int, private val subtitleRes: Int) {

    fun show(activity: Activity?, anchorView: View, window: Window?, tourData: TourData) {
        if (activity == null || activity.isFinishing || activity.isDestroyed || !anchorView.isAttachedToWindow) {
            return
        }
        val manager = TourManager()
        manager.setup(activity, TourConfig(true))
        manager.window = window
        manager.addItem(anchorView, activity.getString(titleRes), activity.getString(subtitleRes))
        manager.start()
    }
}
