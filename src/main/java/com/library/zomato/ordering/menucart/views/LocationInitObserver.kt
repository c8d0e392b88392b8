package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.location.newuser.models.NewUserLocationInitConfig

/**
 * Hears the cart view model's new-user location requests: a non-null config starts adding an
 * address (as [NewUserLocationAction] does); a null one is dropped.
 */
class LocationInitObserver(private val fragment: BaseCartFragment) : (NewUserLocationInitConfig?) -> Unit {
    override fun invoke(config: NewUserLocationInitConfig?) {
        config?.let { NewUserLocationAction(fragment).invoke(it) }
    }
}
