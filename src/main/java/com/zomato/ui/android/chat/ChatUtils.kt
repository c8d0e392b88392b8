package com.zomato.ui.android.chat

import com.zomato.commons.helpers.ResourceHelper

/** Deeplinks into the in-app support chat. */
object ChatUtils {

    /** The app's deeplink scheme: the last part of its package name. */
    private val scheme: String
        get() = ResourceHelper.getContext().packageName.substringAfterLast('.')

    /** Opens the support chat for the given business line ("red", "delivery", ...). */
    @JvmStatic
    fun getChatDeeplink(serviceType: String?): String =
        "$scheme://chat?service_type=${serviceType ?: ""}"
}
