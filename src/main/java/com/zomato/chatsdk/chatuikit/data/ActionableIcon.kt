package com.zomato.chatsdk.chatuikit.data

import com.zomato.chatsdk.chatcorekit.network.response.ChatBaseAction
import com.zomato.ui.atomiclib.data.IconData
import java.io.Serializable

/**
 * An icon that runs an action when tapped, such as the icons at the end of a chat header. A null
 * action makes the tap only reach the listener.
 */
data class ActionableIcon(
    val iconData: IconData?,
    val action: ChatBaseAction?
) : Serializable
