package com.application.zomato.red.screens.search.recyclerview.viewmodel

import androidx.databinding.BaseObservable
import com.application.zomato.red.screens.search.recyclerview.GoldBannerData

/** View model of a gold banner row of a search list; the row shows [bannerData]. */
class GoldBannerItemViewModel : BaseObservable() {

    /** The banner the row shows; setting it rebinds the row. */
    var bannerData: GoldBannerData? = null
        set(value) {
            field = value
            notifyChange()
        }
}
