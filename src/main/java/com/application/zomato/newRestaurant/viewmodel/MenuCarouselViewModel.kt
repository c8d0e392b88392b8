package com.application.zomato.newRestaurant.viewmodel

import androidx.databinding.BaseObservable

/**
 * View model of the menu page carousel in the restaurant page header. [progress] fades it with the
 * header (1 fully expanded, 0 collapsed); paging to the previous or next page is allowed only
 * while the header is fully expanded and such a page exists.
 */
class MenuCarouselViewModel : BaseObservable() {

    /** The menu pages the carousel shows; null until the page knows them. */
    var menuData: MenuData? = null
        set(value) {
            field = value
            notifyChange()
        }

    var progress: Float = 1f
    var currentPosition: Int = 0
    var canScrollPrev: Boolean = false
    var canScrollNext: Boolean = false

    /** The menu's page images, in order. */
    class MenuData(val pageUrls: List<String>) {
        val pageCount: Int
            get() = pageUrls.size
    }
}
