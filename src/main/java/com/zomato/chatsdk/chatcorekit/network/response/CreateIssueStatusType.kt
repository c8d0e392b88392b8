package com.zomato.chatsdk.chatcorekit.network.response

/** Who the user is talking to in a chat: the bot, or a person. */
@Suppress("EnumEntryName")
enum class CreateIssueStatusType {
    bot,
    chat
}
