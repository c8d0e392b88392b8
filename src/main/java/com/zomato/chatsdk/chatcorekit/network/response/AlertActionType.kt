package com.zomato.chatsdk.chatcorekit.network.response

/** Which button of a chat popup was tapped; a button's id is one of these names. */
@Suppress("EnumEntryName")
enum class AlertActionType {
    positive_action,
    neutral_action,
    negative_action
}
