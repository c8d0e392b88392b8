package com.zomato.zdatakit.utils

import android.content.Context
import android.os.Bundle

/** Opens deep links inside the app; see [ActivityRouter.openDeeplink]. */
object DeeplinkUtils {

    @JvmStatic
    fun openDeeplink(context: Context?, url: String?, bundle: Bundle?): Boolean = ActivityRouter.openDeeplink(context, url, bundle)
}
