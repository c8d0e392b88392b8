/*
 * Function object that passes a saved Bundle to communicator.restoreState without reading or
 * changing it.
 */
package com.library.zomato.ordering.menucart.views

import android.os.Bundle

internal class RestoreStateLambda(val menuFragment: MenuFragment) : (Bundle) -> Unit {

    override fun invoke(bundle: Bundle) {
        val communicator = menuFragment.communicator
        communicator.restoreState(bundle)
    }
}
