package com.zomato.restaurantkit.newRestaurant.viewmodel

import androidx.databinding.BaseObservable

/**
 * Backs the menu carousel in the restaurant page's header: the menu pages it shows ([menuData],
 * from [carouselModel] when that is the page list), the page shown ([currentPosition]), how much of
 * the carousel shows while the header collapses ([progress], 1 fully shown) and whether it can page
 * back or forward now.
 */
class MenuCarouselViewModel(val carouselModel: Any?) : BaseObservable() {

    /** The menu pages of the carousel, by their image urls. */
    class MenuPages(val pageUrls: List<String>) {
        val pageCount: Int
            get() = pageUrls.size
    }

    var menuData: MenuPages? = carouselModel as? MenuPages

    var progress: Float = 1f

    var currentPosition: Int = 0

    var canScrollPrev: Boolean = false

    var canScrollNext: Boolean = false
}
