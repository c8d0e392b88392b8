package com.zomato.chatsdk.chatuikit.molecules.data

import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/** Badge with the number of unread messages, and its text and background colours. */
data class MessageCountData(
    val count: Int,
    val color: ColorData?,
    val bgColor: ColorData?
) : Serializable
