package com.zomato.chatsdk.chatuikit.data

import java.io.Serializable

/**
 * Bot (Zia) facts of a message: how long its answer may take, the message it answers, whether
 * it opens a bot exchange, and the option data sent with it.
 */
data class ZiaBaseMetaData(
    val ttl: Long,
    val associatedParentInternalMessageId: String?,
    val isPrimaryZiaMessage: Boolean,
    val ziaOptionData: Serializable?
) : Serializable
