package com.zomato.chatsdk.chatuikit.molecules.data

import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * The agent a callback is with: picture, name, a status line (with an animation url), the chat
 * button on the left with its unread badge, and the call button on the right.
 */
data class AgentDetailsViewData(
    val agentImage: ImageData?,
    val agentName: TextData?,
    val subtitle: TextData?,
    val leftActionButton: ButtonData?,
    val rightActionButton: ButtonData?,
    val subtitleLottieUrl: String?,
    val messageCount: MessageCountData?
) : Serializable
