/*
 * Describes a quoted message in a reply: sender, text, optional icon, thumbnail and colors.
 */
package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Serializing it succeeds only if each non-null nested value is Serializable too.
 */
data class ReplyData(
    val internalMessageId: String,
    val sender: OwnerData,
    val leftIcon: IconData?,
    val message: TextData,
    val thumbImage: ImageData?,
    val bgColor: ColorData?,
    val verticalSeparatorColor: ColorData?
) : Serializable
