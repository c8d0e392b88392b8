package com.zomato.library.mediakit.initialise

import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * What the media kit's screens ask of the host app: screens that only the app can build. The app
 * sets its implementation on [MediaKitInitializer] when it starts; callers that need more of the
 * app (the review tag search, for example) cast it to the app's own config type.
 */
interface MediaKitAppCommunicator {
    /**
     * The restaurant page of restaurant [resId], opened from [source] (the page the tap came
     * from); [extras] are added to the page's arguments when given.
     */
    fun createRestaurantIntent(context: Context, resId: Int, source: String?, extras: Bundle?): Intent
}
