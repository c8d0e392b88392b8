package com.zomato.chatsdk.chatuikit.init

import com.zomato.ui.atomiclib.data.ColorData

/**
 * Colours and dimensions for the chat UI kit's views, read through [ChatSdkUiConfig].
 */
object ChatUiKit {
    @JvmStatic
    fun getAccentColor(): Int = ChatSdkUiConfig.getAccentColor()

    @JvmStatic
    fun getAccentColorData(): ColorData = ChatSdkUiConfig.getAccentColorData()

    @JvmStatic
    fun getColor(colorData: ColorData?): Int? = ChatSdkUiConfig.getColor(colorData)

    @JvmStatic
    fun getDimension(resId: Int): Float = ChatSdkUiConfig.getDimension(resId)

    @JvmStatic
    fun getDimensionPixelOffset(resId: Int): Int = ChatSdkUiConfig.toPixels(resId)

    @JvmStatic
    fun getDimensionPixelSize(resId: Int): Int = ChatSdkUiConfig.toPixels(resId)
}
