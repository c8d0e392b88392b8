package com.zomato.chatsdk.chatuikit.data

/** An option the user answers by tapping it. */
class ZiaNormalInteractiveType : ZiaChildType
