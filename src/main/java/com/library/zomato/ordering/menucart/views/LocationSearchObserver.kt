package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig

/**
 * Hears the cart view model's location-search requests: a non-null config goes to the host as the
 * picked location (as [LocationSelectedAction] does); a null one is dropped.
 */
class LocationSearchObserver(private val fragment: BaseCartFragment) : (LocationSearchActivityStarterConfig?) -> Unit {
    override fun invoke(config: LocationSearchActivityStarterConfig?) {
        config?.let { LocationSelectedAction(fragment).invoke(it) }
    }
}
