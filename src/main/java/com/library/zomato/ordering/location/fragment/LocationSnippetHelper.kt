/*
 * Keeps the location snippet's title, and its talkback text when that is enabled, in step with
 * location updates. It unregisters itself from the location helpers when its lifecycle owner is
 * destroyed.
 */
package com.library.zomato.ordering.location.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.library.zomato.ordering.location.LocationFacade
import com.library.zomato.ordering.location.LocationUpdateListener
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.zomato.ui.android.snippets.LocationSnippet

class LocationSnippetHelper(lifecycleOwner: LifecycleOwner) : LifecycleObserver, LocationUpdateListener {

    var locationSnippet: LocationSnippet? = null
    var talkbackEnabled: Boolean = false

    init {
        // Observing starts at construction, so the ON_DESTROY cleanup is in place before the
        // listener is even added.
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onLocationReceived(location: ZomatoLocation?) {
        // These calls are skipped until locationSnippet is assigned; a null location sets a null
        // title.
        locationSnippet?.setTitle(location?.entityName)

        if (talkbackEnabled) {
            // Runs only when talkbackEnabled is set, which onViewInflated copies from
            // isTalkbackEnabled.
            locationSnippet?.setLeftActionTalbackText(
                LocationSnippet.getLocationTalkbackText(
                    location?.entityName
                )
            )
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun unregisterLocation() {
        LocationFacade.helpers.getZomatoLocationHelpers().removeListener(this)
    }

    override fun onLocationFailed() {
    }
}
