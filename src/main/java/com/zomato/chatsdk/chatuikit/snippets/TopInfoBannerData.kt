package com.zomato.chatsdk.chatuikit.snippets

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** Information banner above the chat: its id, message, picture or icon, and background. */
data class TopInfoBannerData(
    val id: String?,
    val message: TextData,
    val image: ImageData?,
    val icon: IconData?,
    val backgroundColor: ColorData?
) : Serializable
