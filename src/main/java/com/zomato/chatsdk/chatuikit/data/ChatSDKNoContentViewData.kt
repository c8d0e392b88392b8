package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * What a full screen error or empty state shows: a picture (drawable resource), a title, a
 * message, and a retry button and a secondary action.
 */
data class ChatSDKNoContentViewData(
    val title: TextData? = null,
    val subtitle: TextData? = null,
    val button: ButtonData? = null,
    val neutralAction: ButtonData? = null,
    val image: Int? = null
) : Serializable
