/*
 * Runs one of two steps on a ResMenuCartActivity: type 0 builds a listener and a presenter and
 * stores both on the activity, and any other type only refreshes its toolbar.
 */
package com.application.zomato.newRestaurant.view

import com.application.zomato.newRestaurant.domain.presenters.RestaurantActivityListenerImpl
import com.application.zomato.newRestaurant.domain.presenters.RestaurantPresenter
import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference

/**
 * Either attaches a listener and presenter to [activity] or refreshes its toolbar, chosen by [taskType].
 */
class PresenterSetupRunnable(val activity: ResMenuCartActivity, val taskType: Int) : Runnable {

    override fun run() {
        when (taskType) {
            0 -> {
                val listener = RestaurantActivityListenerImpl()
                listener.activity = activity
                activity.activityListener = listener

                val presenter = RestaurantPresenter()
                // The presenter reaches the activity only through a WeakReference, while the
                // listener above holds a direct reference.
                presenter.activityRef = WeakReference<FragmentActivity>(activity)
                activity.presenter = presenter
            }
            else -> {
                activity.refreshToolbar()
            }
        }
    }
}
