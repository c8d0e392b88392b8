package com.zomato.chatsdk.chatuikit.data

import java.io.Serializable

/**
 * The options under a bot message and whether they are still shown; they are hidden once
 * answered.
 */
data class ZiaInteractiveChildOptions(
    var visibility: Boolean,
    val childs: List<ZiaInteractiveChildData>
) : Serializable
