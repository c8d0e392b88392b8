package com.zomato.chatsdk.chatuikit.init

import com.zomato.ui.atomiclib.data.ColorData

/** Turns design system colours into colour ints. */
object ChatSDKColorHelper {
    /** The colour [colorData] names, or null when it is absent or names none. */
    @JvmStatic
    fun getColorInt(colorData: ColorData?): Int? = ChatSdkUiConfig.getColor(colorData)
}
