package com.zomato.android.book.init

import android.app.Activity
import android.content.Intent
import com.zomato.android.book.checkavailability.activity.CheckAvailabilityActivity
import com.zomato.android.book.data.BookingItemModelData

/** Entry point of the table-booking flow for screens outside the booking kit. */
object BookingWrapperImpl {

    /** Opens the availability check for the restaurant in [data]; [source] names the screen it came from. */
    @JvmStatic
    fun openBookingFlow(activity: Activity, data: BookingItemModelData, source: String) {
        BookingInit.source = source
        val intent = Intent(activity, CheckAvailabilityActivity::class.java)
        intent.putExtra("res", data)
        intent.putExtra("source", source)
        intent.putExtra("flowName", "")
        activity.startActivity(intent)
    }
}
