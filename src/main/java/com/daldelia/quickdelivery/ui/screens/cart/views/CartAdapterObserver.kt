/*
 * Whatever value arrives, takes a new adapter from the fragment's rvInitializer and attaches it
 * through rvUpdater.
 */
package com.daldelia.quickdelivery.ui.screens.cart.views

import androidx.lifecycle.Observer

class CartAdapterObserver<T>(private val fragment: CartFragment) : Observer<T> {
    override fun onChanged(t: T) {
        val adapter = fragment.rvInitializer.provideAdapter()
        fragment.rvUpdater.attach(adapter)
    }
}
