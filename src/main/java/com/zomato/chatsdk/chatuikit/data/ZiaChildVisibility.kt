package com.zomato.chatsdk.chatuikit.data

/** Whether the options under a bot message are shown. */
enum class ZiaChildVisibility {
    VISIBLE,
    GONE
}
