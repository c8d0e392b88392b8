/*
 * Hides the soft keyboard when the cart list scrolls, then unregisters the scroll listener stored
 * on the fragment, but only while the activity is still valid.
 */
package com.application.zomato.gold.newgold.cart.views

import androidx.recyclerview.widget.RecyclerView
import com.zomato.zdatakit.utils.ActivityRouter

class CartScrollListener(val cartFragment: GoldCartFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

        if (!ActivityRouter.isActivityInvalid(cartFragment.activity)) {
            cartFragment.fragmentCallback?.hideKeyboard(null)
            recyclerView.removeOnScrollListener(cartFragment.onScrollListener)
        }
    }
}
