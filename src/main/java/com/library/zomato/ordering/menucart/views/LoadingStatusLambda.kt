/*
 * Function object that passes each loading Resource.Status to the fragment's communicator through
 * onLoadingStatusChanged, unchanged and unfiltered.
 */
package com.library.zomato.ordering.menucart.views

import com.zomato.commons.network.Resource

internal class LoadingStatusLambda(val menuFragment: MenuFragment) : (Resource.Status) -> Unit {

    override fun invoke(status: Resource.Status) {
        val communicator = menuFragment.communicator
        communicator.onLoadingStatusChanged(status)
    }
}
