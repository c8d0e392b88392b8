package com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces

/** A card that shows menu pages as thumbnails, with a see-all row when there are more pages. */
interface HasMenuPages {
    fun onMenuPageClick(position: Int)

    fun hasMorePages(): Boolean

    fun getBottomText(): String

    fun hasPage(position: Int): Boolean

    fun getPageUrl(position: Int): String
}
