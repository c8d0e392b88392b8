package com.zomato.chatsdk.chatuikit.data

import java.io.Serializable

/**
 * One option under a bot message: its kind, its labels, and the ids sent back when it is
 * answered.
 */
data class ZiaInteractiveChildData(
    val type: ZiaChildType?,
    val labels: List<ZiaLabelText>?,
    val id: Long?,
    val valueId: String?
) : Serializable
