/*
 * Each getter builds a new ColorData from a palette name and a shade on every call. Three of them,
 * getPrimaryColorData, the sender's case of getReplyIndicatorColor and getNewMessageIconColor, use
 * the primary colour from ChatSdkUiConfig. The reply getters pick a darker shade for the user's
 * own bubbles.
 */
package com.zomato.chatsdk.utils

import com.zomato.chatsdk.chatuikit.helpers.DeliveryStatus
import com.zomato.chatsdk.chatuikit.init.ChatSdkUiConfig
import com.zomato.ui.atomiclib.data.ColorData

/**
 * Colours of the chat window's parts, as design system colours.
 */
object ChatColorProvider {

    /**
     * Read from ChatSdkUiConfig on every call rather than kept, so a changed primary colour shows
     * at the next call.
     */
    @JvmStatic
    fun getPrimaryColorData(): ColorData = ChatSdkUiConfig.getPrimaryColor()

    @JvmStatic
    fun getTitleColor(): ColorData = ColorData("grey", "900")

    @JvmStatic
    fun getBubbleBgColor(): ColorData = ColorData("white", "500")

    @JvmStatic
    fun getBubbleTextColor(): ColorData = ColorData("grey", "900")

    @JvmStatic
    fun getBubbleTimeColor(): ColorData = ColorData("grey", "500")

    @JvmStatic
    fun getAudioWaveColor(): ColorData = ColorData("grey", "400")

    /** Ticks beside a sent message: blue once read, red when sending failed, grey otherwise. */
    @JvmStatic
    fun getDeliveryStatusColor(status: DeliveryStatus?): ColorData = when (status) {
        // A null status, like any status other than READ or FAILED, falls to the grey branch.
        DeliveryStatus.READ -> ColorData("blue", "500")
        DeliveryStatus.FAILED -> ColorData("red", "500")
        else -> ColorData("grey", "500")
    }

    /** Reply previews inside the user's own bubbles ([isSender]) are drawn darker. */
    @JvmStatic
    fun getReplyTitleColor(isSender: Boolean): ColorData = if (isSender) ColorData("grey", "900") else ColorData("grey", "800")

    @JvmStatic
    fun getReplyTextColor(isSender: Boolean): ColorData = if (isSender) ColorData("grey", "700") else ColorData("grey", "600")

    /**
     * The sender's reply background is one step darker: 200 against 100.
     */
    @JvmStatic
    fun getReplyBgColor(isSender: Boolean): ColorData = if (isSender) ColorData("grey", "200") else ColorData("grey", "100")

    /**
     * Only in the user's own bubbles does the indicator take the primary colour.
     */
    @JvmStatic
    fun getReplyIndicatorColor(isSender: Boolean): ColorData = if (isSender) getPrimaryColorData() else ColorData("grey", "400")

    @JvmStatic
    fun getBannerTextColor(): ColorData = ColorData("white", "500")

    @JvmStatic
    fun getErrorBannerColor(): ColorData = ColorData("red", "100")

    @JvmStatic
    fun getErrorBannerTextColor(): ColorData = ColorData("red", "700")

    @JvmStatic
    fun getNewMessageBackgroundColor(): ColorData = ColorData("white", "500")

    @JvmStatic
    fun getNewMessageBorderColor(): ColorData = ColorData("grey", "300")

    /**
     * Follows the primary colour, so it changes together with getPrimaryColorData.
     */
    @JvmStatic
    fun getNewMessageIconColor(): ColorData = getPrimaryColorData()
}
