package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * The header of a chat screen: title, subtitle (for example the participants' names), the
 * conversation's picture and the actionable icons at its end.
 */
data class ChatHeaderType1Data(
    val title: TextData?,
    val subtitle: TextData?,
    val image: ImageData?,
    val rightIcons: List<ActionableIcon>?
) : Serializable
