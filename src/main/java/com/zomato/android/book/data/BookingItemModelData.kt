package com.zomato.android.book.data

import com.zomato.zdatakit.restaurantModals.RestaurantCompact
import java.io.Serializable

/** The restaurant a table booking is made at, as the booking screens receive it. */
open class BookingItemModelData : Serializable {
    var resId: Int = 0
    var resName: String? = null
    var localityVerbose: String? = null
    var thumbImage: String? = null

    /** Takes the restaurant's details from [restaurant]; returns this. */
    fun init(restaurant: RestaurantCompact?): BookingItemModelData {
        restaurant ?: return this
        resId = restaurant.id
        resName = restaurant.name
        localityVerbose = restaurant.localityVerbose
        thumbImage = restaurant.thumbimage
        return this
    }
}
