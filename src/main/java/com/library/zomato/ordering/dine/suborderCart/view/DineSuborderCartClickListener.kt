package com.library.zomato.ordering.dine.suborderCart.view

import android.view.View

/**
 * Type 0 takes taps on the "processing" cover so that the sheet under it cannot be used while the
 * suborder is being placed; it does nothing else.
 */
class DineSuborderCartClickListener(private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> Unit
            else -> Unit
        }
    }
}
