/*
 * Base activity that subscribes itself to the shared LocationFacade in onPostCreate and
 * unsubscribes in onDestroy, so subclasses only implement refreshLocationView, which runs for each
 * received location; location failures are deliberately ignored.
 */
package com.library.zomato.ordering.nitro.locationselection

import android.os.Bundle
import com.library.zomato.ordering.location.LocationFacade
import com.library.zomato.ordering.location.LocationUpdateListener
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.zomato.ui.android.baseClasses.BaseActivity

abstract class LocationBaseActivity : BaseActivity(), LocationUpdateListener {
    public final override fun onLocationFailed() {
    }

    override fun onLocationReceived(zomatoLocation: ZomatoLocation?) {
        // Skips refreshing if the activity is already destroyed, since its views should no longer
        // be touched.
        if (!this.isDestroyed()) {
            refreshLocationView()
        }
    }

    abstract fun refreshLocationView()

    override fun onDestroy() {
        // This removal before super.onDestroy pairs with the add in onPostCreate, so the facade
        // stops holding this activity.
        LocationFacade.getInstance().removeListener(this)
        super.onDestroy()
    }

    public final override fun onPostCreate(bundle: Bundle?) {
        super.onPostCreate(bundle)
        LocationFacade.getInstance().addListener(this)
    }
}
