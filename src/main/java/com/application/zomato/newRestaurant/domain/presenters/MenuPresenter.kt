package com.application.zomato.newRestaurant.domain.presenters

import android.os.Bundle
import com.application.zomato.newRestaurant.view.MenuActivity
import java.lang.ref.WeakReference

/**
 * The menu page's presenter. It holds the page weakly ([activityRef]), so a page that is gone is
 * not kept alive; calls after that do nothing.
 */
class MenuPresenter {

    var activityRef: WeakReference<MenuActivity>? = null

    /** Opens the menu pages in [bundle]; with no pages the menu page just closes. */
    fun openMenu(bundle: Bundle?) {
        val activity = activityRef?.get() ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        if (bundle == null || bundle.isEmpty) {
            activity.finish()
        } else {
            activity.showMenuPages(bundle)
        }
    }
}
