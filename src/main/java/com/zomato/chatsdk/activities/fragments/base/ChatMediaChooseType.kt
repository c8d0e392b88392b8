package com.zomato.chatsdk.activities.fragments.base

/** Which kinds of media the picker lets the user choose. */
enum class ChatMediaChooseType {
    IMAGE,
    VIDEO,
    IMAGE_AND_VIDEO
}
