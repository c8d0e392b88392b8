/*
 * Opens a route string through the activity router; does nothing when the fragment has no context.
 */
package com.library.zomato.ordering.home

import com.zomato.zdatakit.utils.ActivityRouter

class StringRouteAction(private val fragment: HomeListFragment): (@ParameterName(name = "route") String) -> Unit {

    override fun invoke(it: String) {
        fragment.context?.let { context -> ActivityRouter.openRoute(context, it, null) }
    }

}
