package com.library.zomato.ordering.newpromos.view.viewrender

import com.library.zomato.ordering.newpromos.view.model.PromoVHData

/** Takes the taps on the rows of the promos list: the tapped row's promo is applied or opened. */
fun interface EditionKycListObserver {
    fun onPromoClicked(data: PromoVHData)
}
