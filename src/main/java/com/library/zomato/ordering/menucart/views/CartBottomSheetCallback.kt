/*
 * Tells the cart fragment's callback that the cart was dismissed once its bottom sheet reaches
 * STATE_HIDDEN, and ignores sliding and every other state.
 */
package com.library.zomato.ordering.menucart.views

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class CartBottomSheetCallback(val cartFragment: CartFragment) :
    BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(view: View, v: Float) {}
    override fun onStateChanged(view: View, state: Int) {
        if (state == BottomSheetBehavior.STATE_HIDDEN) {
            cartFragment.cartCallback?.onCartDismissed()
        }
    }
}
