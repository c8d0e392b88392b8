package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A person in the chat, as listed among participants or readers: who, a status line (last seen
 * or time read), whether they are online, and the topic their presence is published on.
 */
data class ParticipantInfoItemData(
    val owner: OwnerData,
    val subtitle: TextData?,
    val isOnline: Boolean?,
    val presenceTopic: String?
) : UniversalRvData
