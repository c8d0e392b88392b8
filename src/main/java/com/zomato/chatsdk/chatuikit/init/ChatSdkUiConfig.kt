package com.zomato.chatsdk.chatuikit.init

import android.content.Context
import android.util.Log
import androidx.core.content.ContextCompat
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.ColorUtils

/**
 * Look of the chat screens: the brand colours, and resources read through the SDK's context.
 */
object ChatSdkUiConfig {
    private const val TAG = "ChatSdkUiConfig"

    /** The brand colour used for buttons and highlights. */
    private val accentColorData = ColorData("red", "500")

    @JvmStatic
    val instance: ChatSdkUiConfig
        get() = this

    /** Resources of the UI kit, read through the SDK's context. */
    @JvmStatic
    val uiKitProvider: ChatSdkUiConfig
        get() = this

    private fun context(): Context = ChatSdk.getApplicationContext()

    @JvmStatic
    fun getString(resId: Int): String = context().resources.getString(resId)

    @JvmStatic
    fun getColor(resId: Int): Int = ContextCompat.getColor(context(), resId)

    @JvmStatic
    fun getColorFromRes(resId: Int): Int = getColor(resId)

    /** The colour [colorData] names, or null when it is absent or names none. */
    @JvmStatic
    fun getColor(colorData: ColorData?): Int? = ColorUtils.resolve(context(), colorData)

    @JvmStatic
    fun resolveColor(colorData: ColorData?): Int? = getColor(colorData)

    @JvmStatic
    fun getAccentColorData(): ColorData = accentColorData

    @JvmStatic
    fun getPrimaryColor(): ColorData = accentColorData

    @JvmStatic
    fun getAccentColor(): Int = getColor(accentColorData) ?: 0

    @JvmStatic
    fun getThemeColor(): Int = getAccentColor()

    fun getButtonColor(): ColorData = accentColorData

    /** A dimension in pixels. */
    @JvmStatic
    fun getDimension(resId: Int): Float = context().resources.getDimension(resId)

    /** A dimension in dp. */
    @JvmStatic
    fun getDimen(resId: Int): Float = getDimension(resId) / context().resources.displayMetrics.density

    @JvmStatic
    fun toPixels(resId: Int): Int = context().resources.getDimensionPixelSize(resId)

    /** Videos in the chat play with their sound. */
    @JvmStatic
    fun isVideoAudioEnabled(): Boolean = true

    @JvmStatic
    fun logException(e: Throwable) {
        Log.e(TAG, "chat ui error", e)
    }
}
