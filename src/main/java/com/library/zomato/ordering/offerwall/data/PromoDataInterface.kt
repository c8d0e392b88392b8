package com.library.zomato.ordering.offerwall.data

import com.library.zomato.ordering.newpromos.repo.model.Voucher

/**
 * A promo card of the offers list: the voucher it offers, its position in the list and whether it
 * shows a loader (while the promo is being applied).
 */
interface PromoDataInterface {
    val voucher: Voucher?
    var position: Int?
    var showLoader: Boolean?
}
