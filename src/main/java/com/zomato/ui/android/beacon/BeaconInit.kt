package com.zomato.ui.android.beacon

import android.content.Context
import com.zomato.commons.helpers.ResourceHelper

/** What the booking (beacon) screens need from the app: its context. */
object BeaconInit {
    @JvmStatic
    val appContext: Context
        get() = ResourceHelper.getContext()
}
