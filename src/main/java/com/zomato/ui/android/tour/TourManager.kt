package com.zomato.ui.android.tour

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.zomato.ui.android.tour.models.TourConfig
import com.zomato.ui.android.tour.models.TourData
import java.lang.ref.WeakReference

/**
 * Walks the user through a set of views one at a time: each step is a [SpotlightView] over the
 * activity's window, and the next step shows when the previous one is dismissed. The dismiss
 * listener runs once the last step is gone.
 */
class TourManager {

    private var activityRef: WeakReference<Activity>? = null
    private var config: TourConfig = TourConfig(false)
    private val items = ArrayList<TourData>()
    private var current: SpotlightView? = null
    private var onDismissListener: (() -> Unit)? = null

    /** The window to show the tour in; the activity's window when null. */
    var window: Window? = null

    /** The text of each step's button. */
    var buttonTextRes: Int = android.R.string.ok

    fun setup(activity: Activity?, config: TourConfig) {
        activityRef = activity?.let { WeakReference(it) }
        this.config = config
    }

    fun setOnDismissListener(listener: () -> Unit) {
        onDismissListener = listener
    }

    fun addItem(view: View, title: String, subtitle: String) {
        items.add(TourData(view, title, subtitle))
    }

    fun start() {
        showNext()
    }

    /** Removes the step on screen and forgets the remaining ones. */
    fun clear() {
        items.clear()
        current?.let { (it.parent as? ViewGroup)?.removeView(it) }
        current = null
    }

    private fun showNext() {
        val activity = activityRef?.get()
        val root = (window ?: activity?.window)?.decorView as? ViewGroup
        if (activity == null || root == null || items.isEmpty()) {
            current = null
            onDismissListener?.invoke()
            return
        }
        val data = items.removeAt(0)
        val spotlight = SpotlightView(activity, data, activity.getString(buttonTextRes), config.dismissOnOutsideTouch) { _, _ ->
            current = null
            showNext()
        }
        current = spotlight
        root.addView(spotlight, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    companion object {
        @JvmStatic
        fun addTourItem(manager: TourManager, view: View, title: String, subtitle: String) =
            manager.addItem(view, title, subtitle)
    }
}
