package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Who sent a message: which side of the chat, the sender's client and user ids, and the name
 * and picture to show.
 */
data class OwnerData(
    val ownerType: OwnerType,
    val clientId: Int,
    val userId: String,
    val ownerName: TextData?,
    val ownerImage: ImageData? = null
) : Serializable
