package com.zomato.android.book.init

/** Settings of the booking kit shared by its screens. */
object BookingInit {
    /** Where the booking flow opened next was started from (for tracking). */
    @JvmStatic
    var source: String? = null
}
