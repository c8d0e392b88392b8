package com.daldelia.quickdelivery.ui.screens.cart.views

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Told which cart row the header overlay draws as the sticky copy. While a row sticks at the top
 * of the list the address strip above it is raised, so the two read as separate layers; with no
 * sticky row it lies flat again.
 */
class StickyHeaderListener(private val fragment: CartFragment) : CartStickyView {

    override fun setData(data: UniversalRvData?) {
        if (fragment.view == null) return
        fragment.vb.cartAddressStripContainer.elevation =
            if (data != null) ResourceHelper.getDimensionPixelSize(R.dimen.dimen_4).toFloat() else 0f
    }
}
