package com.zomato.chatsdk.chatuikit.data

import java.io.Serializable

/**
 * One option under a bot message: its kind, its labels, the ids sent back when it is answered,
 * and the chat action picking it runs (a ChatBaseAction; null when picking it only answers).
 */
data class ZiaInteractiveChildData(
    val type: ZiaChildType?,
    val labels: List<ZiaLabelText>?,
    val id: Long?,
    val valueId: String?,
    val action: Serializable? = null
) : Serializable
