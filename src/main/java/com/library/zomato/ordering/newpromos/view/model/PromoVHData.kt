package com.library.zomato.ordering.newpromos.view.model

import com.library.zomato.ordering.newpromos.repo.model.Voucher
import com.library.zomato.ordering.offerwall.data.PromoDataInterface
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Row of the promos list for one voucher. A row always has its voucher; its position and loader
 * state change as the list is shown and a promo is applied.
 */
data class PromoVHData(
    override val voucher: Voucher,
    override var position: Int? = null,
    override var showLoader: Boolean? = null
) : UniversalRvData, PromoDataInterface
