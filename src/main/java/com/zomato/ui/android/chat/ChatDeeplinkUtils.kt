package com.zomato.ui.android.chat

/** Deeplinks into the in-app support chat. */
object ChatDeeplinkUtils {
    @JvmStatic
    fun getDeeplink(serviceType: String?): String = ChatUtils.getChatDeeplink(serviceType)
}
