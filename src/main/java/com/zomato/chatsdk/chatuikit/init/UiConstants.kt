package com.zomato.chatsdk.chatuikit.init

import com.zomato.ui.atomiclib.data.ColorData

/** Fixed look values of the chat UI kit. */
class UiConstants private constructor() {

    /** The brand colour buttons use. */
    fun getAccentColor(): ColorData = ChatSdkUiConfig.getAccentColorData()

    companion object {
        @JvmField
        val INSTANCE = UiConstants()
    }
}
