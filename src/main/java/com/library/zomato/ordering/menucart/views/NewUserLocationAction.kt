/*
 * Handles the new-user add-address tap. It logs an analytics event tagged with the order-cart
 * search source, then hands the init config to the fragment's cart callback.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.location.newuser.models.NewUserLocationInitConfig
import com.library.zomato.ordering.location.search.LocationSearchSource
import com.library.zomato.ordering.utils.LocationAnalytics

class NewUserLocationAction(private val fragment: BaseCartFragment) :
    (NewUserLocationInitConfig) -> Unit {
    override fun invoke(newUserLocationInitConfig: NewUserLocationInitConfig) {
        // Analytics fires only while the view model exists; the callback below runs regardless.
        fragment.viewModel?.apply {
            LocationAnalytics.sendNewUserAddAddressTapped(LocationSearchSource.ORDER_CART.source)
        }

        fragment.cartCallback?.onNewUserLocationInit(newUserLocationInitConfig)

    }

}
