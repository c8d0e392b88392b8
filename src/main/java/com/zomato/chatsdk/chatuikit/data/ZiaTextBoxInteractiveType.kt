package com.zomato.chatsdk.chatuikit.data

/** An option the user answers by typing. */
class ZiaTextBoxInteractiveType : ZiaChildType
